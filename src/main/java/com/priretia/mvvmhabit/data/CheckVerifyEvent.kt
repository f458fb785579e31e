/*
 * Holds a verification outcome flag and message; either may be null.
 */
package com.priretia.mvvmhabit.data

data class CheckVerifyEvent(var isSuccess:Boolean?, var msg : String?)
