package com.tordaren.gateschool.courses

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.gateschool.TestSupport

/**
 * Depth-first, so a row's first text is its first TextView in layout order.
 */
private fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The texts of the laid-out rows, once the list has settled on [expected] rows. */
fun RecyclerView.waitRows(expected: Int): List<List<String>> {
    var rows = listOf<List<String>>()
    TestSupport.waitFor {
        // There is no window, so measuring and laying out by hand is what binds the rows; rows
        // past 4000 px get no holder, so waited lists must fit in that height.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        val views = (0 until (adapter?.itemCount ?: 0)).map { findViewHolderForAdapterPosition(it)?.itemView }
        rows = views.filterNotNull().map { texts(it) }
        // Every position needs a bound holder: the null filter makes rows shorter than views when
        // one is missing.
        views.size == expected && rows.size == expected
    }
    return rows
}

/** Waits until the rows' first texts are [names] (a row's first text is its title). */
fun RecyclerView.waitNames(vararg names: String) {
    var shown = listOf<String>()
    try {
        TestSupport.waitFor { shown = waitRows(names.size).map { it[0] }; shown == names.toList() }
    } catch (e: IllegalStateException) {
        // Only the timeout becomes an assertion naming the rows shown; any other error passes
        // through unchanged.
        if (e.message != "Timed out waiting") throw e
        throw AssertionError("expected ${names.toList()} but the list shows $shown of ${adapter?.itemCount}")
    }
}

/** The laid-out row that shows [text]. */
fun RecyclerView.row(text: String): View =
    (0 until adapter!!.itemCount).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }.first { text in texts(it) }
