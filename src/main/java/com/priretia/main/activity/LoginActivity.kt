/*
 * Runs the sign-in screen: it either offers the most recently stored account for one-tap login or
 * hosts one of several login-related fragments in a single frame, switching between them by
 * integer code. The activity registers itself as each fragment's skip callback, and skipTo routes
 * codes either to setFragments or to the special codes -1, 100, 101 and 102. Network calls go into
 * the view model through addRequest with a type number, and their results come back to
 * initServerResponse keyed by that same type. A type 1 or type 3 token result leads to a type 2
 * user-info request, and a type 2 result stores the account and closes the activity with
 * RESULT_OK.
 */
package com.priretia.main.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.priretia.main.R
import com.priretia.main.app.TupApplication
import com.priretia.main.databinding.ActivityLoginBinding
import com.priretia.main.fragment.BindPhoneFragment
import com.priretia.main.fragment.ForgetFragment
import com.priretia.main.fragment.LoginByCodeFragment
import com.priretia.main.fragment.LoginByPwdFragment
import com.priretia.main.fragment.NoticeFragment
import com.priretia.main.fragment.RegFragment
import com.priretia.main.fragment.SetPwdFragment
import com.priretia.main.fragment.SwitchAccountFragment
import com.priretia.main.fragment.UpgradeFragment
import com.priretia.main.viewmodel.MainVm
import com.priretia.mvvmhabit.entity.LocalUserInfoEntity
import com.priretia.mvvmhabit.entity.TokenEntity
import com.priretia.mvvmhabit.entity.TokenTmpEntity
import com.priretia.mvvmhabit.entity.UserInfoEntity
import com.priretia.mvvmhabit.game.GM
import com.priretia.mvvmhabit.game.NPC
import com.priretia.mvvmhabit.game.role.BaseA
import com.priretia.mvvmhabit.game.role.BaseLF
import com.priretia.mvvmhabit.game.store.CommonDialog
import com.priretia.mvvmhabit.game.store.CommonResponse
import com.priretia.mvvmhabit.game.store.CommonUI
import com.priretia.mvvmhabit.utils.EventReport
import com.priretia.mvvmhabit.utils.getLocale
import com.priretia.mvvmhabit.utils.getManager
import com.priretia.mvvmhabit.utils.set
import com.priretia.mvvmhabit.utils.Toasts
import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.rxbinding2.view.RxView

import io.hkd.util.onClick

import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import me.goldze.mvvmhabit.http.interceptor.BaseInterceptor
import me.goldze.mvvmhabit.utils.CommonUtils
import me.goldze.mvvmhabit.utils.StringUtils

import org.json.JSONObject

class LoginActivity : BaseA<ActivityLoginBinding, MainVm>(), BaseLF.SkipFragmentCallback {
    override fun onCreate(savedInstanceState: Bundle?) {
        // An empty Bundle is passed when nothing was saved, so the base class always receives a
        // non-null Bundle, even on a fresh start.
        super.onCreate(savedInstanceState ?: Bundle())
        //cube
        initCube("kXKiHg8pSW4V+bGFmcvtGQ", "com.priretia.main.activity.LoginActivity")
        // Reports event "2001" with loginStep 3 once each time the activity is created.
        val eventDataJson = JSONObject()
        eventDataJson.put("loginStep", 3)
        EventReport.eventReport(viewModel, this, "2001", eventDataJson.toString())
    }

