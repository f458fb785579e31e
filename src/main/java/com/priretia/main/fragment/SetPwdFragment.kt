/*
 * Collects a new password twice, checks it locally, and sends it with setPassword as request type
 * 1. On success it fetches the user's info by the stored token (type 4). It then saves that info,
 * sets the user id on the request header, adds a local account entry and asks the host for step
 * 102. Each eye icon toggles only its own field between masked and plain text, and failed
 * responses show the server's message.
 */
package com.priretia.main.fragment

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import com.priretia.main.R
import com.priretia.main.databinding.FragmentSetPwdBinding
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
import me.goldze.mvvmhabit.utils.CommonUtils
import me.goldze.mvvmhabit.utils.StringUtils

/** Sets the password of the account just signed in (its token is GM's), then finishes its sign-in. */
class SetPwdFragment : BaseLF<FragmentSetPwdBinding, MainVm>() {
    /**
     * The exit tap asks for step -1 and the finished sign-in for 102; while this is null, neither
     * moves.
     */
    var skipFragmentCallback: BaseLF.SkipFragmentCallback? = null

    override fun initLayout(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_set_pwd
    }

    override fun initFlow(): Int {
        super.initFlow()
        eye(binding.ivEyePwd, binding.etPwd)
        eye(binding.ivEyeRepwd, binding.etRepwd)
        binding.tvLogin.onClick {
            val pwd = binding.etPwd.text.toString()
            // The first failure wins: empty, then format by CommonUtils.isPwd, then a mismatch.
            // The repeat field is only compared, so a valid password with an empty repeat reports
            // repwd_error.
            val tip = when {
                StringUtils.isEmpty(pwd) -> R.string.please_input_pwd
                !CommonUtils.isPwd(pwd) -> R.string.pwd_format_tip
                pwd != binding.etRepwd.text.toString() -> R.string.repwd_error
                else -> 0
            }
            if (tip != 0) {
                Toasts.show(getString(tip))
                return@onClick
            }
            // Only the password is sent; no account field goes with it.
            val map = viewModel.setParams("password", pwd)
            viewModel.addRequest(1, true, true, viewModel.model.setPassword(map), viewModel.model2.setPassword(map))
        }
        binding.ivExit.onClick {
            skipFragmentCallback?.skipTo(-1)
        }
        return 0
    }

    /** The eye shows or masks the field's password. */
    private fun eye(icon: ImageView, field: EditText) {
        icon.onClick {
            // Any transformation other than HideReturns counts as masked. So the first tap on a
            // masked field shows the text and sets the open-eye icon, and the next tap masks it
            // again.
            val shown = field.transformationMethod is HideReturnsTransformationMethod
            icon.setImageResource(if (shown) R.drawable.ic_eye_c else R.drawable.ic_eye_o)
            field.transformationMethod =
                if (shown) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
        }
    }

    override fun initServerResponse(common: CommonResponse<*>): Int {
        // A failure of either request only shows the message; nothing is retried.
        if (common.success()) {
            when (common._type) {
                1 -> {
                    val time = Date().time
                    // The info request carries only a time stamp and depends on the token GM
                    // already holds.
                    viewModel.addRequest(4, true, true, viewModel.model.getUserInfoByToken(time), viewModel.model2.getUserInfoByToken(time))
                }
                4 -> {
                    val userInfo = common.data as UserInfoEntity
                    GM.saveUserInfo(userInfo)
                    BaseInterceptor.myHeader.setAppUserId(userInfo.appUserID)
                    // The local entry pairs the saved user with the current time and that same
                    // token before the host moves on.
                    GM.addUserInfo(LocalUserInfoEntity(userInfo, Date().time, GM.getToken()))
                    skipFragmentCallback?.skipTo(102)
                }
            }
        } else {
            Toasts.show(common.msg)
        }
        return 0
    }

    /**
     * The session is cleared before the activity finishes and the sign-in check runs.
     */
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
