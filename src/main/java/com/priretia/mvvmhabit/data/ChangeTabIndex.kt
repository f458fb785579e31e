/*
 * Carries a target tab index and coin market; both may be null.
 */
package com.priretia.mvvmhabit.data

data class ChangeTabIndex(var tabIndex: Int?, var coinMarket: String?)
