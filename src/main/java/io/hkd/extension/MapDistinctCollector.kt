/*
 * Each value is passed through transform, and the result is emitted to the wrapped collector one
 * for one.
 */
package io.hkd.extension

import kotlinx.coroutines.flow.FlowCollector

class MapDistinctCollector<T, R>(
    private val collector: FlowCollector<R>,
    private val transform: suspend (T) -> R
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(transform(value))
    }
}
