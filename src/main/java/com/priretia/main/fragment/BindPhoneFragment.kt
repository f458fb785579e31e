/*
 * Drives a two-step phone binding screen: the user picks an area code and enters a number, asks
 * for a verification code, then types that code to bind. Click handlers build parameter maps from
 * tmpToken, loginType and the joined area code and number, and queue requests of type 1 and type 2
 * through viewModel.addRequest. initServerResponse branches on the same types, stores the returned
 * token, and then either queues a type 4 user-info request or hands navigation to
 * skipFragmentCallback with a numeric target. Whether tvLogin is visible tells the handlers which
 * step is on screen, and a 60-second coroutine countdown locks tvGetCode until it ends.
 */
package com.priretia.main.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priretia.main.R
import com.priretia.main.databinding.FragmentBindPhoneBinding
import com.priretia.main.features.main.AreaItemAdapter
import com.priretia.main.viewmodel.MainVm
import com.priretia.mvvmhabit.entity.LocalUserInfoEntity
import com.priretia.mvvmhabit.entity.TokenEntity
import com.priretia.mvvmhabit.entity.UserInfoEntity
import com.priretia.mvvmhabit.game.GM
import com.priretia.mvvmhabit.game.equip.PopupWindowUtil
import com.priretia.mvvmhabit.game.mounts.PopupWindowConvert
import com.priretia.mvvmhabit.game.role.BaseLF
import com.priretia.mvvmhabit.game.store.CommonResponse
import com.priretia.mvvmhabit.game.store.CommonUI
import com.priretia.mvvmhabit.listener.ResultListener
import com.priretia.mvvmhabit.utils.DialogUtils
import com.priretia.mvvmhabit.utils.Toasts
import com.priretia.mvvmhabit.view.SatoFormCodeView

import io.hkd.util.onClick

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import me.goldze.mvvmhabit.http.interceptor.BaseInterceptor
import me.goldze.mvvmhabit.utils.StringUtils

class BindPhoneFragment : BaseLF<FragmentBindPhoneBinding, MainVm>() {
    /**
     * Sent unchanged as loginType in both the type 1 and type 2 requests; nothing shown here
     * assigns it, so it keeps 0 unless set from outside.
     */
    var loginType: Int = 0
    /**
     * Sent as tmpToken in both requests; it stays empty unless assigned from outside before the
     * clicks.
     */
    var tmpToken: String = ""
    /**
     * Stays null until the popup's viewCreate runs, and is replaced with a new adapter each time
     * it does.
     */
    var itemAdapter: AreaItemAdapter? = null
    var isShowPwd: Boolean = false
    /**
     * All navigation goes through this; while it is null, every skipTo call is skipped through the
     * ?. operator and the screen stays as it is.
     */
    var skipFragmentCallback: BaseLF.SkipFragmentCallback? = null

    /**
     * Built by initPop during initFlow; showPop does nothing while it is null.
     */
    var popupWindow: PopupWindow? = null
    override fun initLayout(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_bind_phone
    }

    override fun initArgument(): Int {
        return 0
    }

