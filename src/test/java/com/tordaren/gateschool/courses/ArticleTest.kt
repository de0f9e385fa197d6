/*
 * Drives the article screen under Robolectric against the test server. One test opens a document
 * row from a search result, waits for the PDF to be downloaded into the app's external files and
 * shown, then copies it into the public Downloads folder. The other opens the screen with no
 * extras, or for content not stored yet, and checks that it stays open with no document. Both
 * tests start from a fresh sign-in and grant write storage, because the copy is written outside
 * the app's own storage.
 */
package com.tordaren.gateschool.courses

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.github.barteksc.pdfviewer.PDFView
import com.tordaren.gateschool.R
import com.tordaren.gateschool.TestSupport
import com.tordaren.gateschool.ui.article.ArticleActivity
import com.tordaren.gateschool.ui.preparationplansearchresult.CourseSearchResultActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ArticleTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun documentIsDownloadedShownAndCopiedToDownloads() {
        // Resets the server, the database and the prefs, so each test starts from empty data.
        TestSupport.signIn(app)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A document row of a search result, as the search screen opens the topic "Sorting".
        val result = Robolectric.buildActivity(CourseSearchResultActivity::class.java,
            Intent(app, CourseSearchResultActivity::class.java).putExtra("LMS_ID", "21").putExtra("STU_ID", "5001")
                .putExtra("PACK_ID", "11").putExtra("ITEM_NAME", "Sorting").putExtra("CONTENT_ID", "1101").putExtra("MAIN_TYPE", "CONTENT")
                .putExtra("IDS", "1001,1101").putExtra("IS_TRIAL", false)).setup().get()
        val items = result.findViewById<RecyclerView>(R.id.content_category_recycler)
        // The row is tapped only once the topic's three rows are listed, so it exists when the
        // click is made.
        items.waitNames("Merge Sort", "Sorting Notes", "Sorting Quiz")
        items.row("Sorting Notes").performClick()
        // Under Robolectric the click only records the intent; the article is built from it, so it
        // gets the extras the search screen set.
        val open = shadowOf(result).nextStartedActivity
        assertEquals(ArticleActivity::class.java.name, open.component!!.className)

        val article = Robolectric.buildActivity(ArticleActivity::class.java, open).setup().get()
        // Waits until the view's text reads the downloaded file's name, which it only does after
        // the download.
        TestSupport.waitFor { article.findViewById<PDFView>(R.id.pdfView).text.toString() == "notes.pdf" }
        val downloaded = File(app.getExternalFilesDir(null), "notes.pdf")
        // The stored bytes must begin with the PDF header, so the file holds a document and not
        // some other response body.
        assertTrue(String(downloaded.readBytes()).startsWith("%PDF"))

        article.findViewById<ImageView>(R.id.download_iv).performClick()
        val copy = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "notes.pdf")
        // The copy in Downloads must be byte for byte the same as the downloaded file.
        assertArrayEquals(downloaded.readBytes(), copy.readBytes())
    }

    @Test
    fun anArticleWithoutALinkOrItsStoredContentOpensWithoutADocument() {
        TestSupport.signIn(app)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val bare = Robolectric.buildActivity(ArticleActivity::class.java).setup().get()
        // Content that is not stored yet: nothing to fetch until its row arrives.
        val unknown = Robolectric.buildActivity(ArticleActivity::class.java, Intent(app, ArticleActivity::class.java)
            .putExtra("LMS_ID", "21").putExtra("SUB_ID", "9999").putExtra("STU_ID", "5001")).setup().get()
        // Runs the pending main-thread work, so any load either screen started has run before the
        // checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        for (article in listOf(bare, unknown)) {
            // Neither screen finishes itself on missing data, and neither shows a document.
            assertFalse(article.isFinishing)
            assertEquals("", article.findViewById<PDFView>(R.id.pdfView).text.toString())
        }
    }
}
