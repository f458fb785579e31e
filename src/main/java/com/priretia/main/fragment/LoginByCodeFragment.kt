/*
 * Runs a sign-in screen where the user gives a phone number or an email, picked by NPC.LOGIN_TYPE,
 * plus a one-time code, and sends both through MainVm. initFlow wires the clicks, the text watcher
 * and the area-code popup, and queues server calls with viewModel.addRequest. Replies come back
 * into initServerResponse, which switches on common._type; its cases use the same numbers as the
 * first argument of those addRequest calls. A captcha login (2) stores the token and, when the
 * account has a password, chains a user-info request (4) that saves the user and reports progress
 * through skipFragmentCallback. Asking for a code starts a 60-second coroutine countdown that
 * locks the send button; onDestroy cancels it.
 */
package com.priretia.main.fragment

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priretia.main.R
import com.priretia.main.databinding.FragmentLoginByCodeBinding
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
import com.privalix.genius.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.hkd.util.onClick

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

import me.goldze.mvvmhabit.http.interceptor.BaseInterceptor
import me.goldze.mvvmhabit.utils.StringUtils

class LoginByCodeFragment: BaseLF<FragmentLoginByCodeBinding, MainVm>() {
    companion object {
        const val TAG = "LoginByCodeFragment"
    }

    var isShowPwd = false

    /**
     * Both are created in initPop and only read afterwards; showPop does nothing while popupWindow
     * is still null.
     */
    var itemAdapter: AreaItemAdapter? = null
    var popupWindow: PopupWindow? = null

    /**
     * Set from outside; while it is null, every skipTo call in this class is skipped by the safe
     * call, so the screen stays put.
     */
    var skipFragmentCallback: BaseLF.SkipFragmentCallback? = null

    override fun initArgument(): Int {
        return 0
    }

    override fun initVM(): Class<MainVm> {
        return MainVm::class.java
    }