    override fun initFlow(): Int {
        super.initFlow()
        initCube("kXKiHg8pSW4V+bGFmcvtGQ", "com.priretia.main.fragment.LoginByQuickFragment")

        // Back first leaves the code step: if tvLogin is hidden, the code views are hidden and the
        // phone entry views and title are restored; only from the phone entry step does it call
        // skipTo(0).
        binding.ivBack.onClick {
            if (binding.tvLogin.visibility == View.GONE) {
                binding.tvLogin.visibility = View.VISIBLE
                binding.blllAccount.visibility = View.VISIBLE
                binding.tvSendTo.visibility = View.GONE
                binding.tvGetCode.visibility = View.GONE
                binding.sfcvCode.visibility = View.GONE
                binding.tvTitle.text = getString(R.string.bind_account)
            } else {
                skipFragmentCallback?.skipTo(0)
            }
        }

        // An empty phone field stops here with a toast, so no request is queued and no countdown
        // starts.
        binding.tvLogin.onClick {
            if (StringUtils.isEmpty(
                    binding.etPhoneNum.text.toString()
                )
            ) {
                Toasts.show(getString(R.string.please_input_phone))
                return@onClick
            }
            // The phone value is the area code text, one space, then the number; with area code
            // text A and number N, both tvSendTo and the request get "A N".
            binding.tvSendTo.text =
                getString(R.string.code_send_to, binding.tvAreaCode.text.toString()+" "+binding.etPhoneNum.text.toString())
            var map = viewModel.setParams(
                "tmpToken",
                tmpToken,
                "phone",binding.tvAreaCode.text.toString()+" "+binding.etPhoneNum.text.toString(),
                "loginType",
                loginType,

                )
            // Queued as type 1, which matches the _type 1 branch in initServerResponse. The views
            // switch to the code step only there, on success, while the title and the countdown
            // change right away.
            viewModel.addRequest(
                1,
                false,
                true,
                viewModel.model.sendPhoneBindAcc(map),
                viewModel.model2.sendPhoneBindAcc(map)
            )
            countdown()
            binding.tvTitle.text = getString(R.string.input_msg_code)

        }
        // Leaves with skipTo(-1), then resets the views and the title to the phone entry step.
        binding.ivExit.onClick {
            skipFragmentCallback?.skipTo(-1)
            binding.tvLogin.visibility = View.VISIBLE
            binding.blllAccount.visibility = View.VISIBLE
            binding.tvSendTo.visibility = View.GONE
            binding.tvGetCode.visibility = View.GONE
            binding.sfcvCode.visibility = View.GONE
            binding.tvTitle.text = getString(R.string.bind_account)
        }
        binding.sfcvCode.setCodeViewCallback(object :
            SatoFormCodeView.CodeViewCallback {
            // Sends the entered code with the same joined phone string as the type 1 request,
            // queued as type 2.
            override fun doCheck(code: String?) {
                Toasts.show("doCheck$code")

                var map = viewModel.setParams(
                    "tmpToken",
                    tmpToken,
                    "loginType",
                    loginType,
                    "phone",
                    binding.tvAreaCode.text.toString()+" "+binding.etPhoneNum.text.toString(),
                    "verifyCode",
                    code
                )
                viewModel.addRequest(
                    2,
                    false,
                    true,
                    viewModel.model.registerPhoneBind(map),
                    viewModel.model2.registerPhoneBind(map)
                )

            }
        })

        binding.tvAreaCode.onClick {

            showPop()
        }
        // Repeats tvLogin's check and type 1 request and restarts the countdown, but leaves the
        // title unchanged.
        binding.tvGetCode.onClick {
            if (StringUtils.isEmpty(
                    binding.etPhoneNum.text.toString()
                )
            ) {
                Toasts.show(getString(R.string.please_input_phone))
                return@onClick
            }
            binding.tvSendTo.text =
                getString(R.string.code_send_to, binding.tvAreaCode.text.toString()+" "+binding.etPhoneNum.text.toString())
            var map = viewModel.setParams(
                "tmpToken",
                tmpToken,
                "phone",binding.tvAreaCode.text.toString()+" "+binding.etPhoneNum.text.toString(),
                "loginType",
                loginType,

                )
            viewModel.addRequest(
                1,
                false,
                true,
                viewModel.model.sendPhoneBindAcc(map),
                viewModel.model2.sendPhoneBindAcc(map)
            )
            countdown()
        }
        // Runs on every initFlow call, and each run replaces any earlier popup.
        initPop()
        initBus()
        return 0
    }

