/*
 * Drives a password login screen where one input field takes either a phone number or an email,
 * depending on whether NPC.LOGIN_TYPE is "Phone". initFlow wires every view listener; the login
 * tap validates input locally, reports 101 to skipFragmentCallback and queues a type 2 request
 * through the view model. Responses come back to initServerResponse, which turns a type 2 or type
 * 3 result into a type 4 user-info request and, once that succeeds, stores the user and reports
 * 102, while failures report 100. The area-code popup built by initPop writes the chosen code into
 * tvAreaCode, which the phone branch puts in front of the number.
 */
package com.priretia.main.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priretia.main.R
import com.priretia.main.databinding.FragmentLoginByPwdBinding
import com.priretia.main.features.main.AreaItemAdapter
import com.priretia.main.viewmodel.MainVm
import com.priretia.mvvmhabit.entity.AuthorizationEntity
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
import com.priretia.mvvmhabit.listener.ResultListener
import com.priretia.mvvmhabit.utils.DialogUtils
import com.priretia.mvvmhabit.utils.Toasts
import com.jakewharton.rxbinding2.view.RxView

import io.hkd.util.onClick

import java.util.Date
import java.util.concurrent.TimeUnit

import me.goldze.mvvmhabit.http.interceptor.BaseInterceptor
import me.goldze.mvvmhabit.utils.CommonUtils
import me.goldze.mvvmhabit.utils.StringUtils

/**
 * Every init* override in this class returns 0 after doing its work, whatever the outcome.
 */
class LoginByPwdFragment : BaseLF<FragmentLoginByPwdBinding, MainVm>() {
    
    /*
     * 密码可见
     */
    var isShowPwd = false
    /**
     * Receives integer codes from this screen: 2, 6, -1 and 0 from the links and buttons, and 101,
     * 102 and 100 around a login attempt. While it is null, those taps and results signal nothing.
     */
    var skipFragmentCallback: BaseLF.SkipFragmentCallback? = null
    var itemAdapter: AreaItemAdapter? = null
    var popupWindow: PopupWindow? = null

