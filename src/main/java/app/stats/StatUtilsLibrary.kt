// Library members that R8 had merged into app.stats.StatUtils (segment pool, host
// canonicalisation, index checks, view-tree tags, coroutine and Cursor helpers, ...). Nothing in
// the app calls them. They were moved here unchanged from StatUtils.kt; this file is kept out of
// the build.
package app.stats

import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.appcompat.widget.WithHint
import androidx.core.view.allViews
import androidx.lifecycle.LifecycleOwner
import com.fast.ax.autoclicker.automatictap.EasyClickApplication
import com.fast.ax.autoclicker.automatictap.R
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper
import com.fast.ax.autoclicker.automatictap.util.FormatUtils
import com.google.android.gms.common.internal.l_2
import com.google.android.gms.internal.ads.zzboj
import com.google.android.gms.internal.ads.zzcee
import com.google.gson.internal.ObjectConstructor
import events.UsageEvent
import java.io.Closeable
import java.io.IOException
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Objects
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import prefs.StatPrefs

class StatUtils : l_2, ObjectConstructor<Any>, te.u_2, zzcee {

    override fun a(value: com.google.android.gms.common.api.i_2?) {}

    /**
     * Each call returns a new, empty LinkedHashSet.
     */
    override fun construct(): Any = LinkedHashSet<Any>()

    /**
     * An argument that is not an IBinder throws ClassCastException.
     */
    override fun zza(requestedCode: Any?): Any? = zzboj.zzb(requestedCode as IBinder?)

    fun recycleSegment(segment: ye.v_2) {

        // Only a segment whose f and g are both null is accepted; any other throws
        // IllegalArgumentException.
        require(segment.f == null && segment.g == null) { "Failed requirement." }

        if (segment.d) return

        // poolHead and poolByteCount are changed only under this lock, here and in takeSegment.
        synchronized(Companion) {

            // Each pooled segment counts as 8192 bytes against a 65536 cap, so at most 8 are held.
            // Beyond that the segment is dropped.
            val newSize = poolByteCount + 8192

            if (newSize <= 65536L) {

                poolByteCount = newSize

                segment.f = poolHead

                segment.c = 0

                segment.b = 0

                poolHead = segment
            }
        }
    }

    fun takeSegment(): ye.v_2 {

        synchronized(Companion) {

            poolHead?.let {

                poolHead = it.f

                it.f = null

                poolByteCount -= 8192

                return it
            }
        }

        // An empty pool gives a fresh segment, so the caller never sees null.
        return ye.v_2()
    }

    companion object {

        @JvmStatic
        fun applyParentHint(view: View, outAttrs: EditorInfo, ic: InputConnection?) {

            // A hint is filled only when an InputConnection exists and the editor has none. The
            // nearest ancestor implementing WithHint wins.
            if (ic == null || outAttrs.hintText != null) return

            var parent = view.parent

            // The walk stops at the first parent that is not a View.
            while (parent is View) {

                if (parent is WithHint) {
                    outAttrs.hintText = parent.hint
                    break
                }

                parent = parent.parent
            }
        }

        @JvmStatic
        fun createDataStore(
            name: String,
            corruptionHandler: i1.b_2?,
        ): j1.c_2 {
            // SupervisorJob keeps one failed child from cancelling the whole scope.
            val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            return j1.c_2(name, corruptionHandler, j1.a_2.a, scope)
        }

        @JvmStatic
        fun setBackPressedDispatcherOwner(view: View, onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner) {
            view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner)
        }

