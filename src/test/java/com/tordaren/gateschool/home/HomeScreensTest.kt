/*
 * Checks, under Robolectric and signed in, the intents that home screens start: the help rows'
 * map, mail, call and web intents, the invite link with its two share paths, and the scholarship
 * form's web view. Invite links from two screens are also opened as browsable VIEW intents, to
 * check that each resolves to the splash screen and stores the inviter.
 */
package com.tordaren.gateschool.home

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.tordaren.gateschool.R
import com.tordaren.gateschool.TestSupport
import com.tordaren.gateschool.data.shared_pref.UserSharedPrefs
import com.tordaren.gateschool.ui.WebViewActivity
import com.tordaren.gateschool.ui.helpandsupport.HelpAndSupportActivity
import com.tordaren.gateschool.ui.activity_free_question_invite.NoFreeQuestionInvite
import com.tordaren.gateschool.ui.invite_activity.InviteActivity
import com.tordaren.gateschool.ui.splash.SplashActivity
import com.tordaren.gateschool.ui.scholarship.ScholarshipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        TestSupport.signIn(app)
    }

    @Test
    fun helpAndSupportRowsStartTheirIntents() {
        // Registers an app for mailto SENDTO intents, so that intent has something to resolve to
        // in the test's package manager.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "Mail" } })
        val activity = Robolectric.buildActivity(HelpAndSupportActivity::class.java).setup().get()
        val shadow = shadowOf(activity)

        activity.findViewById<LinearLayout>(R.id.addressLL).performClick()
        val map = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, map.action)
        assertEquals("geo", map.data!!.scheme)
        activity.findViewById<LinearLayout>(R.id.mailLL).performClick()
        assertEquals(Intent.ACTION_SENDTO, shadow.nextStartedActivity.action)
        // One click on the phone row both asks for CALL_PHONE and starts ACTION_CALL on a tel URI;
        // both are checked.
        activity.findViewById<LinearLayout>(R.id.phonell).performClick()
        assertTrue(shadow.lastRequestedPermission.requestedPermissions.contains(Manifest.permission.CALL_PHONE))
        val call = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel", call.data!!.scheme)
        activity.findViewById<LinearLayout>(R.id.webLL).performClick()
        assertEquals("https", shadow.nextStartedActivity.data!!.scheme)
    }

    @Test
    fun inviteLinkCarriesTheUserIdAndIsShared() {
        val activity = Robolectric.buildActivity(InviteActivity::class.java).setup().get()
        // The invitation URL is filled in later, so the test waits before reading the shown link.
        TestSupport.waitFor { activity.mInvitationUrl != null }
        // The expected link is the invite URL carrying u=101, encoded with Uri.encode into the
        // link parameter.
        val link = "https://links.example/?link=" + Uri.encode("https://invites.example/invites/?u=101")
        assertEquals(link, activity.findViewById<TextView>(R.id.share_link_tv).text.toString())

        // Without WhatsApp the app says so; with it, the chooser targets WhatsApp.
        activity.findViewById<Button>(R.id.share_btn).performClick()
        assertEquals("WhatsApp not Installed on your phone", ShadowToast.getTextOfLatestToast())
        // Installing the package named in the share intent makes the second tap take the share
        // path instead of the toast.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        activity.findViewById<Button>(R.id.share_btn).performClick()
        // The started intent is a chooser; the share intent it wraps sits in EXTRA_INTENT and is
        // aimed at the installed package.
        val whatsApp = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.whatsapp", whatsApp.`package`)
        assertTrue(whatsApp.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(link))

        // The share-all button also starts a chooser, and its wrapped intent's text ends with the
        // same link.
        activity.findViewById<ImageView>(R.id.share_all_btn).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(link))
    }

    @Test
    fun eachSharedInviteLinkOpensTheAppAndStoresTheInviter() {
        val invite = Robolectric.buildActivity(InviteActivity::class.java).setup().get()
        val noFreeQuestion = Robolectric.buildActivity(NoFreeQuestionInvite::class.java).setup().get()
        TestSupport.waitFor { invite.mInvitationUrl != null && noFreeQuestion.mInvitationUrl != null }
        val prefs = UserSharedPrefs.getSharedPref(app)
        for (link in listOf(invite.mInvitationUrl!!, noFreeQuestion.mInvitationUrl!!)) {
            // The inviter is cleared before each link, so the wait below only passes once this
            // link's open has stored 101 again.
            prefs.setInvitedBy("")
            val opened = Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
            // The link must resolve through the manifest's browsable VIEW filter to the splash
            // screen before the splash is started with it.
            assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
            Robolectric.buildActivity(SplashActivity::class.java, opened).setup()
            TestSupport.waitFor { prefs.getInvitedBy() == "101" }
        }
    }

    @Test
    fun scholarshipApplyOpensItsFormInTheWebView() {
        val scholarship = Robolectric.buildActivity(ScholarshipActivity::class.java).setup().get()
        scholarship.findViewById<Button>(R.id.scholarship_apply_btn).performClick()
        val intent = shadowOf(scholarship).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)

        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // The web view started from the apply tap loads exactly the URL the scholarship screen
        // holds.
        assertEquals(scholarship.url, shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
