package com.tordaren.gateschool.util

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A WebView that shows the text it is given as HTML. No math engine is loaded, so the engine
 * number and its config script have no effect and formulas show as their source text.
 */
class MathView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    fun setEngine(engine: Int) {
    }

    fun config(config: String) {
    }

    fun setText(text: String) {
        loadDataWithBaseURL(null, "<html><body>$text</body></html>", "text/html", "utf-8", null)
    }
}
