/*
 * Shows a web page in a WebView and lets the page's script close the screen through a bridge
 * object. onCreate reads the "URL" extra, turns on JavaScript and wide-viewport zoom settings,
 * registers the bridge and a client, then loads the page. When the page calls the bridge, the
 * activity sets its result and finishes, which hands control back to whoever started it.
 */
package com.tordaren.gateschool.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_web_view.*

class WebViewActivity : BaseActivity() {


    // Filled from the "URL" extra in onCreate and otherwise left empty; if extras exist without
    // that key, getString gives null and toString() turns it into the text "null".
    var url:String = ""

    private inner class CustomWebViewClient : WebViewClient() {
        /**
         * Deferring to the default WebViewClient returns false, so links the page follows load
         * inside this WebView rather than being handed to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView?,
                                              request: WebResourceRequest?
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)

        if (intent.extras != null) {
            url = intent.extras!!.getString("URL").toString()

        }

        web_view.settings.javaScriptEnabled=true

        web_view.settings.loadWithOverviewMode=true
        web_view.settings.useWideViewPort=true
        web_view.settings.builtInZoomControls=true

        // This comes before loadUrl below because an added interface object is visible only to
        // pages loaded after it is registered.
        web_view.addJavascriptInterface(WebViewJavaScriptInterface(this), "app");
        web_view.settings.pluginState = WebSettings.PluginState.ON
        web_view.webViewClient = CustomWebViewClient()

        web_view.loadUrl(url)
    }

    // Exposed to the page as "app"; webResponse returns RESULT_OK and closes the screen
    inner class WebViewJavaScriptInterface (private val context: Context) {
        /**
         * Without this annotation the method is not callable from the page's JavaScript.
         */
        @JavascriptInterface
        fun webResponse(message: String) {
            val returnIntent = Intent()
            returnIntent.putExtra("lmsId", "")
            // Setting the result before finish() lets the caller's onActivityResult receive
            // RESULT_OK along with the intent's extra.
            setResult(RESULT_OK, returnIntent)
            Toast.makeText(this@WebViewActivity, "" + message, Toast.LENGTH_LONG)
                    .show()
            finish()
        } }
}
