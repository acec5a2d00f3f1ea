// Library members that R8 had merged into app.util.CommonUtils (instant-app probe, styleable
// arrays of library views, animator, Base64, flow, hash-table, Tasks and Okio helpers, the Glide
// transcoder, Firebase component factory, ...). Nothing in the app calls them. They were moved
// here unchanged from CommonUtils.kt; this file is kept out of the build.
package app.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Looper
import android.util.Base64

import com.android.billingclient.api.f0_2
import com.fast.ax.autoclicker.automatictap.R
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.play_billing.zzhl
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar

import component.ComponentContainer
import component.ComponentFactory

import coroutines.WorkHandle

import flow.ValueCollector
import flow.ValueFlow

import flowcontrol.AbortCollectionException

import image.transcode.ResourceTranscoder

import mapping.ValueMapper

import marker.Markers

import option.Options

import platform.PlatformHolder

import resource.Resource

import strategy.Strategy

import version.SdkVersions

import java.util.ArrayList
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.math.max

open class CommonUtils : ValueMapper, ResourceTranscoder, ComponentFactory, Strategy {
    companion object {
        @Suppress("deprecation")
        @JvmStatic
        @Synchronized
        fun isInstantApp2(context: android.content.Context): Boolean {
            val applicationContext = context.applicationContext
            // The cached answer is reused only for the same application context instance. A
            // different context recomputes it.
            if (appContext != null && instantAppCache != null && appContext === applicationContext) {
                return instantAppCache!!
            }
            instantAppCache = null
            if (SdkVersions.isAtLeastO()) {
                instantAppCache = applicationContext.packageManager.isInstantApp
            } else {
                // Before Android O there is no package-manager query, so the runtime class is
                // probed on the context's class loader.
                try {
                    context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                    instantAppCache = true
                } catch (_: ClassNotFoundException) {
                    instantAppCache = false
                }
            }
            appContext = applicationContext
            return instantAppCache!!
        }

        @JvmField
        var appContext: Context? = null

        @JvmField
        var instantAppCache: Boolean? = null

        @JvmField
        val colorAttrs = intArrayOf(
            R.attr.backgroundColor,
            R.attr.endColor,
            R.attr.startColor,
            R.attr.textColor
        )

        @JvmField
        val highlightViewAttrs = intArrayOf(
            R.attr.highlight_view_autoStart,
            R.attr.highlight_view_duration,
            R.attr.highlight_view_highlightColor,
            R.attr.highlight_view_highlightRotateDegrees,
            R.attr.highlight_view_highlightWidth,
            R.attr.highlight_view_repeatCount,
            R.attr.highlight_view_repeatMode,
            R.attr.highlight_view_startDirection
        )

        @JvmField
        val dropDownAttrs = intArrayOf(
            R.attr.arrowDrawable,
            R.attr.arrowTint,
            R.attr.backgroundSelector,
            R.attr.dropDownListPaddingBottom,
            R.attr.entries,
            R.attr.hideArrow,
            R.attr.popupTextAlignment,
            R.attr.textTint
        )

        @JvmField
        val checkBoxAttrs = intArrayOf(
            R.attr.check_base_color,
            R.attr.check_tick_color,
            R.attr.clickable,
            R.attr.radius,
            R.attr.rate,
            R.attr.uncheck_base_color
        )

        @JvmField
        val defaultInstance = CommonUtils()

        @JvmField
        val roundedImageAttrs = intArrayOf(
            android.R.attr.scaleType,
            R.attr.riv_border_color,
            R.attr.riv_border_width,
            R.attr.riv_corner_radius,
            R.attr.riv_corner_radius_bottom_left,
            R.attr.riv_corner_radius_bottom_right,
            R.attr.riv_corner_radius_top_left,
            R.attr.riv_corner_radius_top_right,
            R.attr.riv_mutate_background,
            R.attr.riv_oval,
            R.attr.riv_tile_mode,
            R.attr.riv_tile_mode_x,
            R.attr.riv_tile_mode_y
        )

        @JvmField
        val templateTypeAttrs = intArrayOf(R.attr.gnt_template_type)

        /**
         * Prepends an empty animator lasting as long as the longest animator in [list],
         * then plays all of them together.
         */
        @JvmStatic
        fun playAllTogether(animatorSet: AnimatorSet, list: ArrayList<Animator>) {
            var duration = 0L
            val size = list.size
            for (index in 0 until size) {
                val animator = list[index]
                duration = max(duration, animator.startDelay + animator.duration)
            }
            // The empty animator makes the set last at least as long as the latest-ending
            // animator. Animators of (delay 100, duration 300) and (0, 500) give it 500. It is
            // inserted into the caller's list, which this call mutates. An empty list gets a
            // spacer of 0.
            val spacer = ValueAnimator.ofInt(0, 0)
            spacer.duration = duration
            list.add(0, spacer)
            animatorSet.playTogether(list)
        }

        @JvmStatic
        fun isMainThread(): Boolean {
            return (Looper.myLooper() === Looper.getMainLooper())
        }

        @JvmStatic
        fun isWhitespaceOrSpace(ch: Char): Boolean {
            return (Character.isWhitespace(ch) || Character.isSpaceChar(ch))
        }

        @JvmStatic
        fun base64Encode(bytes: ByteArray?): String? {
            if (bytes == null) {
                return null
            }
            return Base64.encodeToString(bytes, 0)
        }

        @JvmStatic
        fun base64EncodeUrl(bytes: ByteArray?): String? {
            if (bytes == null) {
                return null
            }
            // Flags 11 combine NO_PADDING, NO_WRAP and URL_SAFE. Flags 0 above is DEFAULT, which
            // pads and wraps lines.
            return Base64.encodeToString(bytes, 11)
        }

        /**
         * Returns the first value emitted by [flow], or throws [NoSuchElementException]
         * if the flow completes without emitting.
         */
        @JvmStatic
        suspend fun <T> awaitFirst(flow: ValueFlow<T>): T {
            // A sentinel rather than null, so a flow that emits null still counts as having
            // emitted.
            var result: Any? = Markers.NO_ELEMENT
            val collector = object : ValueCollector<T> {
                override suspend fun emit(value: T) {
                    result = value
                    // Throwing stops the flow after the first value. The owner check below lets an
                    // abort raised by a different collector, such as a nested call, keep
                    // propagating.
                    throw AbortCollectionException(this)
                }
            }
            try {
                flow.collect(collector)
            } catch (e: AbortCollectionException) {
                if (e.owner !== collector) {
                    throw e
                }
            }
            if (result === Markers.NO_ELEMENT) {
                throw NoSuchElementException("Expected at least one element")
            }
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        @JvmStatic
        fun charsEqual(ch1: Char, ch2: Char, ignoreCase: Boolean): Boolean {
            if (ch1 == ch2) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            // Upper-casing alone does not unify every pair of letters, so the lower-case forms of
            // the upper-cased chars are compared as well.
            val upper1 = ch1.uppercaseChar()
            val upper2 = ch2.uppercaseChar()
            return !(upper1 != upper2 &&
                    java.lang.Character.toLowerCase(upper1) != java.lang.Character.toLowerCase(upper2))
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Accepts radix values from 2 to 36 only.
            if (!(2 <= radix && radix <= 36)) {
                throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
            }
        }

        @JvmStatic
        fun addSuppressedException(e: Throwable, exception: Throwable) {
            // Throwable refuses to suppress itself, so the same exception is never added to
            // itself.
            if (e !== exception) {
                PlatformHolder.implementations.addSuppressed(e, exception)
            }
        }

        @JvmStatic
        fun regionMatches(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
            // Offsets are not bounds-checked. The caller must keep both ranges inside their
            // arrays. A byteCount of 0 or less returns true.
            var i = 0
            while (i < byteCount) {
                if (a[i + aOffset] != b[bOffset + i]) {
                    return false
                }
                i++
            }
            return true
        }

        /**
         * Creates the smallest array type able to hold indices for a table of [size] buckets.
         */
        @JvmStatic
        fun createHashArray(size: Int): Any {
            // Sizes up to 256 fit in bytes and up to 65536 in shorts, because reads mask back to
            // unsigned. For example, 1024 gives a ShortArray, and 100 is rejected as not a power
            // of two.
            if (size < 2 || size > 0x40000000 || Integer.highestOneBit(size) != size) {
                throw IllegalArgumentException("must be power of 2 between 2^1 and 2^30: $size")
            } else {
                if (size <= 256) {
                    return ByteArray(size)
                }
                return if (size <= 65536) ShortArray(size) else IntArray(size)
            }
        }

        @JvmStatic
        fun writeHashEntry(index: Int, entry: Int, table: Any?) {
            if (table is ByteArray) {
                table[index] = entry.toByte()
            } else if (table is ShortArray) {
                table[index] = entry.toShort()
            } else {
                (table as IntArray)[index] = entry
            }
        }

        @JvmStatic
        fun readHashEntry(index: Int, table: Any?): Int {
            // Masking undoes sign extension, so a byte written as 200 reads back as 200, not -56.
            return if (table is ByteArray) {
                table[index].toInt() and 0xFF
            } else if (table is ShortArray) {
                table[index].toInt() and 0xFFFF
            } else {
                (table as IntArray)[index]
            }
        }

        /**
         * Unlinks the entry matching [key] (and [value], when [values] is given) from its bucket chain
         * and returns its index, or -1 if there is no such entry.
         */
        @JvmStatic
        fun removeFromHashTable(
            key: Any?,
            value: Any?,
            mask: Int,
            table: Any?,
            entries: IntArray,
            keys: Array<Any?>,
            values: Array<Any?>?
        ): Int {
            val hash: Int = com.google.android.play.core.appupdate.d_2.z(key)
            val tableIndex: Int = hash and mask
            // Buckets store an entry index plus one, so 0 means an empty bucket. With mask 0xFF,
            // hash 0x1234 uses bucket 0x34, and 0x1200 must match the entry's prefix bits.
            var next: Int = readHashEntry(index = tableIndex, table = table)
            if (next == 0) {
                return -1
            }
            // Each entry packs two fields: the bits under mask hold the next entry's index plus
            // one (0 ends the chain), and the bits above mask hold the high bits of the key's hash
            // value, so most mismatches are rejected without comparing keys.
            val hashPrefixMask: Int = mask.inv()
            val hashPrefix: Int = hash and hashPrefixMask
            var lastEntryIndex = -1
            while (true) {
                val entryIndex = next - 1
                val entry = entries[entryIndex]
                if ((entry and hashPrefixMask) == hashPrefix && com.google.android.play.core.appupdate.d_2.j(
                        key,
                        keys[entryIndex]
                    ) && (values == null || com.google.android.play.core.appupdate.d_2.j(value, values[entryIndex]))
                ) {
                    val newNext: Int = entry and mask
                    if (lastEntryIndex == -1) {
                        writeHashEntry(
                            index = tableIndex,
                            entry = newNext,
                            table = table
                        )
                    } else {
                        // Rewrites only the predecessor's link bits and keeps its own hash-prefix
                        // bits, splicing the removed entry out of the chain.
                        entries[lastEntryIndex] = newNext and mask or (entries[lastEntryIndex] and hashPrefixMask)
                    }
                    return entryIndex
                }
                next = entry and mask
                if (next == 0) {
                    return -1
                }
                lastEntryIndex = entryIndex
            }
        }

        @JvmStatic
        fun mergeValues(existing: Any?, value: Any?): Any? {
            val merged: Any?
            if (existing == null) {
                merged = value
            } else if (existing is ArrayList<*>) {
                @Suppress("UNCHECKED_CAST")
                merged = existing as ArrayList<Any?>
                merged.add(value)
            } else {
                val list = ArrayList<Any?>(4)
                list.add(existing)
                list.add(value)
                merged = list
            }
            return merged
        }

        @JvmStatic
        fun setResultOrException(status: Status, result: Any?, source: TaskCompletionSource<Any?>) {
            if (status.R()) {
                source.setResult(result)
            } else {
                source.setException(f0_2.k(status))
            }
        }

        @JvmStatic
        fun rethrowIfFatal(e: Throwable?) {
            // Only these error types are rethrown. Anything else, including null, returns
            // normally.
            when (e) {
                is VirtualMachineError -> throw e
                is ThreadDeath -> throw e
                is LinkageError -> throw e
            }
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // OR-ing detects either value being negative in one test. Subtracting avoids overflow
            // in offset + byteCount. With size 10 and offset 4, a byteCount of 6 passes and 7
            // throws.
            if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        /**
         * Collects [flow] into [collector] and returns the exception thrown upstream, or null.
         * Exceptions thrown by the collector itself, or caused by cancellation, are rethrown.
         */
        @JvmStatic
        suspend fun <T> executeSuspending(flow: ValueFlow<T>, collector: ValueCollector<T>): Throwable? {
            // Records whatever the wrapped collector throws, so a downstream failure can be told
            // apart from one raised by the flow itself.
            var fromDownstream: Throwable? = null
            try {
                flow.collect(object : ValueCollector<T> {
                    override suspend fun emit(value: T) {
                        try {
                            collector.emit(value)
                        } catch (e: Throwable) {
                            fromDownstream = e
                            throw e
                        }
                    }
                })
            } catch (e: Throwable) {
                val downstream = fromDownstream
                // Rethrown unchanged when it is the collector's own exception or the current job's
                // cancellation exception.
                if (!(downstream != null && downstream == e)) {
                    var cancelled = false
                    val job = coroutineContext[WorkHandle.Key]
                    if (job != null && job.isCancelled) {
                        val cancellation = job.getCancellationException()
                        cancelled = cancellation != null && cancellation == e
                    }
                    if (!cancelled) {
                        // Only the flow failed, so its exception is returned rather than thrown.
                        if (downstream == null) {
                            return e
                        }
                        // A cancellation from upstream is secondary to the collector's real
                        // failure, so the collector's exception wins and carries the other as
                        // suppressed.
                        if (e is CancellationException) {
                            addSuppressedException(downstream, e)
                            throw downstream
                        }
                        addSuppressedException(e, downstream)
                        throw e
                    }
                }
                throw e
            }
            return null
        }

        @JvmField
        val altInstance = CommonUtils()
    }

    /**
     * Throws ClassCastException unless the value is a zzhl.
     */
    override fun apply(value: Any?): Any? = (value as zzhl).zzd()

    /**
     * Returns the input resource unchanged. Options are ignored.
     */
    override fun transcode(resource: Resource<*>, options: Options): Resource<*> = resource

    override fun provideComponent(container: ComponentContainer): Any? =
        AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
}