    /**
     * Success is checked first, then fail, then anything else; each non-success path calls
     * skipTo(100) before showing a message. The method always returns 0.
     */
    override fun initServerResponse(common: CommonResponse<*>): Int {
        if (common.success()) {
            when (common._type) {

                1 -> {
                    binding.tvLogin.visibility = View.GONE
                    binding.blllAccount.visibility = View.GONE
                    binding.sfcvCode.visibility = View.VISIBLE
                    binding.tvSendTo.visibility = View.VISIBLE
                    binding.tvGetCode.visibility = View.VISIBLE
                    // A code send answers no token: then only the view switches. A token is stored
                    // before the user-info request is queued, so that request can carry it.
                    val entity = common.data as? TokenEntity ?: return 0
                    GM.setToken(entity.token)
                    // A hasPassword of exactly 1 loads the user info as type 4; null or any other
                    // value goes to skipTo(7).
                    if (entity.hasPassword != null && entity.hasPassword == 1) {
                        var time = System.currentTimeMillis()
                        viewModel.addRequest(
                            4,
                            false,
                            true,
                            viewModel.model.getUserInfoByToken(time),
                            viewModel.model2.getUserInfoByToken(time)

                        )
                    } else {
                        skipFragmentCallback?.skipTo(7)
                    }
                }
                2 -> {
                    // A type 2 success must carry a TokenEntity, because this unchecked cast
                    // throws ClassCastException on any other payload.
                    val entity = common.data as TokenEntity
                    GM.setToken(entity.token)
                    if (entity.hasPassword != null && entity.hasPassword == 1) {
                        var time = System.currentTimeMillis()
                        viewModel.addRequest(
                            4,
                            false,
                            true,
                            viewModel.model.getUserInfoByToken(time),
                            viewModel.model2.getUserInfoByToken(time)

                        )
                    } else {
                        // Without a password this branch calls skipTo(100) before skipTo(7),
                        // whereas the type 1 branch calls only skipTo(7).
                        skipFragmentCallback?.skipTo(100)
                        skipFragmentCallback?.skipTo(7)
                    }
                }
                4 -> {
                    // The order matters: the user is saved, appUserID goes into the shared
                    // BaseInterceptor header, and then a LocalUserInfoEntity is recorded with the
                    // current time and the token stored earlier by branch 1 or 2. Only after that
                    // does skipTo(102) run.
                    var userInfo = common.data as UserInfoEntity
                    GM.saveUserInfo(userInfo)
                    BaseInterceptor.myHeader.setAppUserId(userInfo.appUserID)
                    GM.addUserInfo(
                        LocalUserInfoEntity(
                            userInfo,
                            System.currentTimeMillis(),
                            GM.getToken()
                        )
                    )
                    skipFragmentCallback?.skipTo(102)
                }
            }
        } else if (common.fail()) {
            skipFragmentCallback?.skipTo(100)
            var code = common.code
            // This code opens a dialog, and only a true result from it leads to skipTo(7).
            if (code.equals("400105101")) {//未设置密码
                DialogUtils.showSimpleHintDialog(
                    mActivity,
                    getString(R.string.tip),
                    getString(R.string.dialog_tip_set_pwd),
                    getString(R.string.cancel),
                    getString(R.string.confirm),
                    object : ResultListener {
                        override fun onResult(result: Boolean) {
                            if (result) {
                                skipFragmentCallback?.skipTo(7)
                            }
                        }
                    }
                )
            } else if (code != ("400100102") && code != "400100401")
            {
                //手机号不存在
                if (code.equals("400100103")) {
                    // Codes 400100102 and 400100401 end with no message. Of the remaining codes,
                    // only 400100103 and 400100219 show a toast, and any other failure code shows
                    // nothing.
                    Toasts.show(getString(R.string.no_account))
                } else {
                    if (code.equals("400100219")) {
                        Toasts.show(getString(R.string.phone_had_bind))
                    }
                }

            }


        } else {

            // A response that is neither success nor fail shows the server's msg as it is.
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


    fun showPop() {

        popupWindow?.showAsDropDown(binding.blllAccount, 0, 0)

    }

    private fun initPop() {

        popupWindow =
            PopupWindowUtil.createPopupWindow(activity, 0, R.layout.pop_area, object :
                PopupWindowConvert() {
                override fun viewCreate(viewHolder: BaseViewHolder, popupWindow: PopupWindow?) {

                    // Fills rvItems with four fixed area code strings, in this order, each time
                    // the popup view is created.
                    var rvItems = viewHolder.getView<RecyclerView>(R.id.rvItems)

                    itemAdapter = AreaItemAdapter()

                    var items = arrayListOf<String>()
                    items.add(getString(R.string.area_code_86))
                    items.add(getString(R.string.area_code_852))
                    items.add(getString(R.string.area_code_853))
                    items.add(getString(R.string.area_code_886))
                    itemAdapter?.submitList(items)
                    rvItems.adapter = itemAdapter

                    // Picking an area code fills it in and closes the popup
                    val callbacks = object : AreaItemAdapter.Callbacks {
                        override fun onItemClick(item: String) {
                            binding.tvAreaCode.text = item
                            // Here popupWindow is viewCreate's parameter, which shadows the field
                            // of the same name.
                            popupWindow?.dismiss()
                        }
                    }
                    itemAdapter?.setCallbacks(callbacks)

                }

                override fun onDismiss() {

                }


            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 10001 with RESULT_OK changes the area code. A null Intent or a missing
        // AreaCode extra passes null, which clears the text.
        if (10001 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                binding.tvAreaCode.text = data?.getStringExtra("AreaCode")
            }
        }
    }

    fun doRequest(keyword: String, pageNum: Int, pageSize: Int) {

    }

    /**
     * Holds the latest countdown so onDestroy can cancel it; a new countdown cancels the old one
     * first.
     */
    private var countdownJob: Job? = null

    /**
     * Does nothing when no countdown has been started.
     */
    private fun cancelCountdown() {

        countdownJob?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelCountdown()

    }

    /**
     * The 60 ticks are produced on Dispatchers.Default through flowOn, while onStart, onCompletion
     * and collect run in lifecycleScope on the main thread, which lets them touch binding.
     */
    private fun countdown() {
        cancelCountdown()
        countdownJob = lifecycleScope.launch {

            flow {
                // Emits 60 values, and a delay also follows the last one, so completion comes
                // about 60 seconds after the start, not 59.
                for (second in 60 downTo 1) {
                    emit(second.toString())
                    delay(1000)
                }
            }.flowOn(Dispatchers.Default)

                .onStart {

                    LogUtils.i("Test_LogUtils", "倒计时开始")
                    // tvGetCode stays disabled for the whole countdown; only onCompletion enables
                    // it again.
                    binding.tvGetCode.isEnabled = false

                }
                .onCompletion {
                    LogUtils.e("倒计时结束")
                    // onCompletion also runs when the job is cancelled or the flow fails, so the
                    // send_again text and the re-enable happen on every kind of ending.
                    binding.tvGetCode.text = getString(R.string.send_again)
                    binding.tvGetCode.isEnabled = true
                }
                .catch {
                    // catch sits after onCompletion, so an upstream error reaches this log only
                    // after onCompletion has already run.
                    LogUtils.e(it)
                }
                .collect {
                    // Each tick is only logged; the text of tvGetCode does not change during the
                    // countdown.
                    LogUtils.i("Test_LogUtils", "倒计时：$it")

                }

        }
    }


    private fun initRequest() {

    }

    override fun initLazyFlow(): Int {
        return 0

    }

    override fun initLayoutUpdate(common: CommonUI?): Int {
        return 0

    }

    private fun initBus() {

    }

    override fun initVM(): Class<MainVm> {
        return MainVm::class.java
    }
    companion object {

        const val TAG = "BindPhoneFragment"
    }

}
