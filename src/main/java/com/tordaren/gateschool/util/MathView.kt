package com.tordaren.gateschool.util

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A WebView that shows the text it is given as HTML. Engine 1 is MathJax: the page then loads
 * MathJax with the config script, which typesets the formulas.
 */
class MathView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    private var engine = 0
    private var configScript = ""

    fun setEngine(engine: Int) {
        this.engine = engine
        // Only the MathJax page runs scripts, so any other engine shows the text with JavaScript
        // off.
        settings.javaScriptEnabled = engine == 1
    }

    fun config(config: String) {
        configScript = config
    }

    fun setText(text: String) {
        // The config block comes before MathJax loads. A config() call after setText only affects
        // the next setText.
        val head = if (engine == 1) "<script type=\"text/x-mathjax-config\">$configScript</script>" +
            "<script type=\"text/javascript\" async src=\"https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.4/MathJax.js?config=TeX-MML-AM_CHTML\"></script>" else ""
        // The text is placed in the body as markup, not as plain text.
        loadDataWithBaseURL(null, "<html><head>$head</head><body>$text</body></html>", "text/html", "utf-8", null)
    }
}
