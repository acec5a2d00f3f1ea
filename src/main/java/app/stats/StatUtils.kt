/*
 * Keeps click-mode usage statistics in the MMKV store held by MmkvHolder, maps mode indexes 1 to 7
 * to string and icon resources, and sends ad revenue events to Firebase Analytics. Every statistic
 * goes through getStatLong and recordStatLong, so reads fall back to their default and writes are
 * skipped while MmkvHolder is not ready. recordModeUsage stores a start timestamp for a position,
 * and recordModeUsageTime later subtracts it from the current time, so the two are called as a
 * pair with the same position. logAdImpressionRevenue adds small impression values to a float
 * total and reports that total in batches once it reaches 0.01.
 */
package app.stats

import android.os.Bundle
import app.settings.MmkvHolder
import com.fast.ax.autoclicker.automatictap.EasyClickApplication
import com.fast.ax.autoclicker.automatictap.R
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper
import java.util.UUID

class StatUtils {

    companion object {

        @JvmStatic
        fun recordStatLong(value: Long, key: String) {
            // Writes are dropped silently while the store is not ready. getStatLong returns its
            // default in the same case.
            if (MmkvHolder.isReady()) {
                MmkvHolder.mmkv.encode(key, value)
            }
        }

        @JvmStatic
        fun recordModeSpeed(value: Long) {
            // Only a new maximum is stored: with 300 stored, a value of 250 changes nothing and
            // 420 replaces it.
            if (value > getStatLong("stat.mode-speed", 0)) {
                recordStatLong(value, "stat.mode-speed")
            }
        }

        @JvmStatic
        fun recordModeUsage(position: Int) {
            // Nothing is recorded when the application instance is not set.
            if (EasyClickApplication.instance == null) return

            // Absent counters read as 0, so the first use of a position stores 1 for that position
            // and adds 1 to the overall count.
            recordStatLong(
                getStatLong("stat.mode-usage-count.$position", 0) + 1,
                "stat.mode-usage-count.$position"
            )
            recordStatLong(getStatLong("stat.mode-usage-count", 0) + 1, "stat.mode-usage-count")
            // The start time that recordModeUsageTime measures this run from.
            recordStatLong(System.currentTimeMillis(), "stat.current-open-mode.$position")
        }


        @JvmStatic
        fun randomUuidString(): String {
            // Gives 32 hex characters, because the four hyphens of the standard UUID form are
            // removed.
            return UUID.randomUUID().toString().replace("-", "")
        }

        @JvmStatic
        fun recordModeUsageTime(position: Int) {

            val now = System.currentTimeMillis()
            // With no stored start, the default is now and elapsed is 0, so nothing is added. A
            // start of 10000 and a now of 13500 add 3500 ms to both the position total and the
            // overall total.
            val elapsed = now - getStatLong("stat.current-open-mode.$position", now)

            // This also skips a negative difference, which happens when the clock is set back
            // after the start was stored.
            if (elapsed > 0) {

                recordStatLong(getStatLong("stat.mode-usage.$position", 0) + elapsed, "stat.mode-usage.$position")
                recordStatLong(getStatLong("stat.mode-usage", 0) + elapsed, "stat.mode-usage")
            }
        }

        @JvmStatic
        fun getStatLong(key: String, value: Long): Long =
            when {
                MmkvHolder.isReady() -> {
                    // MMKV returns the given default when the key has never been written.
                    MmkvHolder.mmkv.decodeLong(key, value)
                }

                else -> value
            }

        @JvmField
        val excludedDevices = arrayOf(
            "OPPO_PADM00"
        )

        @Volatile
        @JvmField
        var initialized = false

        @JvmStatic
        fun getModeDescRes(index: Int) =

            when (index) {

                1 -> {
                    R.string.mode_1_desc
                }

                2 -> {
                    R.string.mode_2_desc
                }

                3 -> {
                    R.string.mode_3_desc
                }

                4 -> {
                    R.string.mode_4_desc
                }

                5 -> {
                    R.string.mode_5_desc
                }

                6 -> {
                    R.string.mode_6_desc
                }

                7 -> {
                    R.string.mode_7_desc
                }

                else -> {
                    0
                }
            }

        @JvmStatic
        fun getModeIconRes(index: Int) =

            when (index) {

                1 -> {
                    R.mipmap.v2_home_icon_5
                }

                2 -> {
                    R.mipmap.v2_home_icon_8
                }

                3 -> {
                    R.mipmap.v2_home_icon_9
                }

                4 -> {
                    R.mipmap.v2_home_icon_6
                }

                5 -> {
                    R.mipmap.v2_home_icon_4
                }

                6 -> {
                    R.mipmap.v2_home_icon_7
                }

                7 -> {
                    R.mipmap.v2_home_icon_3
                }

                else -> {
                    0
                }
            }

        @JvmStatic
        fun getModeTitleRes(index: Int) =

            when (index) {

                1 -> {
                    R.string.mode_1
                }

                2 -> {
                    R.string.mode_2
                }

                3 -> {
                    R.string.mode_3
                }

                4 -> {
                    R.string.mode_4
                }

                5 -> {
                    R.string.mode_5
                }

                6 -> {
                    R.string.mode_6
                }

                7 -> {
                    R.string.mode_7
                }

                else -> {
                    0
                }
            }

        // Reports 85% of the estimated revenue.
        @JvmStatic
        fun reportEstimatedRevenue(estimatedRevenue: Double) {

            // An estimate of 2.0 is sent as 1.7.
            val value = estimatedRevenue * 0.85

            try {
                val params = Bundle()

                params.putDouble("value", value)
                params.putString("currency", "USD")

                // Failures while building or logging the event are caught and printed, so they
                // never reach the caller.
                AnalyticsHelper.getInstance().firebaseAnalytics.logEvent("totals_ads_revenues", params)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun logAdImpressionRevenue(impressionValue: com.google.android.gms.ads.AdValue, adNetwork: String) {

            try {
                val params = Bundle()

                // valueMicros is in micros; 12000 becomes 0.012.
                val valueInMicros = impressionValue.valueMicros / 1e6

                params.putDouble("value", valueInMicros)
                params.putString("currency", "USD")

                // Turns the numeric AdValue precision codes into labels. Any code outside 0 to 3
                // is labeled "Invalid".
                val precisionType = when (impressionValue.precisionType) {
                    0 -> "UNKNOWN"
                    1 -> "ESTIMATED"
                    2 -> "PUBLISHER_PROVIDED"
                    3 -> "PRECISE"
                    else -> "Invalid"
                }

                params.putString("adNetwork", adNetwork)
                params.putString("precisionType", precisionType)

                // Ghi log sự kiện "ads_impression_revenues"
                AnalyticsHelper.getInstance().firebaseAnalytics.logEvent("ads_impression_revenues", params)

                // Cộng dồn doanh thu đã lưu
                val previousTotalRevenue =
                    (if (MmkvHolder.isReady()) MmkvHolder.mmkv.getFloat("totals_ads_revenues", 0.0f) else 0.0f) +
                        valueInMicros.toFloat()

                // Kiểm tra nếu tổng doanh thu đạt ngưỡng 0.01
                if (previousTotalRevenue.toDouble() >= 0.01) {
                    // Gửi sự kiện "totals_ads_revenues" và đặt lại tổng doanh thu
                    val totalsParams = Bundle()
                    // The variable holds the new running total. For example, 0.006 stored plus
                    // 0.005 gives 0.011, which is sent here. While the store is not ready the
                    // stored part reads as 0, so smaller impressions are not carried over.
                    totalsParams.putDouble("value", previousTotalRevenue.toDouble())
                    totalsParams.putString("currency", "USD")

                    // Ghi log sự kiện "totals_ads_revenues"
                    AnalyticsHelper.getInstance().firebaseAnalytics.logEvent("totals_ads_revenues", totalsParams)

                    // Đặt lại doanh thu tích lũy
                    if (MmkvHolder.isReady()) {
                        // The total restarts from zero after each batch is sent, so no amount is
                        // reported twice.
                        MmkvHolder.mmkv.putFloat("totals_ads_revenues", 0.0f)
                    }
                    // Returning here skips the update below, so the total that was just sent is
                    // not stored again.
                    return
                }

                // Nếu chưa đạt 0.01, chỉ cập nhật doanh thu tích lũy
                if (MmkvHolder.isReady()) {
                    // A total below 0.01, for example 0.004, is kept and added to the next
                    // impression.
                    MmkvHolder.mmkv.putFloat("totals_ads_revenues", previousTotalRevenue)
                }
            } catch (e: Exception) {
                // The catch covers the whole method, so a failure after the impression event
                // leaves the stored total as it was.
                AnalyticsHelper.trackClick("paid_event_error")

                e.printStackTrace()
            }
        }
    }
}