    override fun initFlow(): Int {
        super.initFlow()
        
		initCube("kXKiHg8pSW4V+bGFmcvtGQ", "com.priretia.main.fragment.LoginByPwdFragment")

        // 切换登录类型界面
        if ("Phone" == NPC.LOGIN_TYPE) {
            binding?.areaPhone?.visibility = View.VISIBLE
            binding?.areaEmail?.visibility = View.GONE
            binding?.etPhoneNum?.hint = getString(R.string.please_input_phone)
            binding?.etPhoneNum?.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            binding?.areaPhone?.visibility = View.GONE
            binding?.areaEmail?.visibility = View.VISIBLE
            binding?.etPhoneNum?.hint = getString(R.string.please_input_email)
            binding?.etPhoneNum?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }

        // 登录按钮
        RxView.clicks(binding!!.tvLogin)
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe {
                // throttleFirst above passes only the first tap in each 2000 ms window: taps at 0
                // ms and 1500 ms give one attempt, and a tap at 2100 ms gives another. Each
                // accepted tap first hides the error tip.
                binding?.tvTip?.visibility = View.GONE
                // Checks run in a fixed order: agreement box, account field, empty password, then
                // password format. The first failure shows its toast and ends the tap with no
                // request sent.
                if (!binding!!.cbReadAgree.isChecked) {
                    Toasts.show(getString(R.string.please_read_and_agree))
                    return@subscribe
                }
                // In email mode the same field holds the email address, and an empty value shows
                // the email prompt.
                if (StringUtils.isEmpty(binding!!.etPhoneNum.text.toString())) {
                    Toasts.show(getString(if (NPC.LOGIN_TYPE == "Phone") R.string.please_input_phone else R.string.please_input_email))
                    return@subscribe
                }
                if (StringUtils.isEmpty(binding!!.etCode.text.toString())) {
                    Toasts.show(getString(R.string.please_input_pwd))
                    return@subscribe
                }
                // CommonUtils.isPwd decides which passwords are accepted; a password that is
                // entered but rejected gets the format tip rather than the empty-password prompt.
                if (!CommonUtils.isPwd(binding!!.etCode.text.toString())) {
                    Toasts.show(getString(R.string.pwd_format_tip))
                    return@subscribe
                }
                // Code 101 is sent only after every local check has passed, so a rejected tap never
                // triggers it. The result handler later sends 102 on success and 100 on failure.
                skipFragmentCallback?.skipTo(101)
                if ("Phone" == NPC.LOGIN_TYPE) {
                    // The phone value joins the area code and the number with one space, so area
                    // code text "+852" and number "91234567" give "+852 91234567". appId is fixed
                    // at 1, and clientEventTime is the tap time in epoch milliseconds.
                    val args = viewModel.setParams(
                        //参数
                        "appId", 1,                           // 应用id
                        "password", binding!!.etCode.text.toString(),
                        "clientEventTime", Date().time,//当前时间戳
                        "phone", binding!!.tvAreaCode.text.toString() + " " + binding!!.etPhoneNum.text
                    )

                    // Queued as type 2, which initServerResponse matches in order to read the
                    // returned token; the view model gets one call from model and one from model2,
                    // both built from the same args.
                    viewModel.addRequest(
                        2, true, true, viewModel.model!!.phoneLoginByPassword(args),
                        viewModel.model2!!.phoneLoginByPassword(args)
                    )
                } else {
                    // Email mode sends the field text unchanged under the email key and never
                    // reads tvAreaCode.
                    val args = viewModel.setParams(
                        //参数
                        "appId", 1,                           // 应用id
                        "password", binding!!.etCode.text.toString(),
                        "clientEventTime", Date().time,                            //当前时间戳
                        "email", binding!!.etPhoneNum.text.toString()
                    )

                    viewModel.addRequest(
                        2, true, true, viewModel.model!!.emailLoginByPassword(args),
                        viewModel.model2!!.emailLoginByPassword(args)
                    )
                }
            }
        // 密码可见
        binding!!.etCode.transformationMethod = PasswordTransformationMethod.getInstance()
        // Each tap flips isShowPwd, which starts false to match the masked transformation set just
        // above. The first tap therefore shows the password in plain text and sets the ic_eye_o
        // icon.
        binding!!.ivEye.onClick {
            isShowPwd = !isShowPwd
            if (isShowPwd) {
                binding!!.ivEye.setImageResource(R.drawable.ic_eye_o)
                binding!!.etCode.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding!!.ivEye.setImageResource(R.drawable.ic_eye_c)
                binding!!.etCode.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        // 切换地区码
        binding!!.tvAreaCode.onClick {
            // Opens the area-code list that initPop creates at the end of this method.
            showPop()
        }
        // 用户服务协议
        binding!!.tvUserAgreement.onClick {
            // Goes through openUrl, so on a device with no app able to open the page the tap only
            // logs a warning.
            openUrl(
                mContext, "https://docs.example/manage/protocol/WebUserProto_cn.html")
        }
        // 隐私政策
        binding!!.tvPrivacy.onClick {
            openUrl(mContext,
                "https://docs.example/manage/protocol/WebPrivacyPolicy_cn.html")
        }
        // 输入框
        binding!!.etPhoneNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The clear icon shows only while the field holds text. Tapping the icon empties the
            // field, which runs this callback again and hides the icon.
            override fun afterTextChanged(s: Editable?) {
                if (binding!!.etPhoneNum.text.toString().isNotEmpty()) {
                    binding!!.ivClean.visibility = View.VISIBLE
                } else {
                    binding!!.ivClean.visibility = View.GONE
                }
            }
        })
        binding!!.ivClean.onClick{
            binding!!.etPhoneNum.setText("")
        }

        // 注册
        binding!!.tvReg.onClick{
            // With no callback set, the register, forgot-password and close taps do nothing.
            if (null != skipFragmentCallback) {
                skipFragmentCallback?.skipTo(2)
            }
        }
        // 忘记密码？
        binding!!.tvForget.onClick {
            if (null != skipFragmentCallback) {
                skipFragmentCallback?.skipTo(6)
            }
        }
        // 关闭
        binding!!.ivExit.onClick {
            if (null != skipFragmentCallback) {
                skipFragmentCallback?.skipTo(-1)
            }
        }
        // 验证码登录
        binding!!.ivLoginByCode.onClick { skipFragmentCallback?.skipTo(0) }

        // The popup is built after all listeners are attached and before initFlow returns, so
        // showPop has a window to display once the area code is tapped.
        initPop()

        return 0
    }


    override fun initArgument(): Int {
        // TODO: Fragment传递进来的参数
        return 0
    }

    override fun initVM(): Class<MainVm>? {
        return MainVm::class.java
    }

    override fun initLayout(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_login_by_pwd
    }

    override fun initLazyFlow(): Int {
        return 0
    }

