/*
 * Drives a chain of typed requests whose results come back through initServerResponse. A code
 * request (type 1) starts a 60-second countdown on the code button. A register request (type 2)
 * stores the returned token and asks for the user's info (type 4). That info is then saved, its id
 * put on the shared request header and a local account entry added before the host is asked for
 * step 102. An area-code popup fills the prefix used in phone accounts, and any failed response is
 * shown as a toast.
 */
package com.priretia.main.fragment

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priretia.main.R
import com.priretia.main.databinding.FragmentRegBinding
import com.priretia.main.features.main.AreaItemAdapter
import com.priretia.main.viewmodel.MainVm
import com.priretia.mvvmhabit.entity.LocalUserInfoEntity
import com.priretia.mvvmhabit.entity.TokenEntity
import com.priretia.mvvmhabit.entity.UserInfoEntity
import com.priretia.mvvmhabit.game.GM
import com.priretia.mvvmhabit.game.NPC
import com.priretia.mvvmhabit.game.equip.PopupWindowUtil
import com.priretia.mvvmhabit.game.mounts.PopupWindowConvert
import com.priretia.mvvmhabit.game.role.BaseLF
import com.priretia.mvvmhabit.game.store.CommonResponse
import com.priretia.mvvmhabit.game.store.CommonUI
import com.priretia.mvvmhabit.utils.Toasts

import io.hkd.util.onClick

import java.util.Date

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.goldze.mvvmhabit.http.interceptor.BaseInterceptor
import me.goldze.mvvmhabit.utils.CommonUtils
import me.goldze.mvvmhabit.utils.StringUtils

/** Registers an account by phone or email (as NPC.LOGIN_TYPE says) with a code and a password, then signs it in. */
class RegFragment : BaseLF<FragmentRegBinding, MainVm>() {
    /**
     * Host navigation: 1 from the back button, -1 from exit, and 102 once the new user's info is
     * saved.
     */
    var skipFragmentCallback: BaseLF.SkipFragmentCallback? = null
    /**
     * Created by initPop at the end of initFlow; the area-code tap shows it only if it exists.
     */
    var popupWindow: PopupWindow? = null
    /**
     * Kept so that a new countdown cancels the running one rather than two loops writing the
     * button text.
     */
    private var countdownJob: Job? = null

    /**
     * Any value of NPC.LOGIN_TYPE other than exactly "Phone" selects the email form. The getter
     * rereads it on every use.
     */
    private val isPhone get() = NPC.LOGIN_TYPE == "Phone"

    /** The account as the server knows it: area code, a space and the number, or the email. */
    private val account get() =
        if (isPhone) binding.tvAreaCode.text.toString() + " " + binding.etPhoneNum.text else binding.etPhoneNum.text.toString()

    override fun initLayout(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_reg
    }

    override fun initFlow(): Int {
        super.initFlow()
        // Only one of the two input areas shows. The same etPhoneNum field takes either a phone
        // number or an email.
        binding.areaPhone.visibility = if (isPhone) View.VISIBLE else View.GONE
        binding.areaEmail.visibility = if (isPhone) View.GONE else View.VISIBLE
        binding.etPhoneNum.hint = getString(if (isPhone) R.string.please_input_phone else R.string.please_input_email)
        binding.etPhoneNum.inputType = if (isPhone) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        binding.tvGetCode.onClick {
            // Only emptiness is checked before sending. For phones the account also carries
            // whatever area code is shown at that moment.
            if (StringUtils.isEmpty(binding.etPhoneNum.text.toString())) {
                Toasts.show(getString(if (isPhone) R.string.please_input_phone else R.string.please_input_email))
                return@onClick
            }
            val to = account
            // Type 1 routes a success to the countdown branch below. The same code request is
            // built on both model and model2 for the chosen channel.
            viewModel.addRequest(
                1, true, true,
                if (isPhone) viewModel.model.sendRegisterCaptcha(to) else viewModel.model.sendEmailRegisterCaptcha(to),
                if (isPhone) viewModel.model2.sendRegisterCaptcha(to) else viewModel.model2.sendEmailRegisterCaptcha(to)
            )
        }
        binding.tvReg.onClick {
            val pwd = binding.etPwd.text.toString()
            // Checks run in order and the first failure wins: agreement, account, code, empty
            // password, format, then the repeat. For example, an unchecked box reports
            // please_read_and_agree even when every field is empty.
            val tip = when {
                !binding.cbReadAgree.isChecked -> R.string.please_read_and_agree
                StringUtils.isEmpty(binding.etPhoneNum.text.toString()) -> if (isPhone) R.string.please_input_phone else R.string.please_input_email
                StringUtils.isEmpty(binding.etCode.text.toString()) -> R.string.please_input_code
                StringUtils.isEmpty(pwd) -> R.string.please_input_pwd
                !CommonUtils.isPwd(pwd) -> R.string.pwd_format_tip
                pwd != binding.etRepwd.text.toString() -> R.string.repwd_error
                else -> 0
            }
            if (tip != 0) {
                Toasts.show(getString(tip))
                return@onClick
            }
            // setParams gets alternating keys and values. The account goes under "phone" or
            // "email" to match the channel, and clientEventTime is the current epoch time in
            // milliseconds.
            val map = viewModel.setParams(
                "appId", 1,
                if (isPhone) "phone" else "email", account,
                "captcha", binding.etCode.text.toString(),
                "password", pwd,
                "clientEventTime", Date().time
            )
            // Type 2 sends a success to the token branch, which starts the info request.
            viewModel.addRequest(2, true, true, viewModel.model.register(map), viewModel.model2.register(map))
        }
        binding.tvAreaCode.onClick {
            // Anchored under blllAccount with no offset; the chosen code then replaces
            // tvAreaCode's text.
            popupWindow?.showAsDropDown(binding.blllAccount, 0, 0)
        }
        binding.ivBack.onClick {
            skipFragmentCallback?.skipTo(1)
        }
        binding.ivExit.onClick {
            skipFragmentCallback?.skipTo(-1)
        }
        initPop()
        return 0
    }

