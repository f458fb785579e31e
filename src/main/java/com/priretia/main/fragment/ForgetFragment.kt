/*
 * Resets an account password with a captcha sent to a phone number or an email address, and then
 * logs the user in with the returned token. initFlow sets the screen to phone or email mode and
 * wires every control. The captcha and update buttons check the input, build the account string
 * and pass a request to viewModel.addRequest with type 1 or 2. initServerResponse receives the
 * results and branches on those same type numbers: type 1 starts a 60 second countdown on
 * tvGetCode, and type 2 stores the token and navigates through skipFragmentCallback. The area code
 * popup exists only after initPop, which initFlow calls last.
 */
package com.priretia.main.fragment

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

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priretia.main.R
import com.priretia.main.databinding.FragmentForgetBinding
import com.priretia.main.features.main.AreaItemAdapter
import com.priretia.main.viewmodel.MainVm
import com.priretia.mvvmhabit.entity.TokenEntity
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

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import me.goldze.mvvmhabit.utils.CommonUtils
import me.goldze.mvvmhabit.utils.StringUtils

class ForgetFragment : BaseLF<FragmentForgetBinding, MainVm>() {

    companion object {
        const val TAG = "LoginByCodeFragment"
    }

    /**
     * Stays null until initPop runs at the end of initFlow. showPop checks it, so a tap that comes
     * earlier is ignored.
     */
    var popupWindow: PopupWindow? = null
    /**
     * Rebuilt every time the popup's viewCreate callback runs, and then filled with the four area
     * code strings.
     */
    var itemAdapter: AreaItemAdapter? = null

