/*
 * Splash screen that waits one second after each resume, then either shows the user agreement
 * dialog on first launch or finishes. initFlow stores any incoming intent data, sets the view
 * model's act type to -1, creates the handler and makes the navigation bar transparent. When the
 * user accepts, the dialog clears the first-open flag, reports an event and routes on; when the
 * user refuses, the activity finishes.
 */
package com.priretia.main.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.priretia.main.R
import com.priretia.main.databinding.ActivitySplashBinding
import com.priretia.main.viewmodel.LoginVm
import com.priretia.mvvmhabit.game.GM
import com.priretia.mvvmhabit.game.role.BaseA
import com.priretia.mvvmhabit.game.store.CommonResponse
import com.priretia.mvvmhabit.game.store.CommonUI
import com.priretia.mvvmhabit.utils.EventReport
import com.priretia.mvvmhabit.utils.Toasts
import com.priretia.mvvmhabit.utils.getManager
import com.priretia.mvvmhabit.view.UserAgreementDialog
import com.gyf.immersionbar.ImmersionBar

import org.json.JSONObject

//是否显示新手引导
const val IS_SHOW_GUIDE = "is_show_guide"

class SplashActivity: BaseA<ActivitySplashBinding, LoginVm>() {
    /**
     * Gates the delayed check in onResume; nothing here sets it to false.
     */
    var hasStartGif = true
    private var outsideUri: String? = null //启动页：记录scheme值

    override fun initLayout(savedInstanceState: Bundle?): Int {
        needDefaultStatusBar = false
        return R.layout.activity_splash
    }

    override fun onResume() {
        super.onResume()
        if (hasStartGif) {
            // Creates the handler if initFlow has not already done so.
            if (handler == null) initHandler()
            // Drops any pending check so that resuming again within the second leaves only one
            // check queued.
            handler.removeCallbacksAndMessages(null)
            // A missing "First_Open_App" value counts as true, so a fresh install sees the dialog.
            handler.postDelayed({ if (getManager().getBoolean("First_Open_App", true)) showUserAgreementDialog() else routeNext() }, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launcher start into a task where this activity is not the root finishes this extra
        // splash instance.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action == Intent.ACTION_MAIN) {
            finish()
        }
    }

    override fun initFlow(): Int {
        getScheme()
        viewModel.initActType(-1)
        initHandler()
        ImmersionBar.with(this).transparentNavigationBar().init()
        setStatuBarVisibility(1)
        return 0
    }

    private fun getScheme() {
        if (intent.data != null) {
            outsideUri = intent.data?.toString()
        }
    }

    private fun getPackageInfo() {

    }

    //页面跳转
    internal fun routeNext() {
        // Reached from the timed check and after the agreement is accepted.
        finish()
    }

    override fun onClickView(view: View) {
    }

    override fun initServerResponse(common: CommonResponse<*>): Int {
        common.success()
        return 0
    }

    override fun initLayoutUpdate(common: CommonUI): Int {
        return 0
    }

    override fun initArgument(): Int {
        return 0
    }

    fun showUserAgreementDialog() {
        val dialog = UserAgreementDialog(this@SplashActivity)
        dialog.refreshData(
            this@SplashActivity.getString(R.string.refuse),
            this@SplashActivity.getString(R.string.agree),
            object : UserAgreementDialog.OnDialogDismiss {
                override fun onDismiss(needRequestHttp: Boolean) {
                    // A true flag is treated as refusal: the dialog closes and the splash
                    // finishes.
                    if (needRequestHttp) {
                        //不同意就退出，销毁页面
                        dialog.dismiss()
                        this@SplashActivity.finish()
                    } else {
                        //同意则继续走登录流程
                        if (dialog.isReadAgree) {
                            // Later resumes then skip the dialog and call routeNext directly.
                            GM.Asp.put("First_Open_App", false)
                            dialog.dismiss()
                            //上报用户阅读协议
                            val eventData = JSONObject().put("loginStep", 2)
                            // Sends event "2001" with the body {"loginStep":2}.
                            EventReport.eventReport(viewModel,this@SplashActivity,"2001",eventData.toString())
                            routeNext()
                        } else {
                            Toasts.show(
                                this@SplashActivity.getString(R.string.please_read_and_agree)
                            )
                        }
                    }
                }
            })
    }

    override fun initVM(): Class<LoginVm> = LoginVm::class.java

    override fun clearUserInfo(){

    }

}
