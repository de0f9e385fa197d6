/*
 * Builds a personal invite link for the current user and lets them share it from a promotional
 * screen. onCreate shows the question quota from the user prefs, builds a long link carrying the
 * user id, and asks Firebase Dynamic Links for a short version in the background. The success
 * listener is the only place that stores the short link in mInvitationUrl, shows it, hides the
 * progress bar and enables both share buttons; on failure only a stack trace is printed. Both
 * share buttons put the same message around mInvitationUrl, and both the back button and system
 * back finish with RESULT_OK.
 */
package com.tordaren.gateschool.ui.activity_free_question_invite

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.base.BaseActivity
import com.tordaren.gateschool.util.CommonUtils
import kotlinx.android.synthetic.main.activity_no_free_question_invite.*
import timber.log.Timber

class NoFreeQuestionInvite : BaseActivity() {


   /**
    * Null until the short-link task succeeds; the share messages read it through a string template
    * at click time.
    */
   var mInvitationUrl: Uri? = null
   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContentView(R.layout.activity_no_free_question_invite)

      back_btn.setOnClickListener {
         val returnIntent = Intent()
         setResult(RESULT_OK, returnIntent)
         finish()
      }


      // The quota comes from the user prefs; for example, a quota of 5 reads "Get 5 free questions
      // for every invite!".
      message_tv.text = "Get " + getUserSharedPrefs().getQuestionQUOTA() + " free questions for every invite!"

      // The user id goes in the "u" query parameter so each link names its inviter; for example,
      // id 42 gives a link ending in "?u=42".
      val inviteLink = "https://learnapp.example/invites/?u=" + getUserSharedPrefs().getUserId()

      // buildShortDynamicLink returns a Task that finishes later, and Task listeners added this
      // way run on the main thread, which is what lets the success listener touch views directly.
      FirebaseDynamicLinks.getInstance().createDynamicLink()
              .setLink(Uri.parse(inviteLink))
              .setDomainUriPrefix("https://links.learnapp.example")
              .setAndroidParameters(DynamicLink.AndroidParameters.Builder("com.tordaren.gateschool").build())
              .buildShortDynamicLink().addOnSuccessListener { shortDynamicLink: ShortDynamicLink ->
                 mInvitationUrl = shortDynamicLink.shortLink
                 Timber.e("Shareable Link1 $mInvitationUrl")
                 Timber.e("Shareable Link2 ${shortDynamicLink.shortLink}")
                 share_link_tv.text = shortDynamicLink.shortLink.toString()
                 progress_pb.visibility = View.GONE
                 share_all_btn.isEnabled = true
                 share_btn.isEnabled = true
                 Timber.e("Shareable Link3 ${shortDynamicLink.previewLink}")
                 Timber.e("Shareable Link4 ${shortDynamicLink.warnings}")
              }.addOnFailureListener {
                 it.printStackTrace()
              }


      // This button sends the message to CommonUtils.onClickWhatsApp, while share_btn below sends
      // the same text to CommonUtils.shareOnAll.
      share_all_btn.setOnClickListener {
         val message = "Hey there! Download the GATE School app to access the #1 online coaching for GATE exam.\n$mInvitationUrl"
         CommonUtils.onClickWhatsApp(this@NoFreeQuestionInvite, message)
      }

      share_btn.setOnClickListener {
         val message = "Hey there! Download the GATE School app to access the #1 online coaching for GATE exam.\n$mInvitationUrl"
         CommonUtils.shareOnAll(this@NoFreeQuestionInvite, message)
      }

      howInviteWorksBtnLL.setOnClickListener {
      }
   }

   /**
    * super is not called, so this replaces the default back behaviour, which would finish with
    * RESULT_CANCELED; it returns RESULT_OK like back_btn does.
    */
   override fun onBackPressed() {
      val returnIntent = Intent()
      setResult(RESULT_OK, returnIntent)
      finish()
   }
}
