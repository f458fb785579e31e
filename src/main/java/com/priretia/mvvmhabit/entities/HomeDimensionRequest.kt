/*
 * Groups a nullable coin market and mock type with a default Dimension.
 */
package com.priretia.mvvmhabit.entities

data class HomeDimensionRequest(
    val coinMarketType: String? = null,
    val mockType: Int? = null,
    val kLineBO: Dimension = Dimension()
)
