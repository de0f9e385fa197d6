/*
 * Reports the full display height in pixels from system resources.
 */
package com.tordaren.gateschool.util

import android.content.res.Resources

object AttributeUtils {



    fun getScreenHeight(): Int {
        return Resources.getSystem().getDisplayMetrics().heightPixels
    }


}
