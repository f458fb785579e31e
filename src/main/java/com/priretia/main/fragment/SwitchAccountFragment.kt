/*
 * Lists the accounts from GM.getLastUserInfoList in a RecyclerView and sends every navigation
 * request through skipFragmentCallback. Tapping a row passes its token to GM.setToken, reports
 * 101, and queues a token-login request on both viewModel.model and viewModel.model2.
 * initServerResponse then handles the answer. On success it saves the profile, records the account
 * with the current token and reports 102. On failure it reports 100 and shows the message.
 * Removing a row and starting up both refill the list from GM.
 */
package com.priretia.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priretia.main.R
import com.priretia.main.databinding.FragmentSwitchAccountBinding
import com.priretia.main.viewmodel.MainVm
import com.priretia.mvvmhabit.entity.LocalUserInfoEntity
import com.priretia.mvvmhabit.entity.UserInfoEntity
import com.priretia.mvvmhabit.game.GM
import com.priretia.mvvmhabit.game.role.BaseLF
import com.priretia.mvvmhabit.game.store.CommonResponse
import com.priretia.mvvmhabit.game.store.CommonUI
import com.priretia.mvvmhabit.utils.Toasts

import io.hkd.util.onClick

import java.util.Date

import me.goldze.mvvmhabit.http.interceptor.BaseInterceptor

/** The accounts signed in on this device: a tap signs in with the account's stored token, Remove forgets it. */
class SwitchAccountFragment : BaseLF<FragmentSwitchAccountBinding, MainVm>() {
    /**
     * Set by the host; while it is null, every skipTo request from this fragment is dropped.
     */
    var skipFragmentCallback: BaseLF.SkipFragmentCallback? = null

    private val accounts = object : BaseQuickAdapter<LocalUserInfoEntity, BaseViewHolder>(R.layout.item_login_account) {
        override fun convert(holder: BaseViewHolder, item: LocalUserInfoEntity) {
            holder.setText(R.id.tv_name, item.userInfo?.nickName)
            holder.setText(R.id.tv_uid, "ID:" + item.userInfo?.appUserID)
        }
    }

    override fun initLayout(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_switch_account
    }

    override fun initFlow(): Int {
        super.initFlow()
        binding.rvAccounts.adapter = accounts
        accounts.setOnItemClickListener { _, _, position ->
            GM.setToken(accounts.getItem(position).token)
            skipFragmentCallback?.skipTo(101)
            // The time is read once and passed to both calls, so both carry the same value.
            val time = Date().time
            viewModel.addRequest(2, false, true, viewModel.model.getUserInfoByTokenLogin(time), viewModel.model2.getUserInfoByTokenLogin(time))
        }
        // Registering the Remove view sends its taps to the child listener below rather than to
        // the row listener.
        accounts.addChildClickViewIds(R.id.tv_remove)
        accounts.setOnItemChildClickListener { _, _, position ->
            GM.removeUserInfo(accounts.getItem(position))
            // Reloads from GM instead of deleting the row from the adapter, so the list shows
            // whatever GM now returns.
            loadUserInfo()
        }
        binding.tvOtherAccount.onClick {
            skipFragmentCallback?.skipTo(0)
        }
        binding.ivExit.onClick {
            skipFragmentCallback?.skipTo(-1)
        }
        loadUserInfo()
        return 0
    }

    /** Shows the saved accounts again, as they are now. */
    fun loadUserInfo() {
        accounts.setList(GM.getLastUserInfoList())
    }

    override fun initServerResponse(common: CommonResponse<*>): Int {
        if (common.success()) {
            // A successful answer must carry a UserInfoEntity; null or other data makes this cast
            // throw.
            val userInfo = common.data as UserInfoEntity
            GM.saveUserInfo(userInfo)
            BaseInterceptor.myHeader.setAppUserId(userInfo.appUserID)
            // The entry pairs the profile with the time this answer was handled and with the value
            // GM.getToken() returns now.
            GM.addUserInfo(LocalUserInfoEntity(userInfo, Date().time, GM.getToken()))
            skipFragmentCallback?.skipTo(102)
        } else {
            skipFragmentCallback?.skipTo(100)
            Toasts.show(common.msg)
        }
        return 0
    }

    override fun clearUserInfo() {
        GM.logout()
        mActivity.finish()
        isLoginOrToLogin(true)
    }

    override fun initArgument(): Int {
        return 0
    }

    override fun initLazyFlow(): Int {
        return 0
    }

    override fun initLayoutUpdate(common: CommonUI?): Int {
        return 0
    }

    override fun initVM(): Class<MainVm> {
        return MainVm::class.java
    }
}
