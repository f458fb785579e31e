/*
 * Checks that MapDistinctCollector passes every collected value through its transform to the
 * downstream collector.
 */
package io.hkd.extension

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class MapDistinctCollectorTest {
    @Test
    fun forwardsEachValueTransformed() = runBlocking {
        val got = mutableListOf<String>()
        // The repeated 2 comes out twice, so equal consecutive inputs are not dropped.
        flowOf(1, 2, 2).collect(MapDistinctCollector(FlowCollector { got.add(it) }) { "v$it" })
        assertEquals(listOf("v1", "v2", "v2"), got)
    }
}
