package com.tordaren.gateschool.practice

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.webkit.WebView
import com.tordaren.gateschool.GATESchoolApplication
import com.tordaren.gateschool.TestSupport
import com.tordaren.gateschool.data.local.database.model.PracticeChapter
import com.tordaren.gateschool.data.remote.ApiConstants
import com.tordaren.gateschool.data.remote.ApiService
import com.tordaren.gateschool.data.shared_pref.UserSharedPrefs
import com.tordaren.gateschool.repository.PracticeQuestionRepo
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Set-up shared by the practice tests: server calls made ahead through the app's ApiService, the chapter choice, what a view shows. */
object PracticeTestSupport {

    val app: GATESchoolApplication get() = RuntimeEnvironment.getApplication() as GATESchoolApplication

    /**
     * Signs the user in on a fresh server. The database and the prefs are process-wide singletons
     * that outlive a test, so their practice state is cleared too.
     */
    fun signIn(userId: String = "101"): UserSharedPrefs = TestSupport.signIn(app, userId).also {
        it.setSelectedSubjectIds("")
        // Room refuses clearAllTables on the main thread. join waits until the tables are empty
        // before the test goes on.
        Thread { app.database.clearAllTables() }.apply { start(); join() }
    }

    /**
     * A fresh repo each call, so requests go to whichever server the app's ApiService points at.
     */
    fun api(): ApiService = PracticeQuestionRepo(app).apiService

    fun answer(userId: String, quesId: Int, chapter: Int, answer: String) {
        // blockingFirst waits for the reply, so the server holds the answer before any screen asks
        // for it.
        api().answerQuestion(ApiConstants.API_TOKEN, "$quesId", answer, "$chapter", userId, "00:05", false).blockingFirst()
    }

    fun bookmark(userId: String, quesId: Int, chapter: Int) {
        api().bookmarkQuestion(ApiConstants.API_TOKEN, "$quesId", "$chapter", userId, "00:07").blockingFirst()
    }

    /** Stores the chapters as chosen, as TopicSelectorActivity's OK does. */
    fun chooseChapters(vararg ids: Int) {
        // The subject id is the chapter id / 10, e.g. 11 → 1 and 21 → 2. true stores the chapter
        // as chosen.
        app.database.practiceChapterDao().insert(ids.map { PracticeChapter(it, "Chapter $it", it / 10, "Subject", true) })
    }

    /**
     * Returns "" while nothing has loaded, so waitFor checks keep polling instead of throwing.
     */
    fun html(view: View): String = shadowOf(view as WebView).lastLoadDataWithBaseURL?.data ?: ""

    /** The solid colour of a view's plain background, null for a state list. */
    fun color(view: View): Int? = (view.background as? GradientDrawable)?.color?.defaultColor

    /**
     * Read the same way as color, so the two compare equal.
     */
    fun colorOf(drawableId: Int): Int? = (app.getDrawable(drawableId) as GradientDrawable).color?.defaultColor
}
