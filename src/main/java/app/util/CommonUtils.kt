/*
 * Holds shared helpers: two one-element resource attribute arrays and a check that a string parses
 * to a positive int.
 */
package app.util

import com.fast.ax.autoclicker.automatictap.R

open class CommonUtils {
    companion object {
        @JvmField
        val loadingRendererAttrs = intArrayOf(R.attr.loading_renderer)

        @JvmField
        val maxHeightAttrs = intArrayOf(R.attr.maxHeight)

        @JvmStatic
        fun isPositiveInt(str: String?): Boolean {
            try {
                val value = Integer.valueOf(str)
                // 0x7FFFFFFF is Int.MAX_VALUE, so it is rejected: "12" gives true, "0" and
                // "2147483647" give false.
                if (value > 0 && value < 0x7FFFFFFF) {
                    return true
                }
                return false
            } catch (exception: Exception) {
                return false
            }
        }
    }
}