    /**
     * Visibility, hint and input type are set only once here. The click handlers below read
     * NPC.LOGIN_TYPE again on every tap.
     */
    override fun initFlow(): Int {
        super.initFlow()
        // resetCube in initPop is called with the same two arguments.
        initCube("kXKiHg8pSW4V+bGFmcvtGQ", "com.priretia.main.fragment.ForgetFragment")
        // Any value other than the exact string "Phone" selects email mode.
        if (NPC.LOGIN_TYPE == "Phone") {
            binding.areaPhone.visibility = View.VISIBLE
            binding.areaEmail.visibility = View.GONE
            binding.etPhoneNum.hint = this.getString(R.string.please_input_phone)
            // etPhoneNum holds the account in both modes; only its hint and keyboard type change.
            binding.etPhoneNum.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            binding.areaPhone.visibility = View.GONE
            binding.areaEmail.visibility = View.VISIBLE
            binding.etPhoneNum.hint = this.getString(R.string.please_input_email)
            binding.etPhoneNum.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        //登录
        RxView.clicks(binding.tvLogin)
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe {
            // throttleFirst lets this run at most once every 2000 ms, so a double tap sends one
            // update. The tip that initServerResponse shows for some failure codes is cleared
            // before the input is checked again.
            binding.tvTip.visibility = View.GONE
                // The checks run in a fixed order: agreement, account, code, password, password
                // format, repeat, match. The first one that fails shows one toast and stops the
                // handler.
                if (!binding.cbReadAgree.isChecked) {
                    Toasts.show(this.getString(R.string.please_read_and_agree))
                    return@subscribe
                }
                if (StringUtils.isEmpty(binding.etPhoneNum.text.toString())) {
                    if (NPC.LOGIN_TYPE == "Phone") {
                        Toasts.show(this.getString(R.string.please_input_phone))
                    } else {
                        Toasts.show(this.getString(R.string.please_input_email))
                    }
                    return@subscribe
                }
                if (StringUtils.isEmpty(binding.etCode.text.toString())) {
                    Toasts.show(this.getString(R.string.please_input_code))
                    return@subscribe
                }
                if (StringUtils.isEmpty(binding.etPwd.text.toString())) {
                    Toasts.show(this.getString(R.string.please_input_pwd))
                    return@subscribe
                }
                // The format is checked before the repeat field, so a badly formed password is
                // reported even when the repeat is empty.
                if (!CommonUtils.isPwd(binding.etPwd.text.toString())) {
                    Toasts.show(this.getString(R.string.pwd_format_tip))
                    return@subscribe
                }
                // An empty repeat and a repeat that does not match both show the same repwd_error
                // text.
                if (StringUtils.isEmpty(binding.etRepwd.text.toString())) {
                    Toasts.show(this.getString(R.string.repwd_error))
                    return@subscribe
                }
                // The two texts are compared exactly, so a trailing space in either field counts
                // as a mismatch.
                if (!binding.etRepwd.text.toString().equals(binding.etPwd.text.toString())) {
                    Toasts.show(this.getString(R.string.repwd_error))
                    return@subscribe
                }
                if (NPC.LOGIN_TYPE == "Phone") {
                    // In phone mode the account is the area code, one space, then the number (for
                    // example "+86 13800000000"). It must match the value the captcha was sent to
                    // by tvGetCode.
                    val paramMap = viewModel.setParams(
                        "account",
                        binding.tvAreaCode.text.toString() + " " + binding.etPhoneNum.text.toString(),
                        "captcha",
                        binding.etCode.text.toString(),
                        "password",
                        binding.etPwd.text.toString()
                    )
                    // initServerResponse handles this in its _type 2 branch. Both model and model2
                    // build the same call from paramMap, and addRequest decides how they are used.
                    viewModel.addRequest(2,
                        true,
                        true,
                        viewModel.model.updatePasswordByCaptcha(paramMap),
                        viewModel.model2.updatePasswordByCaptcha(paramMap)
                    )

                } else {
                    // In email mode the raw field text goes out as the account, with no area code
                    // prefix.
                    val paramMap = viewModel.setParams(
                        "account",
                        binding.etPhoneNum.text.toString(),
                        "captcha",
                        binding.etCode.text.toString(),
                        "password",
                        binding.etPwd.text.toString()
                    )
                    viewModel.addRequest(2,
                        true,
                        true,
                        viewModel.model.updatePasswordByCaptcha(paramMap),
                        viewModel.model2.updatePasswordByCaptcha(paramMap)
                    )
                }
            }
        // Only the agreement box and the account field are checked before a captcha is requested.
        // tvGetCode stays enabled until a type 1 success starts the countdown.
        binding.tvGetCode.onClick {
            if (!binding.cbReadAgree.isChecked) {
                Toasts.show(this.getString(R.string.please_read_and_agree))
                return@onClick
            }
            if (NPC.LOGIN_TYPE == "Phone") {
                if (StringUtils.isEmpty(binding.etPhoneNum.text.toString())) {
                    Toasts.show(this.getString(R.string.please_input_phone))
                    return@onClick
                }
                val phone =
                    binding.tvAreaCode.text.toString() + " " + binding.etPhoneNum.text.toString()
                // Type 1 matches the branch in initServerResponse that starts the countdown.
                viewModel.addRequest(1,
                    true,
                    true,
                    viewModel.model.sendPhoneChagePWCaptcha(phone),
                    viewModel.model2.sendPhoneChagePWCaptcha(phone)
                )
            } else {
                if (StringUtils.isEmpty(binding.etPhoneNum.text.toString())) {
                    Toasts.show(this.getString(R.string.please_input_email))
                    return@onClick
                }
                val email = binding.etPhoneNum.text.toString()
                viewModel.addRequest(
                    1,
                    true,
                    true,
                    viewModel.model.sendEmailChangePWCaptcha(email),
                    viewModel.model2.sendEmailChangePWCaptcha(email)
                )
            }
        }
        // Both password fields start masked, which matches isShowPwd and isShowRepwd starting as
        // false.
        binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.ivEyePwd.onClick {
            // Each tap flips the flag, and the icon and transformation then follow it: an open eye
            // with the text shown, or a closed eye with dots.
            isShowPwd = !isShowPwd
            if (isShowPwd) {
                binding.ivEyePwd.setImageResource(R.drawable.ic_eye_o)
                // HideReturnsTransformationMethod shows the typed characters and hides only line
                // breaks.
                binding.etPwd.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                binding.ivEyePwd.setImageResource(R.drawable.ic_eye_c)
                binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        binding.etRepwd.transformationMethod = PasswordTransformationMethod.getInstance()
        // This toggle works like the one above but has its own flag, so the two fields switch
        // independently.
        binding.ivEyeRepwd.onClick {
            isShowRepwd = !isShowRepwd
            if (isShowRepwd) {
                binding.ivEyeRepwd.setImageResource(R.drawable.ic_eye_o)
                binding.etRepwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.ivEyeRepwd.setImageResource(R.drawable.ic_eye_c)
                binding.etRepwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        // Opens the area code list under blllAccount; it does nothing until initPop has built it.
        binding.tvAreaCode.onClick {
            showPop()
        }
        //用户协议
        binding.tvUserAgreement.onClick {
            // Opens the user agreement in whatever app handles the link. openUrl only logs the
            // failure when no app is found.
            openUrl(mContext, "https://protocol.example/manage/protocol/WebUserProto_cn.html")
        }
        //隐私政策
        binding.tvPrivacy.onClick {
            openUrl(mContext, "https://protocol.example/manage/protocol/WebPrivacyPolicy_cn.html")
        }
        // Only afterTextChanged does anything. The clear icon is shown whenever the field has
        // text, including text set from code.
        binding.etPhoneNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (binding.etPhoneNum.text.toString().isNotEmpty()) {
                    binding.ivClean.visibility = View.VISIBLE
                } else {
                    binding.ivClean.visibility = View.GONE
                }
            }
        })
        binding.ivClean.onClick {
            // Setting empty text fires the watcher above, and that watcher hides ivClean again.
            binding.etPhoneNum.setText("")
        }
        binding.ivBack.onClick {
            // ivBack and tvTitle both call skipTo(0) and ivExit calls skipTo(-1). The host
            // callback decides what each index opens.
            skipFragmentCallback?.skipTo(0)
        }
        binding.tvTitle.onClick {
            skipFragmentCallback?.skipTo(0)
        }
        binding.ivExit.onClick {
            skipFragmentCallback?.skipTo(-1)
        }
        // Built last, so taps on tvAreaCode before this point find popupWindow null.
        initPop()
        return 0
    }

    /**
     * 初始化根布局
     *
     * @return 布局layout的id
     */
    override fun initLayout(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_forget
    }

    /**
     * 初始化数据观察
     */
    private fun initBus() {
    }

    /**
     * 初始化网络请求参数
     */
    private fun initRequest() {
    }

    /**
     * @param keyword 关键字
     */
    fun doRequest(keyword: String, pageNum: Int, pageSize: Int) {
    }

    /**
     * Success branches on _type, and any _type other than 1 or 2 is ignored. Failure may also fill
     * tvTip for certain codes. Every failure, and every response that is neither a success nor a
     * failure, ends in a toast of the message.
     */
    override fun initServerResponse(common: CommonResponse<*>): Int {
        if (common.success()) {
            when (common._type) {
                1 -> {
                    countdown()
                }

                2 -> {
                    // Unchecked cast: data that is null or of another type throws here, before the
                    // token is stored or the page changes.
                    val tokenEntity = common.getData() as TokenEntity
                    GM.setToken(tokenEntity.token)
                    skipFragmentCallback?.skipTo(1)
                    Toasts.show(this.getString(R.string.motify_succ_login))
                }
            }
        } else if (common.fail()) {
            // Code 400105101 opens a dialog whose callbacks do nothing. The general toast below
            // still follows it.
            if ("400105101" == common.getCode()) {
                DialogUtils.showSimpleHintDialog(
                    mActivity,
                    this.getString(R.string.tip),
                    this.getString(R.string.dialog_tip_set_pwd),
                    this.getString(R.string.cancel),
                    this.getString(R.string.confirm),
                    object : ResultListener {
                        override fun onResultSuc() {
                        }

                        override fun onResultErr() {
                        }
                    }
                )
            } else if ("400100102" == common.getCode()) {
                // For these codes the message also shows in tvTip. It stays there until the next
                // tap on tvLogin hides it.
                binding.tvTip.text = common.getMsg()
                binding.tvTip.visibility = View.VISIBLE
            } else if ("400100401" == common.getCode() || "400100103" == common.getCode()) {
                binding.tvTip.text = common.getMsg()
                binding.tvTip.visibility = View.VISIBLE
            }
            // Every failure shows its message as a toast, whatever the code.
            Toasts.show(common.getMsg())
        } else {
            // A response that is neither a success nor a failure shows only its message.
            Toasts.show(common.getMsg())
        }
        return 0
    }

    override fun initLazyFlow(): Int {
        return 0
    }

    /**
     * Logs out through GM and finishes the host activity before calling isLoginOrToLogin(true).
     */
    override fun clearUserInfo() {
        GM.logout()
        mActivity.finish()
        isLoginOrToLogin(true)
    }

    override fun initArgument(): Int {
        return 0
    }

    /**
     * Gives BaseLF the view model class; viewModel in this fragment is a MainVm.
     */
    override fun initVM(): Class<MainVm>? {
        return MainVm::class.java
    }

    override fun initLayoutUpdate(common: CommonUI): Int {
        return 0
    }

    /**
     * EXTRA_APPLICATION_ID carries the app's package name so a browser can reuse one window for
     * this app. When no app handles the intent, the exception is caught and logged and the tap has
     * no visible effect.
     */
    private fun openUrl(context: Context, url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w(
                "URLSpan",
                "Actvity was not found for intent, $intent"
            )
        }
    }

    fun showPop() {
        if (popupWindow !== null) {
            // Anchors the popup directly under blllAccount with no offset.
            popupWindow?.showAsDropDown(binding.blllAccount, 0, 0)
        }
    }

    /**
     * Set by the host. Every use here is a safe call, so the navigation taps and the post-reset
     * skip do nothing while it is null.
     */
    var skipFragmentCallback: BaseLF.SkipFragmentCallback? = null
    var isShowPwd = false
    var isShowRepwd = false

    /**
     * createPopupWindow gets the activity, 200, the pop_area layout and a converter whose
     * viewCreate fills the list.
     */
    private fun initPop() {
        resetCube("kXKiHg8pSW4V+bGFmcvtGQ", "com.priretia.main.fragment.ForgetFragment")
        popupWindow =
            PopupWindowUtil.createPopupWindow(activity,
                200,
                R.layout.pop_area,
                object : PopupWindowConvert() {
                    // The popupWindow parameter shadows the field, so the dismiss calls in the
                    // callbacks act on the window passed in here.
                    override fun viewCreate(viewHolder: BaseViewHolder, popupWindow: PopupWindow?) {
                        val rvItems = viewHolder.getView<RecyclerView>(R.id.rvItems)
                        itemAdapter = AreaItemAdapter()
                        val list = arrayListOf<String>()
                        // Four fixed area code strings come from resources, in this order, and
                        // become the rows of the list.
                        list.add(this@ForgetFragment.getString(R.string.area_code_86))
                        list.add(this@ForgetFragment.getString(R.string.area_code_852))
                        list.add(this@ForgetFragment.getString(R.string.area_code_853))
                        list.add(this@ForgetFragment.getString(R.string.area_code_886))
                        itemAdapter?.submitList(list)
                        rvItems.adapter = itemAdapter
                        val callbacks = object : AreaItemAdapter.Callbacks {
                            // Picking an item closes the popup and writes the item into
                            // tvAreaCode. Both phone-mode requests then put that text before the
                            // number.
                            override fun doSelect(item: String) {
                                popupWindow?.dismiss()
                                binding.tvAreaCode.text = item
                            }

                            // Closes the popup and leaves tvAreaCode as it was.
                            override fun backPop() {
                                popupWindow?.dismiss()
                            }
                        }
                        itemAdapter?.setCallbacks(callbacks)
                    }

                    override fun onDismiss() {

                    }
                })
    }

    /**
     * Kept so onDestroy can cancel the countdown that is running.
     */
    private var countdownJob: Job? = null
    private fun cancelCountdown() {
        countdownJob?.cancel()
    }

    /**
     * Cancels the countdown job so it no longer updates tvGetCode.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelCountdown()
    }

    /**
     * Emits 60 down to 1, one value per second. The button shows resend_time_ with 60, 59 and so
     * on down to 1. After about 60 seconds it switches to resend_time and is enabled again.
     */
    private fun countdown() {
        countdownJob = lifecycleScope.launch {
            val countdownFlow = flow {
                for (second in 60 downTo 1) {
                    emit(second.toString())
                    delay(1000)
                }
            }.run {
                // flowOn moves only the emitting loop to Dispatchers.Default. onStart,
                // onCompletion and collect run in lifecycleScope on the main thread, so they can
                // change views.
                flowOn(Dispatchers.Default)
                    .onStart {
                        binding.tvGetCode.isEnabled = false
                    }
                    .onCompletion {
                        LogUtils.e("倒计时结束")
                        binding.tvGetCode.text =
                            this@ForgetFragment.getString(R.string.resend_time)
                        binding.tvGetCode.isEnabled = true
                    }
                    .catch {
                        LogUtils.e("异常：${it}")
                    }
            }
            // Collecting starts the flow. Each emitted second is formatted into resend_time_; for
            // example, 42 gives that string filled with 42.
            countdownFlow.collect {
                binding.tvGetCode.text =
                    this@ForgetFragment.getString(R.string.resend_time_, it)
            }
        }
    }

}
