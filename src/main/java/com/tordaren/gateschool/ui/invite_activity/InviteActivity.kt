/*
 * Builds a personal invite link for the current user and lets them share it. onCreate fills both
 * messages with the user's question quota, then asks Firebase Dynamic Links for a short link that
 * wraps a deep link carrying the user id. When that task succeeds, the link is stored in
 * mInvitationUrl and shown, the progress bar is hidden and both share controls are enabled. The
 * two share controls build the same message around mInvitationUrl and hand it to CommonUtils.
 */
package com.tordaren.gateschool.ui.invite_activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.base.BaseActivity
import com.tordaren.gateschool.util.CommonUtils
import timber.log.Timber

class InviteActivity : BaseActivity() {

    /**
     * Stays null until the short-link task succeeds. The share click handlers read it when tapped,
     * not when they are set up, so they send whatever value it holds at that moment.
     */
    var mInvitationUrl: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite)

        findViewById<ImageView>(R.id.back_iv).setOnClickListener{
            finish()
        }

        findViewById<TextView>(R.id.message_1_tv).text = "and get "+ getUserSharedPrefs().getQuestionQUOTA()+" free Quiz questions"
        findViewById<TextView>(R.id.message_tv).text = "Share the below Invite link with as many friends as you like\n\nFor every download via your shared link, you get "+ getUserSharedPrefs().getQuestionQUOTA()+" quiz question FREE.\n\nShare more, practice more!"

        // The user id rides in the u query parameter; a user id of 42, for example, gives a link
        // ending in ?u=42.
        val deeplink: String =
            "https://invites.example/invites/?u="+getUserSharedPrefs().getUserId()
        val mFirebaseDynamicLink : FirebaseDynamicLinks = FirebaseDynamicLinks.getInstance()
        // The long link is the deep link under the given domain prefix, plus Android parameters
        // that name the app package. buildShortDynamicLink runs asynchronously, so both listeners
        // fire only after onCreate has returned.
        mFirebaseDynamicLink.createDynamicLink()
                .setLink(Uri.parse(deeplink))
                .setDomainUriPrefix("https://links.example")
                .setAndroidParameters(
                        DynamicLink.AndroidParameters.Builder(
                                "com.tordaren.gateschool"
                        )
                                .build()
                )
                .buildShortDynamicLink()
                .addOnSuccessListener { shortDynamicLink ->

                    mInvitationUrl = shortDynamicLink.shortLink

                    Timber.e("Shareable Link1 "+ mInvitationUrl)
                    Timber.e("Shareable Link2 "+ shortDynamicLink.shortLink)
                    findViewById<TextView>(R.id.share_link_tv).text = shortDynamicLink.shortLink.toString()

                    // Only the success path reveals the link and enables sharing; on failure the
                    // stack trace is printed and the progress bar and buttons stay as the layout
                    // set them.
                    val progressBar: ProgressBar = findViewById(R.id.progress_pb)
                    progressBar.visibility = View.GONE
                    val share_all: ImageView = findViewById(R.id.share_all_btn)
                    share_all.isEnabled = true
                    val share_btn: Button = findViewById(R.id.share_btn)
                    share_btn.isEnabled = true

                    Timber.e("Shareable Link3 " + shortDynamicLink.previewLink)
                    Timber.e("Shareable Link4 " + shortDynamicLink.warnings)

                }.addOnFailureListener {
                        e -> e.printStackTrace()
                 }

        // Both share listeners are attached at once, independent of the link task, and differ only
        // in the CommonUtils method they pass the message to.
        val btn: Button = findViewById(R.id.share_btn)
        btn.setOnClickListener {
            val msg = "Hey there! Download the GATE School app to access the #1 online coaching for GATE exam.\n"+mInvitationUrl
            CommonUtils.onClickWhatsApp(this,msg)
        }
        val share_all: ImageView = findViewById(R.id.share_all_btn)
        share_all.setOnClickListener {
            val msg = "Hey there! Download the GATE School app to access the #1 online coaching for GATE exam.\n"+mInvitationUrl
            CommonUtils.shareOnAll(this,msg)
        }
    }
}
