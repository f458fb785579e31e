/*
 * Invite reward figures made Parcelable by @Parcelize, which generates writeToParcel and the
 * CREATOR from the constructor fields.
 */
package com.priretia.mvvmhabit.entities

import android.os.Parcelable

import java.math.BigDecimal

import kotlinx.parcelize.Parcelize

@Parcelize
data class InviteRewardInfo(
    var positionAmount: BigDecimal? = BigDecimal.ZERO, // 总仓位
    var baseRate: String? = "", // 基础佣金

    var commissionRate: String? = null,
    var commissionInviteesRate: String? = null
) :Parcelable