        @JvmStatic
        fun setLifecycleOwner(view: View, lifecycleOwner: LifecycleOwner?) {
            view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner)
        }

        @JvmStatic
        fun toCanonicalHost(host: String): String? {
            // If the input contains a :, it’s an IPv6 address.
            if (host.contains(":")) {
                // If the input is encased in square braces "[...]", drop 'em.
                val inetAddress = if (host.startsWith("[") && host.endsWith("]")) {
                    // The brackets are cut off by passing the range inside them, so "[::1]" and
                    // "::1" give the same result.
                    parseIpv6Address(1, host.length - 1, host)
                } else {
                    parseIpv6Address(0, host.length, host)
                } ?: return null

                val address = inetAddress.address
                if (address.size == 16) {
                    var longestRunOffset = -1
                    var longestRunLength = 0
                    run {

                        var i = 0

                        while (i < address.size) {

                            var currentRunOffset = i

                            while (currentRunOffset < 16 && address[currentRunOffset].toInt() == 0 &&
                                address[currentRunOffset + 1].toInt() == 0
                            ) {
                                currentRunOffset += 2
                            }

                            val currentRunLength = currentRunOffset - i

                            // Only a run of at least two zero groups (4 bytes) is shortened to
                            // "::". A strictly longer run is needed to replace the current one, so
                            // on a tie the first run wins. For example 2001:db8:0:0:1:0:0:1
                            // becomes "2001:db8::1:0:0:1".
                            if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                                longestRunOffset = i
                                longestRunLength = currentRunLength
                            }
                            i = currentRunOffset + 2
                        }
                    }

                    val result = StringBuilder()
                    var i = 0

                    while (i < address.size) {
                        if (i == longestRunOffset) {
                            result.append(':')
                            i += longestRunLength
                            // A run that reaches the end needs a second colon, so 1:0:0:0:0:0:0:0
                            // becomes "1::". A leading run gets its second colon from the next
                            // group's separator, as in "::1". An all-zero address gives "::".
                            if (i == 16) {
                                result.append(':')
                            }
                            continue
                        }

                        if (i > 0) {
                            result.append(':')
                        }

                        // Each group is printed as hex without leading zeros; bytes 0x0d,0xb8
                        // print as "db8".
                        result.append(Integer.toHexString(0xff and address[i].toInt() shl 8 or (address[i + 1].toInt() and 0xff)))
                        i += 2
                    }

                    return result.toString()
                } else if (address.size == 4) {
                    return inetAddress.hostAddress
                } else {
                    throw AssertionError("Invalid IPv6 address: '$host'")
                }
            }

            try {
                // Locale.US keeps the lowercasing independent of the device locale. IDN.toASCII
                // throws IllegalArgumentException for an invalid label, which is caught below and
                // mapped to null.
                val result = IDN.toASCII(host).lowercase(Locale.US)
                if (result.isEmpty()) return null

                // Confirm that the IDN ToASCII result doesn't contain any illegal characters.
                return if (result.any { c -> c <= '\u001f' || c >= '\u007f' || c in " #%/:?@[\\]" }) {
                    null
                } else {
                    result
                }
            } catch (e: java.lang.IllegalArgumentException) {
                return null
            }
        }

        @JvmStatic
        fun <K : Any?, V : Any?> singletonFirstEntry(map: LinkedHashMap<K, V>): Map<K, V> {
            // An empty map throws NoSuchElementException. The first entry is the oldest in
            // insertion order.
            val entry = map.entries.iterator().next()
            return Collections.singletonMap(entry.key, entry.value)
        }

        @JvmStatic
        fun appendJsonObject(appendable: StringBuilder, map: HashMap<String, String?>) {
            appendable.append("{")
            var isFirst = true
            // The key order follows HashMap iteration, not insertion. A null value is written as
            // JSON null and any other value as a quoted string, as in {"a":"1","b":null}.
            for (key in map.keys) {
                if (!isFirst) appendable.append(",")
                val value = map[key]
                appendable.append("\"")
                appendJsonString(appendable, key)
                appendable.append("\":")
                if (value == null) {
                    appendable.append("null")
                } else {
                    appendable.append("\"")
                    appendJsonString(appendable, value)
                    appendable.append("\"")
                }
                isFirst = false
            }
            appendable.append("}")
        }

        private fun appendJsonString(appendable: StringBuilder, s: String) {
            for (c in s) {
                when {
                    c == '"' || c == '\\' -> appendable.append('\\').append(c)
                    c < ' ' -> appendable.append(String.format(Locale.US, "\\u%04x", c.code))
                    else -> appendable.append(c)
                }
            }
        }

        @JvmStatic
        fun ArrayList<UsageEvent>.toEventBundles(): ArrayList<Bundle> {
            val bundles = ArrayList<Bundle>()

            for (i in this) {

                val param = Bundle()

                param.putInt("event_type", i.eventType)

                param.putLong("event_timestamp", i.eventTimestamp)

                bundles.add(param)
            }

            return bundles
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendValue(builder: StringBuilder, value: Any?, transform: Function1<Any?, CharSequence>?) {
            when {
                // A transform takes precedence, even for null. With no transform, a null value
                // falls into the CharSequence? branch and StringBuilder appends "null".
                transform !== null -> builder.append(transform(value))
                value is CharSequence? -> builder.append(value)
                value is Char -> builder.append(value)
                else -> builder.append(value?.toString())
            }
        }

        @JvmStatic
        suspend fun Array<Deferred<*>>.awaitAll(): Any? {

            // An empty array returns at once without suspending.
            if (isEmpty()) return emptyList<Any?>()

            val awaitAll = ce.c_2(this)
            return suspendCoroutineUninterceptedOrReturn { uCont ->
                val cont = ce.j_2<Any?>(1, uCont.intercepted())
                cont.t()
                val nodes = Array(size) { i ->
                    val deferred = this[i]
                    // Each deferred is started here, so a lazily started one cannot leave the wait
                    // hanging.
                    deferred.start()
                    val node = awaitAll.a_2(cont)
                    node.f = deferred.invokeOnCompletion(node)
                    node
                }
                val disposer = ce.c_2.b_2(nodes)
                for (node in nodes) {
                    ce.c_2.a_2.x.set(node, disposer)
                }
                // Dispose the handlers at once if the continuation is already complete, else on cancellation.
                if (ce.j_2.w.get(cont) !is ce.p1_2) {
                    disposer.f()
                } else {
                    cont.v(disposer)
                }
                cont.s()
            }
        }

        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, desc: String): String {
            return when {
                // A negative index is reported first, even when size is also negative.
                index < 0 -> {
                    FormatUtils.format("%s (%s) must not be negative", *arrayOf(desc, index))
                }

                size < 0 -> {
                    throw java.lang.IllegalArgumentException("negative size: $size")
                }

                else -> {
                    // Reached only when index > size, for example "index (5) must not be greater
                    // than size (3)".
                    FormatUtils.format(
                        "%s (%s) must not be greater than size (%s)",
                        *arrayOf(desc, index, size)
                    )
                }
            }
        }

        @JvmStatic
        fun notifyPoolingContainerListeners(view: View) {

            // A view with no holder gets an empty one stored in its tag, so each view then has a
            // holder. Listeners are invoked last-added first.
            view.allViews.forEach { child ->
                val holder = child.getTag(R.id.pooling_container_listener_holder_tag)
                        as e1.b_2?
                    ?: e1.b_2().also {
                        child.setTag(
                            R.id.pooling_container_listener_holder_tag,
                            it
                        )
                    }
                for (h in holder.a.indices.reversed()) {
                    holder.a[h].a()
                }
            }
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {

            // The valid range is 0 until size, so index == size fails here, while
            // checkPositionIndex accepts it.
            if (index < 0 || index >= size) {

                throw java.lang.IndexOutOfBoundsException(
                    when {
                        index >= 0 -> {

                            // A negative size throws IllegalArgumentException, not
                            // IndexOutOfBoundsException.
                            if (size < 0) {

                                throw java.lang.IllegalArgumentException("negative size: $size")
                            }

                            FormatUtils.format(
                                "%s (%s) must be less than size (%s)",
                                *arrayOf("index", index, size)
                            )
                        }

                        else -> FormatUtils.format("%s (%s) must not be negative", *arrayOf("index", index))
                    }
                )
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {

            if (index < 0 || index > size) {

                throw java.lang.IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
            }
        }

        @JvmStatic
        fun checkRangeBounds(startIndex: Int, endIndex: Int, size: Int) {

            // start must be in 0..size and end in start..size, so an empty range with start == end
            // passes. The message names a bad start first, then a bad end, then an end below
            // start.
            if (startIndex < 0 || endIndex < startIndex || endIndex > size) {

                throw java.lang.IndexOutOfBoundsException(
                    when {
                        startIndex in 0..size -> {
                            when (endIndex) {
                                in 0..size -> {
                                    FormatUtils.format(
                                        "end index (%s) must not be less than start index (%s)",
                                        *arrayOf(endIndex, startIndex)
                                    )
                                }

                                else -> badPositionIndex(endIndex, size, "end index")
                            }
                        }

                        else -> badPositionIndex(startIndex, size, "start index")
                    }
                )
            }
        }

        @JvmStatic
        fun closeSuppressing(closeable: Closeable?, cause: Throwable?) {

            if (closeable != null) {
                // With no pending cause a close failure propagates. With one, it is attached as
                // suppressed so the first exception is not masked.
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        cause.addSuppressed(closeException)
                    }
                }
            }
        }

        @JvmStatic
        fun parseIpv6Address(pos: Int, limit: Int, host: String): InetAddress? {
            // Parse a section containing at most 8 half-words, interpolating a "::" to fill the gaps
            // if present. E.g. "::ffff", "1:2:3:4:5:6:7:8", "1:2:3:4::8".
            val result = ByteArray(16)
            var byteCount = 0
            var pos = pos
            var compress = -1
            var groupOffset = -1

            while (pos < limit) {
                // A ninth group has no room left, so the input is rejected.
                if (byteCount == result.size) return null
                if (pos + 2 <= limit && host.regionMatches(pos, "::", 0, 2)) {
                    // An empty section like "::" to represent multiple zeros.
                    // There can be just one of these.
                    if (compress != -1) return null
                    pos += 2
                    // The "::" itself takes one zero group, and compress marks the byte right
                    // after it. For "::1", compress is 2, and the "1" group is later moved from
                    // bytes 2..3 to 14..15.
                    byteCount += 2
                    compress = byteCount
                    if (pos == limit) break
                } else if (byteCount != 0) {
                    // Expect a ":" separator between sections.
                    if (host.regionMatches(pos, ":", 0, 1)) {
                        ++pos
                    } else if (host.regionMatches(pos, ".", 0, 1)) {
                        // An IPv4 suffix: the last group is parsed again as dotted decimal.
                        if (!dottedDecimal(host, groupOffset, limit, result, byteCount - 2)) return null
                        byteCount += 2
                        break
                    } else {
                        return null
                    }
                }

                // Read a group of one to four hex digits.
                var value = 0
                groupOffset = pos

                while (pos < limit) {
                    val hexDigit = ne.c_2.p(host[pos])
                    if (hexDigit == -1) break
                    value = (value shl 4) + hexDigit
                    ++pos
                }

                val groupLength = pos - groupOffset

                // A group longer than four digits is rejected after the scan, so a value shifted
                // past 16 bits is never stored.
                if (groupLength == 0 || groupLength > 4) return null

                result[byteCount++] = (value ushr 8 and 255).toByte()
                result[byteCount++] = (value and 255).toByte()
            }

            if (byteCount == result.size) {
                return InetAddress.getByAddress(result)
            }

            // Fewer than 16 bytes without a "::" means too few groups, as in "1:2:3".
            if (compress == -1) return null
            // Expand a "::" to fill the gap.
            System.arraycopy(result, compress, result, result.size - (byteCount - compress), byteCount - compress)
            Arrays.fill(result, compress, compress + (result.size - byteCount), 0.toByte())
            return InetAddress.getByAddress(result)
        }

        private fun dottedDecimal(host: String, pos: Int, limit: Int, result: ByteArray, offset: Int): Boolean {
            var byteIndex = offset
            var pos = pos

            while (true) {
                if (pos >= limit) {
                    // The dotted part must fill exactly four bytes from offset; "1.2.3" is
                    // rejected.
                    return byteIndex == offset + 4
                }
                if (byteIndex == 16) {
                    return false
                }
                if (byteIndex != offset) {
                    if (host[pos] != '.') {
                        return false
                    }
                    ++pos
                }

                var decimalByte = 0
                val groupOffset = pos

                while (pos < limit) {
                    val c = host[pos]
                    if (c < '0' || c > '9') {
                        break
                    }
                    // A leading zero is rejected, so "01" fails while a lone "0" passes.
                    if (decimalByte == 0 && groupOffset != pos) {
                        return false
                    }
                    decimalByte = decimalByte * 10 + (c.code - '0'.code)
                    if (decimalByte > 255) {
                        return false
                    }
                    ++pos
                }

                // An empty octet, as in "1..2", is rejected.
                if (pos - groupOffset == 0) {
                    return false
                }
                result[byteIndex++] = decimalByte.toByte()
            }
        }

        @JvmStatic
        fun CoroutineContext.throwIfCancelled() {
            val job = get(Job.Key)

            if (job !== null && !job.isActive) {
                // A completed job is also not active, so this throws after completion too. A
                // context with no Job never throws.
                throw job.getCancellationException()
            }
        }

        @JvmStatic
        fun Cursor.getColumnIndexSafe(columnName: String): Int {

            val columnIndex = getColumnIndex(columnName)

            return when {
                columnIndex >= 0 -> {
                    columnIndex
                }

                else -> return getColumnIndexOrThrow("`$columnName`")
            }
        }

        @JvmStatic
        val isLgeOrSamsung: Boolean
            get() {
                val skuManufacturer = Build.MANUFACTURER
                // A null manufacturer compares as "" and gives false.
                return (skuManufacturer?.lowercase(Locale.ENGLISH)
                    ?: "") == "lge" || (skuManufacturer?.lowercase(Locale.ENGLISH) ?: "") == "samsung"
            }

        @JvmField
        val sharedInstance = StatUtils()

        @JvmField
        val fadeAnimIds = intArrayOf(
            com.davemorrissey.labs.subscaleview.R.anim.abc_fade_in,
            com.davemorrissey.labs.subscaleview.R.anim.abc_fade_out,
            com.davemorrissey.labs.subscaleview.R.anim.abc_grow_fade_in_from_bottom,
            com.davemorrissey.labs.subscaleview.R.anim.abc_popup_enter,
            com.davemorrissey.labs.subscaleview.R.anim.abc_popup_exit,
            com.davemorrissey.labs.subscaleview.R.anim.abc_shrink_fade_out_from_bottom,
            com.davemorrissey.labs.subscaleview.R.anim.abc_slide_in_bottom,
            com.davemorrissey.labs.subscaleview.R.anim.abc_slide_in_top,
            com.davemorrissey.labs.subscaleview.R.anim.abc_slide_out_bottom,
            com.davemorrissey.labs.subscaleview.R.anim.abc_slide_out_top,
            com.davemorrissey.labs.subscaleview.R.anim.abc_tooltip_enter,
            com.davemorrissey.labs.subscaleview.R.anim.abc_tooltip_exit,
            com.davemorrissey.labs.subscaleview.R.anim.btn_checkbox_to_checked_box_inner_merged_animation,
            com.davemorrissey.labs.subscaleview.R.anim.btn_checkbox_to_checked_box_outer_merged_animation,
            com.davemorrissey.labs.subscaleview.R.anim.btn_checkbox_to_checked_icon_null_animation,
        )

        @JvmField
        val instance = StatUtils()

        @JvmField
        var poolHead: ye.v_2? = null

        @JvmField
        var poolByteCount = 0L

        @JvmField
        val conditionFalseStatus = com.android.billingclient.api.c0_2("CONDITION_FALSE", 3)

        @JvmField
        val cardViewAttrs = intArrayOf(
            android.R.attr.minWidth,
            android.R.attr.minHeight,
            R.attr.cardBackgroundColor,
            R.attr.cardCornerRadius,
            R.attr.cardElevation,
            R.attr.cardMaxElevation,
            R.attr.cardPreventCornerOverlap,
            R.attr.cardUseCompatPadding,
            R.attr.contentPadding,
            R.attr.contentPaddingBottom,
            R.attr.contentPaddingLeft,
            R.attr.contentPaddingRight,
            R.attr.contentPaddingTop,
        )

        @JvmField
        val orientationAttrs = intArrayOf(
            android.R.attr.orientation
        )

        @JvmStatic
        fun calculateNewCapacity(capacity: Int): Int =

            when {

                capacity < 0 -> {

                    // A negative value is passed through unchanged.
                    capacity
                }

                // Small sizes just get one extra slot.
                capacity < 3 -> {

                    capacity + 1
                }

                capacity < 1 shl 30 -> {

                    (capacity / 0.75f + 1.0f).toInt()
                }

                else -> Int.MAX_VALUE
            }

        @JvmStatic
        fun Continuation<*>.ensureFrame() {
        }

        @JvmStatic
        fun toUnmodifiableSet(es: Array<Any>?): Set<*>? {
            // A null array, or a null element below, throws NullPointerException. A repeated
            // element throws IllegalArgumentException.
            val n = es!!.size
            val set = HashSet<Any?>(n)

            for (e in es) {
                Objects.requireNonNull<Any?>(e)
                if (!set.add(e)) {
                    throw IllegalArgumentException("duplicate element: $e")
                }
            }

            return Collections.unmodifiableSet(set)
        }

        @JvmStatic
        fun checkState(expression: String?, state: Boolean) {
            if (!state) {
                throw IllegalStateException(expression)
            }
        }

        @JvmStatic
        fun clampFloat(value: Float, min: Float, max: Float) =

            when {

                // With a NaN value both comparisons are false, so NaN is returned unchanged.
                value < min -> {

                    min
                }

                value > max -> {

                    max
                }

                else -> value
            }

        @JvmStatic
        fun clampInt(value: Int, min: Int, max: Int) =

            when {

                value < min -> {

                    min
                }

                value > max -> {

                    max
                }

                else -> value
            }

        @JvmStatic
        suspend fun joinAll(jobs: List<Job>) {
            // The jobs are joined one after another, so the total wait is set by the slowest. A
            // failed job does not stop the loop.
            for (job in jobs) {
                job.join()
            }
        }

    }
}
