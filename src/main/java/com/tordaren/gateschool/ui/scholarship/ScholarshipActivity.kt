/*
 * Shows the scholarship screen: the back arrow closes it, and the apply button opens
 * WebViewActivity with a fixed form address passed under the "URL" extra.
 */
package com.tordaren.gateschool.ui.scholarship

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView

import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.WebViewActivity
import com.tordaren.gateschool.ui.base.BaseActivity

class ScholarshipActivity : BaseActivity() {
    /**
     * This exact string is sent as the "URL" extra each time apply is tapped.
     */
    val url = "https://scholarship-form.example/to/apply"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scholarship)

        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
           finish()
        }
        findViewById<Button>(R.id.scholarship_apply_btn).setOnClickListener {
            startActivity(Intent(this, WebViewActivity::class.java).putExtra("URL", url))
        }
    }
}
