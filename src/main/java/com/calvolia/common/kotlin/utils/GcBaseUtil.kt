/*
 * Converts density-independent pixels to whole pixels using the system display metrics.
 */
package com.calvolia.common.kotlin.utils

import android.content.res.Resources
import android.util.TypedValue

object GcBaseUtil {
    fun getDp(dp: Float): Int {
        // toInt drops the fraction: at density 2.75, 10dp gives 27.5, which becomes 27.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    fun getDp(dp: Int): Int {
        return getDp(dp.toFloat())
    }
}
