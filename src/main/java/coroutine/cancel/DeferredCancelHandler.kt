/*
 * Runs as a one-argument completion callback: the Throwable cause picks one of three hand-offs to
 * the object held in deferredState.b, and d is set to true on each path before the hand-off is
 * tried.
 */
package coroutine.cancel

import ce.h0_2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import t.b_2

/**
 * Passes the outcome of the deferred on to the held future: cancellation, failure or its value.
 */
class DeferredCancelHandler(
    val deferredState: b_2<Any?>,
    val continuation: h0_2<Any>
) : Lambda<Unit>(1), (Throwable?) -> Unit {
    override fun invoke(ex: Throwable?) {
        deferredState.apply {
            if (ex != null) {
                // CancellationException is tested first, so it never reaches the o branch, which
                // takes every other non-null cause.
                if (ex is CancellationException) {
                    d = true
                    val future = b
                    if (future != null && future.b.cancel(true)) {
                        // a, b and c are cleared only when the hand-off returns true; on false or
                        // a null b they all stay set.
                        a = null
                        b = null
                        c = null
                    }
                } else {
                    d = true
                    val future = b
                    if (future != null && future.b.o(ex)) {
                        a = null
                        b = null
                        c = null
                    }
                }
            } else {
                val value = continuation.g()
                d = true
                val future = b
                if (future != null && future.b.n(value)) {
                    a = null
                    b = null
                    c = null
                }
            }
        }
    }
}
