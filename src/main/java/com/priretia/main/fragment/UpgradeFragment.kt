/*
 * Shows the app's version name and code in one formatted string and offers an exit that reports -1
 * to skipFragmentCallback. The fragment sends no requests, so server responses are ignored and the
 * remaining hooks return 0.
 */
package com.priretia.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.priretia.main.R
import com.priretia.main.databinding.FragmentUpgradeBinding
import com.priretia.main.viewmodel.MainVm
import com.priretia.mvvmhabit.game.GM
import com.priretia.mvvmhabit.game.role.BaseLF
import com.priretia.mvvmhabit.game.store.CommonResponse
import com.priretia.mvvmhabit.game.store.CommonUI

import io.hkd.util.onClick

import me.goldze.mvvmhabit.utils.CommonUtils

/** The app's version. */
class UpgradeFragment : BaseLF<FragmentUpgradeBinding, MainVm>() {
    /**
     * Null until the host sets it; while it is null, the exit tap does nothing.
     */
    var skipFragmentCallback: BaseLF.SkipFragmentCallback? = null

    override fun initLayout(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_upgrade
    }

    override fun initFlow(): Int {
        super.initFlow()
        // The format string receives the name first and then the code, for example "2.1.0" and 21.
        binding.tvVersion.text = getString(R.string.login_upgrade_version, CommonUtils.getVersionName(mContext), CommonUtils.getVersionCode(mContext))
        binding.ivExit.onClick {
            skipFragmentCallback?.skipTo(-1)
        }
        return 0
    }

    override fun initServerResponse(common: CommonResponse<*>): Int {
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