    override fun initLayout(savedInstanceState: Bundle): Int {
        needDefaultStatusBar = false
        return R.layout.activity_login
    }
    /**
     * Runs on every resume, so it also catches the return from the WeChat authorisation screen.
     */
    override fun onResume() {
        super.onResume()
        //微信授权登录后的处理
        if (1 == TupApplication.WECHAT_LOGIN_STATUS) {
            //授权成功
            Toasts.show("LoginByWechatMessage")
            // This is request type 3, so its result is handled by the type 3 branch of
            // initServerResponse. The same code is handed to both model and model2, and addRequest
            // decides what is done with the two calls.
            viewModel.addRequest(
                3,
                true,
                true,
                viewModel.model.loginWxCode(TupApplication.WECHAT_LOGIN_CODE),
                viewModel.model2.loginWxCode(TupApplication.WECHAT_LOGIN_CODE)
            )
            // Resetting the flag makes the code go out only once; a later onResume without a new
            // authorisation skips this block.
            TupApplication.WECHAT_LOGIN_STATUS = 0
        }
    }

    /**
     * The slot index equals the fragment code used in setFragments. Fragments are created lazily
     * and kept here, so each one is added to the frame at most once and afterwards only hidden or
     * shown.
     */
    private val mFragments = arrayOfNulls<Fragment>(10)
    /**
     * Holds the first entry of GM.getLastUserInfoList() from the last loadUserInfo call, or null
     * before that. It is passed to GM.removeUserInfo on logout and in clearUserInfo.
     */
    var lastUserInfo: LocalUserInfoEntity? = null
    /**
     * Assigned only in the type 3 branch of initServerResponse and read by case 9 of setFragments.
     * Reading it before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var tokenTmpEntity: TokenTmpEntity
    override fun initArgument(): Int {
        return 0
    }

    override fun initFlow() :Int{

        // The view model is initialised with act type -1 before any request can be queued by the
        // handlers below.
        viewModel.initActType(-1)
        initHandler()


        ImmersionBar.with(this)
            .transparentNavigationBar().init()
        this.setStatuBarVisibility(1)
        initRequest()
        val locale = getLocale()
        // Matching uses Locale.equals, so the language and the country must both equal the
        // constant. For example, en_US has a country and is not equal to Locale.ENGLISH, so it
        // reaches the final branch.
        if (locale == Locale.SIMPLIFIED_CHINESE) {
            binding.tvLan.setText(getString(R.string.simple_chinese))
        } else if (locale == Locale.ENGLISH) {
            binding.tvLan.text = getString(R.string.english)
        } else if (locale == Locale.TRADITIONAL_CHINESE) {
            binding.tvLan.setText(getString(R.string.traditional_chinese))
        } else if (locale == Locale.FRANCE) {
            binding.tvLan.setText(getString(R.string.french))
        } else if (locale == Locale.GERMAN) {
            binding.tvLan.setText(getString(R.string.german))
        } else if (locale == Locale.JAPAN) {
            binding.tvLan.setText(getString(R.string.japanese))
        } else {
            binding.tvLan.setText(getString(R.string.spanish))
        }

        // On confirm, the current account is removed, GM.logout() is called, and the screen
        // switches to the no-account layout. Cancel only closes the dialog.
        binding.tvLogout.onClick {
            CommonDialog(R.layout.dialog_layout)
                .setmGravity(Gravity.CENTER)
                .setConvert { vh, dialog, manager ->
                    vh.setText(R.id.right_tv, R.string.confirm)
                    vh.setText(R.id.left_tv, R.string.cancel)
                    vh.setText(R.id.content_tv, R.string.logout_tip)
                    vh.getView<TextView>(R.id.right_tv).setOnClickListener {
                        GM.removeUserInfo(lastUserInfo)
                        GM.logout()
                        loadNoUserInfo()
                        dialog.dismiss()
                    }
                    vh.getView<TextView>(R.id.left_tv).setOnClickListener {
                        dialog.dismiss()
                    }
                }.show(supportFragmentManager)

        }

        loadUserInfo()
        binding.ivNotice.onClick {
            setFragments(3)
        }

        binding.tvOtherAccount.onClick {
            val lastUserInfoList = GM.getLastUserInfoList()
            // This condition is the same as size >= 2. With two or more stored accounts the
            // switch-account fragment (5) opens; with zero or one, the code-login fragment (0)
            // opens.
            if (lastUserInfoList.isNotEmpty() && lastUserInfoList.size != 1) {
                setFragments(5)
            } else {
                setFragments(0)
            }
        }
        // The label joins the value from GM.getUnityVersion() and the app's version code with a
        // dot, after a "V" prefix.
        binding.tvVersion.text = "版本号：V${GM.getUnityVersion()}.${CommonUtils.getVersionCode(this)}"
        // The environment toggle is hidden, but its click handler is still attached below.
        binding.changeEnv.visibility = View.GONE
        binding.changeEnv.onClick {
            onChangeEnvClick()
        }

        return 0
    }

    /**
     * Chooses the layout from the stored-account list. If the list is empty, the no-account layout
     * is shown. Otherwise the first entry's nickname and ID are shown, and tvLogin is bound to a
     * token login for that entry.
     */
    private fun loadUserInfo() {
        val lastUserInfoList = GM.getLastUserInfoList()
        binding.tvLogin.visibility = View.VISIBLE
        if (lastUserInfoList.isEmpty()) {
            loadNoUserInfo()
        } else {
            binding.tvUid.visibility = View.GONE
            binding.tvLogout.visibility = View.VISIBLE
            binding.blllAccount.visibility = View.VISIBLE
            this.lastUserInfo = lastUserInfoList[0]
            binding.tvPhoneNum.text = this.lastUserInfo?.userInfo?.nickName
            binding.tvUid.text = "ID:" + this.lastUserInfo?.userInfo?.appUserID
            // A one-tap login shows the loading state (101), installs the stored token, and then
            // sends request type 2. Its result goes to the type 2 branch of initServerResponse,
            // which finishes the activity on success.
            binding.tvLogin.onClick {
                binding.layoutContent.visibility = View.VISIBLE
                binding.blllAccount.visibility = View.GONE
                binding.tvLogin.visibility = View.GONE
                skipTo(101)
                GM.setToken(this.lastUserInfo?.token)
                val timestamp = Date().time
                // The same timestamp is passed to both model calls.
                viewModel.addRequest(
                    2,
                    false,
                    true,
                    viewModel.model.getUserInfoByTokenLogin(timestamp),
                    viewModel.model2.getUserInfoByTokenLogin(timestamp)
                )
            }
        }

    }