    override fun initServerResponse(common: CommonResponse<*>): Int {
        // A failure of any type only shows the server's message, so no countdown starts and no
        // follow-up request is sent.
        if (common.success()) {
            when (common._type) {
                1 -> countdown()
                2 -> {
                    // The info request takes only a time stamp, so it relies on the token being
                    // stored here first.
                    GM.setToken((common.data as TokenEntity).token)
                    val time = Date().time
                    viewModel.addRequest(4, true, true, viewModel.model.getUserInfoByToken(time), viewModel.model2.getUserInfoByToken(time))
                }
                4 -> {
                    val userInfo = common.data as UserInfoEntity
                    // Saves the user, puts their id on the shared request header, then records a
                    // local entry with the current time and token before moving to step 102.
                    GM.saveUserInfo(userInfo)
                    BaseInterceptor.myHeader.setAppUserId(userInfo.appUserID)
                    GM.addUserInfo(LocalUserInfoEntity(userInfo, Date().time, GM.getToken()))
                    skipFragmentCallback?.skipTo(102)
                }
            }
        } else {
            Toasts.show(common.msg)
        }
        return 0
    }

    private fun initPop() {
        popupWindow = PopupWindowUtil.createPopupWindow(activity, 0, R.layout.pop_area, object : PopupWindowConvert() {
            override fun viewCreate(viewHolder: BaseViewHolder, popupWindow: PopupWindow?) {
                val adapter = AreaItemAdapter()
                // Four fixed codes, resolved to strings at popup creation; the adapter keeps its
                // own copy of the list.
                adapter.submitList(listOf(R.string.area_code_86, R.string.area_code_852, R.string.area_code_853, R.string.area_code_886).map { getString(it) })
                // Only onItemClick is overridden, so the other callbacks a tap fires keep their
                // empty defaults.
                adapter.setCallbacks(object : AreaItemAdapter.Callbacks {
                    override fun onItemClick(item: String) {
                        binding.tvAreaCode.text = item
                        // This popupWindow is the parameter handed to viewCreate, not the
                        // fragment's field.
                        popupWindow?.dismiss()
                    }
                })
                viewHolder.getView<RecyclerView>(R.id.rvItems).adapter = adapter
            }
        })
    }

    /** The code button counts 60 seconds down before it can send again. */
    private fun countdown() {
        // Cancelling first means a second successful code request restarts the count from 60.
        countdownJob?.cancel()
        // Runs in the fragment's lifecycle scope, so the loop stops when that scope is cancelled.
        countdownJob = lifecycleScope.launch {
            binding.tvGetCode.isEnabled = false
            // Counts 60 down to 1 with one second each, about a minute in all, while the button
            // stays disabled.
            for (second in 60 downTo 1) {
                binding.tvGetCode.text = getString(R.string.resend_time_, second.toString())
                delay(1000)
            }
            // Only after the full count does the button show the plain resend text and accept taps
            // again.
            binding.tvGetCode.text = getString(R.string.resend_time)
            binding.tvGetCode.isEnabled = true
        }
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