    /**
     * A successful response is dispatched on its request type. A failure reports 100 and toasts
     * the server message, and a response that is neither success nor fail is handled the same way.
     */
    override fun initServerResponse(common: CommonResponse<*>): Int {
        if (common.success()) {
            when (common._type) {
                2 -> {
                    // The cast expects a type 2 response to carry a TokenEntity. Its token goes to
                    // GM.setToken before the user-info request is queued as type 4, and here that
                    // request's second flag is false, unlike in the type 3 path.
                    GM.setToken((common.data as TokenEntity).token)
                    val time = Date().time//当前时间戳
                    viewModel.addRequest(4, false, true, viewModel.model!!.getUserInfoByToken(time), viewModel.model2!!.getUserInfoByToken(time))
                }
                3 -> {
                    var authorization = common.data as AuthorizationEntity
                    // The value passed to GM.setAuthorization is token_type and access_token
                    // joined by one space, so "Bearer" and "abc" give "Bearer abc".
                    GM.setAuthorization((authorization.token_type + " " + authorization.access_token))
                    val time = Date().time//当前时间戳
                    viewModel.addRequest(4, true, true, viewModel.model!!.getUserInfoByToken(time), viewModel.model2!!.getUserInfoByToken(time))
                }
                4 -> {
                    var userInfo = common.data as UserInfoEntity
                    // GM.saveUserInfo, the interceptor header update and GM.addUserInfo (with the
                    // current time and GM.getToken()) all run before 102 is reported, so all of it
                    // is in place when the callback fires.
                    GM.saveUserInfo(userInfo)
                    //刷新拦截器的appUserId
                    BaseInterceptor.myHeader.setAppUserId(userInfo.appUserID)
                    GM.addUserInfo(LocalUserInfoEntity(userInfo, Date().time, GM.getToken()))
                    if (null != skipFragmentCallback) {
                        skipFragmentCallback?.skipTo(102)
                    }
                }
                else -> {}
            }
        } else if (common.fail()) {
            // A failed login reports 100 first, whatever the error code.
            if (null != skipFragmentCallback) {
                skipFragmentCallback?.skipTo(100)
            }
            // Code 400105101 also shows a two-button dialog, and the message toast below still
            // runs afterwards.
            if ("400105101" == common.code) {
                // 需要设置密码
                DialogUtils.showSimpleHintDialog(
                    mActivity,
                    getString(R.string.tip),
                    getString(R.string.dialog_tip_set_pwd),
                    getString(R.string.cancel),
                    getString(R.string.confirm),
                    object : ResultListener {
                        override fun confirm() {
                        }

                        override fun cancel() {}
                    })
            } else if ("400100102" == common.code 
                || "400100401" == common.code
                || "400100103" == common.code
                ) {
                // 这些错误码只提示消息
            }
            Toasts.show(common.msg)
        } else {
            // Reached when the response is neither success nor fail; it is reported with 100, the
            // same as a failure.
            if (null != skipFragmentCallback) {
                skipFragmentCallback?.skipTo(100)
            }
            Toasts.show(common.msg)
        }
        return 0
    }

    override fun initLayoutUpdate(common: CommonUI?): Int {
        return 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 10001 with RESULT_OK replaces the area code, taken from the AreaCode
        // extra; any other result leaves the current code unchanged.
        if (10001 == requestCode && Activity.RESULT_OK == resultCode) {
            binding!!.tvAreaCode.text = data?.getStringExtra("AreaCode")
        }
    }

    /**
     * Logs out, closes the host activity and then calls isLoginOrToLogin(true), in that order.
     */
    override fun clearUserInfo() {
        GM.logout()
        mActivity.finish()
        isLoginOrToLogin(true)
    }

    private fun openUrl(context: Context, url: String) {
        val webpage: Uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        // Adds this app's package name to the view intent as the browser application id.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
        // When no app can handle the intent, startActivity throws ActivityNotFoundException, which
        // is caught and logged, so the tap has no visible effect.
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            Log.w("URLSpan", "Actvity was not found for intent, $intent")
        }
    }

    fun showPop() {
        // Anchors the list under blllAccount with no offset. If initPop has not run, popupWindow
        // is null and nothing is shown.
        popupWindow?.showAsDropDown(binding!!.blllAccount, 0, 0)
    }

    private fun initPop() {
        // Builds the area-code popup once, and viewCreate fills in its content.
        popupWindow = PopupWindowUtil.createPopupWindow(activity, 0,
            R.layout.pop_area,
            object : PopupWindowConvert() {
                override fun viewCreate(viewHolder: BaseViewHolder, popupWindow: PopupWindow?) {
                    viewHolder?.let {
                        var rvItems: RecyclerView = it.getView(R.id.rvItems)
                        //适配器
                        itemAdapter = AreaItemAdapter()
                        // The list holds exactly four entries, taken from string resources in this
                        // order.
                        var data = mutableListOf<String>()
                        data.add(getString(R.string.area_code_86))
                        data.add(getString(R.string.area_code_852))
                        data.add(getString(R.string.area_code_853))
                        data.add(getString(R.string.area_code_886))
                        itemAdapter?.submitList(data)
                        rvItems.adapter = itemAdapter
                        //回调
                        itemAdapter?.setCallbacks(object : AreaItemAdapter.Callbacks {
                            // The chosen value goes into tvAreaCode, which the phone login reads,
                            // and the window passed to viewCreate is then dismissed.
                            override fun onClickItem(value: String?, tag: String?, position: Int) {
                                //选中地区码并隐藏
                                binding!!.tvAreaCode.text = value
                                popupWindow?.dismiss()
                            }
                        })
                    }
                }

                override fun onDismiss() {}
            })
    }

    private fun initBus() {}

    private fun initRequest() {}

    fun doRequest(keyword: String, pageNum: Int, pageSize: Int) {

    }

    companion object {
        const val TAG: String = "LoginByPwdFragment"
    }
}
