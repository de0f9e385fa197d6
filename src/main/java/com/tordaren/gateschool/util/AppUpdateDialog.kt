/*
 * Shows an app-update prompt whose title and HTML description come from the constructor, and opens
 * the store listing when Update is tapped. Views are looked up in onCreate, so they stay null
 * until the dialog is first shown. Pressing back dismisses the dialog and also finishes the host,
 * so context must be an Activity.
 */
package com.tordaren.gateschool.util

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.tordaren.gateschool.R

class AppUpdateDialog(context: Context, internal var title: String, internal var description: String, private val isCancelable: Boolean) : Dialog(context) {
    private var tvTitle: TextView? = null
    private var tvDescription: TextView? = null
    private var tvUpdate:TextView?=null
    lateinit var ivClose :ImageView
    internal var context: Context



    init {
        this.context = context

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.view_app_update)

        tvTitle = findViewById(R.id.title)
        tvDescription = findViewById(R.id.tv_message)
        tvUpdate=findViewById(R.id.tv_update_now)

        // An empty title or description hides its view instead of leaving a blank line.
        if (!TextUtils.isEmpty(title))
            tvTitle!!.text = title
        else
            tvTitle!!.visibility = View.GONE
        if (!TextUtils.isEmpty(description)) {
           // The description is parsed as HTML, so tags in it render as styling.
           tvDescription!!.text=Html.fromHtml(description)
        } else
            tvDescription!!.visibility = View.GONE




        tvUpdate!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val appPackageName = context.packageName // getPackageName() from Context or Activity object
                // Tries the market scheme first. When no app on the device handles it, the catch
                // opens the same listing as a web page.
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.tordaren.gateschool")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.tordaren.gateschool")
                        )
                    )
                }

            }

        })


    }

    override fun onBackPressed() {
        super.onBackPressed()
        (context as Activity).finish()
    }
}
