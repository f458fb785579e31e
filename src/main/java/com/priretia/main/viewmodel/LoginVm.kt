package com.priretia.main.viewmodel

import android.app.Application
import com.priretia.mvvmhabit.game.role.BaseVM

/** The splash screen's view model: it sends the user-agreement event report. */
class LoginVm(application: Application) : BaseVM(application)