    /**
     * Hides the account views and turns tvLogin into an entry to the code-login fragment.
     */
    private fun loadNoUserInfo() {
        binding.tvUid.visibility = View.GONE
        binding.tvLogout.visibility = View.GONE
        binding.blllAccount.visibility = View.GONE
        // throttleFirst passes the first tap and drops any further taps during the next 2000 ms,
        // so a double tap opens the fragment only once.
        RxView.clicks(binding.tvLogin)
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe {
                openLoginActivity(this)
            }

    }
    private fun initRequest() {

    }

    override fun initLayoutUpdate(info: CommonUI):Int{
        return 0
    }


    /**
     * Removes the current account and rebuilds the screen. The next stored account, if any, then
     * becomes lastUserInfo; otherwise the no-account layout appears.
     */
    override fun clearUserInfo() {
        GM.removeUserInfo(lastUserInfo)
        loadUserInfo()
    }

    /**
     * 使用浏览器打开url
     */
    private fun openUrl(context: Context, url: String) {
        // The package name is sent as Browser.EXTRA_APPLICATION_ID so that the browser can reuse
        // one window for links opened by this app. When no activity can handle the intent, the
        // failure is logged and not thrown.
        val uri: Uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.putExtra(
            Browser.EXTRA_APPLICATION_ID,
            context.packageName
        )
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            Log.w("URLSpan", "Actvity was not found for intent, $intent")
        }
    }

    /**
     * Shows the content area and the frame, hides every fragment already created, and then either
     * creates and adds the fragment for the code or shows the stored one. A code with no case,
     * such as 8, leaves all fragments hidden in an empty frame.
     */
    private fun setFragments(fragmentCode: Int) {
        Log.e("setFragments", " setFragments $fragmentCode")
        binding.layoutContent.visibility = View.VISIBLE
        binding.tvLogin.visibility = View.GONE
        binding.blllAccount.visibility = View.GONE
        binding.frameLayout.visibility = View.VISIBLE
        hideFragments()
        when (fragmentCode) {
            //登录
            0 -> {
                if (mFragments[0] == null) {
                    val loginByCodeFragment = LoginByCodeFragment()
                    loginByCodeFragment.skipFragmentCallback = this
                    mFragments[0] = loginByCodeFragment
                    // The container id comes from the mvvmhabit module's R class. The tag names
                    // the fragment inside the fragment manager.
                    addFragment(com.priretia.mvvmhabit.R.id.frameLayout, loginByCodeFragment, "LoginByCode")
                } else {
                    showFragment(mFragments[0])
                }
            }
            1 -> {
                if (mFragments[1] == null) {
                    val loginByPwdFragment = LoginByPwdFragment()
                    loginByPwdFragment.skipFragmentCallback = this
                    mFragments[1] = loginByPwdFragment
                    addFragment(com.priretia.mvvmhabit.R.id.frameLayout, loginByPwdFragment, "LoginByPwd")
                } else {
                    showFragment(mFragments[1])
                }
            }
            //注册去注册
            2 -> {
                //注册
                if (mFragments[2] == null) {
                    val regFragment = RegFragment()
                    regFragment.skipFragmentCallback = this
                    mFragments[2] = regFragment
                    addFragment(com.priretia.mvvmhabit.R.id.frameLayout, regFragment, "Reg")
                } else {
                    showFragment(mFragments[2])
                }
            }
            //忘记密码
            6 -> {
                if (mFragments[6] == null) {
                    val forgetFragment = ForgetFragment()
                    forgetFragment.skipFragmentCallback = this
                    mFragments[6] = forgetFragment
                    addFragment(com.priretia.mvvmhabit.R.id.frameLayout, forgetFragment, "Forget")
                } else {
                    showFragment(mFragments[6])
                }
            }
            //设置密码
            7 -> {
                if (mFragments[7] == null) {
                    val setPwdFragment = SetPwdFragment()
                    setPwdFragment.skipFragmentCallback = this
                    mFragments[7] = setPwdFragment
                    addFragment(com.priretia.mvvmhabit.R.id.frameLayout, setPwdFragment, "SetPwd")
                } else {
                    showFragment(mFragments[7])
                }
            }

            //切换账号
            5 -> {
                if (mFragments[5] == null) {
                    val switchAccountFragment = SwitchAccountFragment()
                    switchAccountFragment.skipFragmentCallback = this
                    mFragments[5] = switchAccountFragment
                    addFragment(com.priretia.mvvmhabit.R.id.frameLayout, switchAccountFragment, "SwitchAccount")
                } else {
                    showFragment(mFragments[5])
                    // A reused switch-account fragment is told to reload, so accounts added or
                    // removed since it was created are reflected.
                    val switchAccountFragment = mFragments[5] as SwitchAccountFragment
                    switchAccountFragment.loadUserInfo()
                }
            }
            3 -> {
                if (mFragments[3] == null) {
                    val noticeFragment = NoticeFragment()
                    noticeFragment.skipFragmentCallback = this
                    mFragments[3] = noticeFragment
                    addFragment(com.priretia.mvvmhabit.R.id.frameLayout, noticeFragment, "Notice")
                } else {
                    showFragment(mFragments[3])
                }
            }
            4 -> {
                if (mFragments[4] == null) {
                    val upgradeFragment = UpgradeFragment()
                    upgradeFragment.skipFragmentCallback = this
                    mFragments[4] = upgradeFragment
                    addFragment(com.priretia.mvvmhabit.R.id.frameLayout, upgradeFragment, "Upgrade")
                } else {
                    showFragment(mFragments[4])
                }
            }
            //绑定手机
            9 -> {
                if (mFragments[9] == null) {
                    val bindPhoneFragment = BindPhoneFragment()
                    // The double-bang assertions throw NullPointerException if the type 3 response
                    // carried no tmpToken or no loginType.
                    bindPhoneFragment.tmpToken = tokenTmpEntity.tmpToken!!
                    bindPhoneFragment.loginType = tokenTmpEntity.loginType!!
                    bindPhoneFragment.skipFragmentCallback = this
                    mFragments[9] = bindPhoneFragment
                    addFragment(com.priretia.mvvmhabit.R.id.frameLayout, bindPhoneFragment, "BindPhoneAcc")
                } else {
                    // A reused bind-phone fragment takes the token of this sign-in, not the first one.
                    val bindPhoneFragment = mFragments[9] as BindPhoneFragment
                    bindPhoneFragment.tmpToken = tokenTmpEntity.tmpToken!!
                    bindPhoneFragment.loginType = tokenTmpEntity.loginType!!
                    showFragment(bindPhoneFragment)
                }
            }
        }
    }

    /**
     * Hides each non-null slot, so only the fragment that setFragments shows afterwards is
     * visible.
     */
    private fun hideFragments() {
        val N = mFragments.size
        for (i in 0 until N) {
            if (mFragments[i] != null) {
                hideFragment(mFragments[i])
            }
        }
    }

    /**
     * resetCube is called on every skip with the same arguments that onCreate passes to initCube.
     * Code -1 resets to the start view, 100 ends the loading state, 101 starts it, 102 finishes
     * with RESULT_OK, and any other code is a fragment code.
     */
    override fun skipTo(fragmentCode: Int) {
        resetCube("kXKiHg8pSW4V+bGFmcvtGQ", "com.priretia.main.activity.LoginActivity")
        if (-1 == fragmentCode) {
            //显示初始页
            setFragments(0)
            loadUserInfo()
            binding.layoutContent.visibility = View.GONE
        } else if (100 == fragmentCode) {
            binding.llLoading.visibility = View.GONE
            binding.tvLoadingLine.visibility = View.GONE
            binding.frameLayout.visibility = View.VISIBLE
        } else if (101 == fragmentCode) {
            binding.tvLoading.text = getString(R.string.login_ing)
            // The animated loading image is read from the app's assets folder. The frame becomes
            // INVISIBLE rather than GONE, so its layout space is kept while loading.
            Glide.with(this).asDrawable().load("file:///android_asset/loading_login.gif")
                .into(findViewById<ImageView>(R.id.iv_loading)!!)
            binding.ivLoading.visibility = View.VISIBLE
            binding.llLoading.visibility = View.VISIBLE
            binding.tvLoadingLine.visibility = View.VISIBLE
            binding.frameLayout.visibility = View.INVISIBLE
        } else if (102 == fragmentCode) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            setFragments(fragmentCode)
        }
    }

    override fun finish() {
        // Because the transition is overridden right after super.finish(), closing has no enter
        // animation and a fade-out exit.
        super.finish()
        overridePendingTransition(0, R.anim.suplayer_anim_alpha_out)
    }

    /**
     * Flips the stored "is_release" flag and relaunches the app. If reading the flag throws, the
     * value is taken as null, and the else branch then sets it to true. The method always returns
     * false.
     */
    fun onChangeEnvClick(): Boolean {
        val releaseVal: Boolean? = try {
            getManager().getBoolean("is_release", false)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        if (null != releaseVal && releaseVal) {
            set("is_release", false)

            binding.changeEnv.text = "测试环境" + NPC.ENV
            AppUtils.relaunchApp()
        } else { //进入正式环境
            set("is_release", true)

            AppUtils.relaunchApp()
            binding.changeEnv.text = "正式环境" + NPC.ENV
        }
        return false
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun initVM(): Class<MainVm>? {
        return MainVm::class.java

    }

    /**
     * Shows the code-login fragment inside this activity. The activity argument is not read.
     */
    fun openLoginActivity(activity: Activity) {
        setFragments(0)
    }

    /**
     * Handles results of the requests queued through addRequest, matched by _type. The success,
     * fail and no-network paths are taken in that order of checks. The method always returns 0.
     */
    override fun initServerResponse(info: CommonResponse<*>):Int{
        if (info.success()) {
            when(info._type) {
                1 -> {
                    val tokenEntity = info.data as TokenEntity
                    GM.setToken(tokenEntity.token)
                    // A hasPassword of exactly 1 leads to the type 2 user-info request. A null or
                    // any other value first ends the loading state (100) and then opens the
                    // set-password fragment (7).
                    if (tokenEntity.hasPassword != null && tokenEntity.hasPassword == 1) {
                        val timestamp = Date().time
                        viewModel.addRequest(
                            2,
                            false,
                            true,
                            viewModel.model.getUserInfoByToken(timestamp),
                            viewModel.model2.getUserInfoByToken(timestamp)
                        )
                    } else {
                        skipTo(100)
                        skipTo(7)
                    }
                }

                2 -> {
                    // Saves the profile, puts its appUserID into the shared request header, and
                    // records a LocalUserInfoEntity with the current time and the token set
                    // earlier. This entry is what later feeds the stored-account list.
                    val userInfo = info.data as UserInfoEntity
                    GM.saveUserInfo(userInfo)
                    BaseInterceptor.myHeader.setAppUserId(userInfo.appUserID)
                    val timestamp = Date().time
                    GM.addUserInfo(
                        LocalUserInfoEntity(
                            userInfo,
                            timestamp,
                            GM.getToken()
                        )
                    )
                    skipTo(102)
                }
                // For the WeChat code login, tokenType 0 follows the same path as type 1, using
                // the nested sessionResponseDTO. A null or any other tokenType opens the
                // bind-phone fragment (9), which reads the tokenTmpEntity assigned just above.
                3 -> {
                    hideLoading()
                    tokenTmpEntity = info.data as TokenTmpEntity
                    val tokenType = tokenTmpEntity.tokenType
                    if (tokenType != null && tokenType == 0) {
                        // When sessionResponseDTO is null, the token is set to null, and the check
                        // below then goes to the set-password path.
                        GM.setToken(if (tokenTmpEntity.sessionResponseDTO != null) tokenTmpEntity.sessionResponseDTO!!.token else null)
                        if (tokenTmpEntity.sessionResponseDTO != null && tokenTmpEntity.sessionResponseDTO!!.hasPassword != null && tokenTmpEntity.sessionResponseDTO!!.hasPassword == 1) {
                            val timestamp = Date().time
                            viewModel.addRequest(
                                2,
                                false,
                                true,
                                viewModel.model
                                    .getUserInfoByToken(timestamp),
                                viewModel.model2.getUserInfoByToken(timestamp)
                            )
                        } else {
                            skipTo(100)
                            skipTo(7)
                        }
                    } else {
                        skipTo(9)
                    }
                }

            }
        } else {
            if (info.fail()) {
                // Failures with type 90001 are ignored here. Every other failure ends loading,
                // returns to the account view and shows the server message.
                if (90001 != info._type) {
                    skipTo(100)
                    binding.layoutContent.visibility = View.GONE
                    loadUserInfo()
                    Toasts.show(info.getMsg())
                }
            } else {
                //无网络
                skipTo(100)
                binding.layoutContent.visibility = View.GONE
                loadUserInfo()
                // The generic no-network toast is shown only when the response carries no message
                // of its own.
                if (StringUtils.isEmpty(info.getMsg())) Toasts.show(R.string.no_network)
            }
        }
        return 0

    }
}
