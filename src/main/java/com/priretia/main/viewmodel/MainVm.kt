package com.priretia.main.viewmodel

import android.app.Application
import com.priretia.mvvmhabit.game.role.BaseVM

/** The login screen's and its fragments' view model: the account server's API and the requests in flight. */
class MainVm(application: Application) : BaseVM(application)
