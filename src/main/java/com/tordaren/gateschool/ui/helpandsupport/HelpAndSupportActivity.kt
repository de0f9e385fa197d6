/*
 * Shows a help screen whose back arrow closes it and whose four rows each pass the user to another
 * app through an implicit intent: a map query, a mail draft, a phone call and a web page. Each
 * row's click runs one of the open methods, and none of them sends a result back to this screen.
 */
package com.tordaren.gateschool.ui.helpandsupport

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.base.BaseActivity
import timber.log.Timber

class HelpAndSupportActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_and_support)
        findViewById<ImageView>(R.id.back_btn)
            .setOnClickListener {
                finish()
            }
        findViewById<LinearLayout>(R.id.addressLL).setOnClickListener {
            openMap()
        }
        findViewById<LinearLayout>(R.id.mailLL).setOnClickListener {
            openMail()
        }
        findViewById<LinearLayout>(R.id.phonell).setOnClickListener {
            openPhone()
        }
        findViewById<LinearLayout>(R.id.webLL).setOnClickListener {
            openWeb()
        }

    }

    /**
     * Because setPackage pins the view intent to the one package named below, startActivity finds
     * a target only when that package is installed.
     */
    fun openMap() {
        val uri = "geo:0,0?q=0.0,0.0(Office)"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        intent.setPackage("com.google.android.apps.maps")
        startActivity(intent)
    }
    fun openMail() {
        val intent = Intent(Intent.ACTION_SENDTO) // it's not ACTION_SEND
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@helpdesk.example"))
        intent.putExtra(Intent.EXTRA_SUBJECT, "Enquiry Regarding UPSC Pathshala");
        // ACTION_SENDTO with a bare mailto: URI matches only mail-handling apps, and the recipient
        // and subject travel as extras; when resolveActivity finds no such app the tap does
        // nothing instead of throwing.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    fun openPhone() {
        checkCallPermission()
        // ACTION_CALL places the call directly, with no dialer screen between; any exception
        // startActivity raises, such as a SecurityException when the call permission is not held,
        // is caught and logged, so the screen stays open.
        try {
            startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "+910000000000")))

        } catch (e: Exception) {
            Timber.e(javaClass.simpleName, e.toString())
        }
    }

    fun openWeb() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.learning.example")
            )
        )
    }

}
