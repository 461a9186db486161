/*
 * Runs a suspending block on the main thread and reports its end to plain callbacks: success once
 * the block returns, or error with whatever it threw.
 */
package com.sylatix.gateway.android.sdk

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object CoroutineWrapper {

    fun main(success: () -> Unit, error: (Throwable) -> Unit, block: suspend CoroutineScope.() -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                error(t)
                return@launch
            }
            success()
        }
    }
}