    override fun initLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_login_by_code
    }

    override fun initFlow(): Int {
        super.initFlow()
        initCube("kXKiHg8pSW4V+bGFmcvtGQ", "com.priretia.main.fragment.LoginByCodeFragment")

        // One EditText, etPhoneNum, serves both modes: only its hint, its keyboard type and which
        // area row is visible change. Any LOGIN_TYPE other than exactly "Phone" falls into email
        // mode.
        if(NPC.LOGIN_TYPE == "Phone") {
            binding.areaPhone.visibility = View.VISIBLE
            binding.areaEmail.visibility = View.GONE
            binding.etPhoneNum.hint = getString(R.string.please_input_phone)
            binding.etPhoneNum.inputType = InputType.TYPE_CLASS_NUMBER
        }else {
            binding.areaPhone.visibility = View.GONE
            binding.areaEmail.visibility = View.VISIBLE
            binding.etPhoneNum.hint = getString(R.string.please_input_email)
            binding.etPhoneNum.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }

        // throttleFirst lets the first tap in each 2000 ms window through and drops the rest, so a
        // double tap queues only one login request.
        RxView.clicks(binding.tvLogin)
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe {
                // The tip is hidden before the checks run. The checks then go in order: agreement
                // box, account, code. The first one that fails shows a toast and ends this click.
                binding.tvTip.visibility = View.GONE
                if (!binding.cbReadAgree.isChecked) {
                    Toasts.show(getString(R.string.please_read_and_agree))
                    return@subscribe
                }
                if (StringUtils.isEmpty(binding.etPhoneNum.text.toString())) {
                    Toasts.show(getString(if (NPC.LOGIN_TYPE == "Phone") R.string.please_input_phone else R.string.please_input_email))
                    return@subscribe
                }
                if (StringUtils.isEmpty(binding.etCode.text.toString())) {
                    Toasts.show(getString(R.string.please_input_code))
                    return@subscribe
                }

                // Called only after all checks pass. initServerResponse later sends 100 on every
                // non-success path, and 102 once user info is saved.
                skipFragmentCallback?.skipTo(101)
                // The phone is sent as area code, a space, then the digits. For example, "+852" in
                // tvAreaCode and "12345678" typed gives "+852 12345678". This is the same format
                // used when the code is requested, so both calls name the same number.
                if(NPC.LOGIN_TYPE == "Phone") {
                    //接口调用
                    val map = viewModel.setParams(
                        "appId",
                        1,
                        "captcha",
                        binding.etCode.text.toString(),
                        "clientEventTime",
                        Date().time,
                        "phone",
                        binding.tvAreaCode.text.toString() + " " + binding.etPhoneNum.text
                    )
                    // Type 2 leads to the TokenEntity branch of initServerResponse. Both model and
                    // model2 builders receive the same parameter map.
                    viewModel.addRequest(
                        2, false, true,
                        viewModel.model.phoneLoginByCaptcha(map),
                        viewModel.model2.phoneLoginByCaptcha(map)
                    )
                }else {
                    // The email goes out as typed, with no area code prefix.
                    val map = viewModel.setParams(
                        "appId",
                        1,
                        "captcha",
                        binding.etCode.text.toString(),
                        "clientEventTime",
                        Date().time,
                        "email",
                        binding.etPhoneNum.text.toString()
                    )
                    viewModel.addRequest(
                        2, false, true,
                        viewModel.model.emailLoginByCaptcha(map),
                        viewModel.model2.emailLoginByCaptcha(map)
                    )
                }
            }



        /**
         * 获取验证码
         */
        binding.tvGetCode.onClick {

            // Asking for a code needs the agreement box and the account field, but not the code
            // field.
            if (!binding.cbReadAgree.isChecked) {
                Toasts.show(getString(R.string.please_read_and_agree))
                return@onClick
            }

            if(NPC.LOGIN_TYPE == "Phone") {
                if (StringUtils.isEmpty(binding.etPhoneNum.text.toString())) {
                    Toasts.show(getString(R.string.please_input_phone))
                    return@onClick
                }

                val phone = binding.tvAreaCode.text.toString() + " " + binding.etPhoneNum.text

                viewModel.addRequest(
                    1, true, true,
                    viewModel.model.sendLoginCaptcha(phone),
                    viewModel.model2.sendLoginCaptcha(phone)
                )
            }else {
                if (StringUtils.isEmpty(binding.etPhoneNum.text.toString())) {
                    Toasts.show(getString(R.string.please_input_email))
                    return@onClick
                }

                val email = binding.etPhoneNum.text.toString()

                // countdown() below starts as soon as the request is queued, without waiting for
                // the reply, so the button locks whatever the server answers.
                viewModel.addRequest(
                    1, true, true,
                    viewModel.model.sendEmailLoginCaptcha(email),
                    viewModel.model2.sendEmailLoginCaptcha(email)
                )
            }
            //countdown
            countdown()
        }




        // The area code can come from this popup or from onActivityResult; whichever writes last
        // wins.
        binding.tvAreaCode.onClick {
            showPop()
        }

        //用户协议
        binding.tvUserAgreement.onClick {
            // Shown in a browser or another ACTION_VIEW handler via openUrl; nothing happens
            // beyond a log line when no app can open it.
            openUrl(mContext, "https://app.example/manage/protocol/WebUserProto_cn.html")
        }

        //隐私政策
        binding.tvPrivacy.onClick {
            openUrl(mContext, "https://app.example/manage/protocol/WebPrivacyPolicy_cn.html")
        }

        binding.etPhoneNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Shows the clear icon only while the field has at least one character.
            override fun afterTextChanged(s: Editable) {         //监听账号输入框输入
                if (binding.etPhoneNum.text.toString().length > 0) {
                    binding.ivClean.visibility = View.VISIBLE
                } else {
                    binding.ivClean.visibility = View.GONE
                }
            }
        })
        // Clearing the text fires afterTextChanged, which hides ivClean again.
        binding.ivClean.onClick {
            binding.etPhoneNum.setText("")
        }
        binding.ivLoginByPwd.onClick {
            skipFragmentCallback?.skipTo(1)
        }
        binding.ivExit.onClick {
            skipFragmentCallback?.skipTo(-1)
        }
        binding.ivLoginByWechat.onClick {
            // WeChat OpenSDK request for an auth code with the snsapi_userinfo scope. The SDK
            // delivers its answer to WXEntryActivity, not to this fragment.
            WXAPIFactory.createWXAPI(mContext, WXEntryActivity.APP_ID, false).sendReq(SendAuth.Req().apply { scope = "snsapi_userinfo" })
        }
        binding.ivLoginByPwd.onClick {
            skipFragmentCallback?.skipTo(1)
        }

        // Builds the popup once, so later taps on tvAreaCode only show it.
        initPop()

        return 0
    }

    private fun initBus() {
    }

    override fun initLazyFlow(): Int {
        return 0
    }

    /**
     * Three outcomes. Success is handled per request type. Fail sends 100, runs code-specific
     * handling, then toasts the server message. Anything else only sends 100 and toasts.
     */
    override fun initServerResponse(common: CommonResponse<*>): Int {
        if (common.success()) {
            when (common._type) {
                2 -> {
                    // hasPassword must equal 1. A null value or any other number takes the else
                    // path, which sends 100 and then 7 instead of loading user info.
                    val tokenEntity = common.data as TokenEntity
                    GM.setToken(tokenEntity.token)
                    if (tokenEntity.hasPassword != null && tokenEntity.hasPassword == 1) {
                        val time = Date().time
                        viewModel.addRequest(
                            4, false, true,
                            viewModel.model.getUserInfoByToken(time),
                            viewModel.model2.getUserInfoByToken(time)
                        )
                    } else {
                        skipFragmentCallback?.skipTo(100)
                        skipFragmentCallback?.skipTo(7)
                    }
                }
                3 -> {
                    val authorization = common.data as AuthorizationEntity
                    // The stored header is token_type, a space, then access_token. For example,
                    // "Bearer" and "abc" give "Bearer abc".
                    GM.setAuthorization(authorization.token_type + " " + authorization.access_token)
                    val time = Date().time
                    viewModel.addRequest(
                        4, true, true,
                        viewModel.model.getUserInfoByToken(time),
                        viewModel.model2.getUserInfoByToken(time)
                    )
                }
                4 -> {
                    // GM.getToken is read after the type 2 branch called GM.setToken, so on that
                    // path the saved local entry carries this login's token together with the
                    // current time.
                    val userInfo: UserInfoEntity = common.data as UserInfoEntity
                    GM.saveUserInfo(userInfo)
                    BaseInterceptor.myHeader.setAppUserId(userInfo.appUserID)
                    val loginTime: Long = Date().time
                    val userToken: String = GM.getToken()
                    GM.addUserInfo(LocalUserInfoEntity(userInfo, loginTime, userToken))
                    skipFragmentCallback?.skipTo(102)
                }
            }
        } else if (common.fail()) {
            skipFragmentCallback?.skipTo(100)
            // Only "400105101" does extra work, showing a dialog. The other listed codes and
            // unlisted ones go straight to the toast below.
            when (common.code)
            {
                "400100102"->
                {
                }
                "400100103"->{
                }

                "400100401"->{
                }


                "400105101"->
                {
                    //未设置密码

                    DialogUtils.showSimpleHintDialog(mActivity, getString(R.string.tip), getString(R.string.dialog_tip_set_pwd), getString(R.string.cancel),getString(R.string.confirm),object : ResultListener{
                        // Both buttons only close the dialog; onDeny also calls cancel after
                        // dismiss.
                        override fun onSubmit(dialog: Dialog?) {
                            dialog?.dismiss()
                        }
                        override fun onDeny(dialog: Dialog?) {
                            dialog?.dismiss()
                            dialog?.cancel()
                        }
                    })

                }
            }

            Toasts.show(common.msg)
        } else {
            skipFragmentCallback?.skipTo(100)
            Toasts.show(common.msg)
        }
        return 0
    }

    private fun initRequest() {
    }

    fun doRequest(keyword: String, pageNum: Int, pageSize: Int) {

    }

    override fun initLayoutUpdate(common: CommonUI): Int {
        return 0
    }



    /**
     * Only requestCode 10001 with RESULT_OK is handled. If data is null, the area code text is set
     * to null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (10001 == requestCode && Activity.RESULT_OK == resultCode) {
            binding.tvAreaCode.text = data?.getStringExtra("AreaCode")
        }
    }

    /**
     * Logs out through GM, finishes the host activity, then calls isLoginOrToLogin(true), in that
     * order.
     */
    override fun clearUserInfo() {
        GM.logout()
        mActivity.finish()
        isLoginOrToLogin(true)
    }



    /**
     * The extra is the standard browser application-id key; carrying the package name lets a
     * browser reuse one tab for this app. ActivityNotFoundException is caught and only logged, so
     * a device without a handler does not crash.
     */
    private fun openUrl(context: Context, url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.putExtra(
            "com.android.browser.application_id",
            context.packageName
        )
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("URLSpan", "Actvity was not found for intent, $intent")
        }
    }

    fun showPop()
    {
        // Opens directly under blllAccount with no offset.
        popupWindow?.showAsDropDown(binding.blllAccount, 0, 0)
    }

    private fun initPop() {
        popupWindow = PopupWindowUtil.createPopupWindow(
            activity,
            0,
            R.layout.pop_area,
            object :
                PopupWindowConvert() {
                // The list holds four fixed string resources, in a fixed order. Each row's text is
                // written as-is into tvAreaCode when tapped.
                override fun viewCreate(viewHolder: BaseViewHolder, popupWindow: PopupWindow?) {
                    val rvItems = viewHolder.getView<RecyclerView>(R.id.rvItems)
                    itemAdapter = AreaItemAdapter()

                    val list = ArrayList<String>()
                    list.add(getString(R.string.area_code_86))
                    list.add(getString(R.string.area_code_852))
                    list.add(getString(R.string.area_code_853))
                    list.add(getString(R.string.area_code_886))

                    itemAdapter?.submitList(list)

                    rvItems.adapter = itemAdapter

                    // 选中区号后回填并关闭弹窗
                    val callbacks = object : AreaItemAdapter.Callbacks {
                        // popupWindow here is the viewCreate parameter, which shadows the field of
                        // the same name; the tap closes the window passed to this callback.
                        override fun onItemClick(item: String) {
                            binding.tvAreaCode.text = item
                            popupWindow?.dismiss()
                        }
                    }
                    itemAdapter?.setCallbacks(callbacks)
                }
                override fun onDismiss() {
                }
            },
        )
    }

    /**
     * Holds the latest countdown only. onDestroy cancels it, which stops the loop at its next
     * delay.
     */
    private var countdownJob: Job? = null
    private fun cancelCountdown() {
        countdownJob?.cancel()
    }
    override fun onDestroy() {
        super.onDestroy()
        cancelCountdown()
    }

    /**
     * The flow emits "60" down to "1", one per second. flowOn(Dispatchers.Default) moves only the
     * emitting loop off the main thread; onStart, collect and onCompletion run in lifecycleScope,
     * so the view updates stay on the main thread. After "1" there is one more one-second delay,
     * so the button unlocks about 60 seconds after the tap. onCompletion also runs when the job is
     * cancelled, and catch only logs the error message.
     */
    private fun countdown() {


        countdownJob= lifecycleScope.launch {
            flow {
                for (second in 60 downTo 1) {
                    emit(second.toString())
                    delay(1000)
                }
            }.flowOn(Dispatchers.Default)
                .onStart {
                    binding.tvGetCode.isEnabled = false
                }
                .onCompletion {
                    LogUtils.e("倒计时结束")
                    binding.tvGetCode.text = getString(R.string.resend_time)
                    binding.tvGetCode.isEnabled = true
                }
                .catch {
                    LogUtils.e(it.message)
                }
                .collect {
                    binding.tvGetCode.text = getString(R.string.resend_time_,it)
                }
        }

    }


}
