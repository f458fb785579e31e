/*
 * Carries a refresh flag plus the id that flag refers to.
 */
package com.priretia.mvvmhabit.noticeManager

data class NoticePushEntity(
    var refreshData: Boolean?,
    var id: String?    //需要刷新数据所属的id
)
