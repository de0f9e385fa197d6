/*
 * Shows a PDF article in pdfView, taking either a direct PDF_URL or an LMS_ID and SUB_ID pair from
 * the intent extras. Nothing loads until the base activity's permission callback reports
 * acceptance. The view model is then asked to download the PDF. The direct URL wins when present;
 * otherwise the link comes from the course content row found by the two ids. The link's last path
 * segment becomes fileName, which the download button also uses. The view model's File LiveData
 * drives the viewer, and its progress flag drives the progress bar.
 */
package com.tordaren.gateschool.ui.article

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View

import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.snackbar.Snackbar
import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.base.BaseActivity
import com.tordaren.gateschool.util.IoUtils

import java.io.File

import kotlinx.android.synthetic.main.activity_article.*

import timber.log.Timber

class ArticleActivity : BaseActivity() {
    /**
     * Each of these stays null when the intent lacks that extra; onPermissionAccepted checks
     * PDF_URL before the id pair.
     */
    private var LMS_ID: String? = null
    private var SUB_ID: String? = null
    private var STU_ID: String? = null
    private var PDF_URL: String? = null
    lateinit var viewModel: ArticleActivityViewModel
    /**
     * Holds the link's last path segment, so a link ending in "/notes/ch1.pdf" gives "ch1.pdf"; it
     * stays empty until a link has been handled.
     */
    var fileName: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article)
        if (intent.extras != null) {
            LMS_ID = intent.extras?.getString("LMS_ID")
            SUB_ID = intent.extras?.getString("SUB_ID")
            STU_ID = intent.extras?.getString("STU_ID")
            PDF_URL = intent.extras?.getString("PDF_URL")

        }

        // This must be assigned before setPermissionRequest runs, since that method observes the
        // view model's LiveData.
        viewModel = ViewModelProviders.of(this).get(ArticleActivityViewModel::class.java)
        setPermissionRequest()
        close_iv.setOnClickListener {
            finish()
        }
        // Copies the file named fileName from the app's external files directory into the public
        // Downloads folder under the same name.
        download_iv.setOnClickListener {
            val path =
                this.getExternalFilesDir(null).toString() + File.separator + fileName
            val target =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            IoUtils.copyFile(path, target.absolutePath + File.separator + fileName)
            Snackbar.make(rootView, "Downloaded Successfully", Snackbar.LENGTH_LONG).show();

        }
    }

    /**
     * Opens the Downloads copy named by the fileName field through the app's FileProvider, so the
     * viewer receives a content URI with a read grant instead of a raw path.
     */
    fun openPDFDocument(context: Context, filename: String) {


        val target =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val path = target.absolutePath + File.separator + fileName
        val file = File(path)

        val contentUri =
            FileProvider.getUriForFile(
                this,
                "com.tordaren.gateschool.fileprovider",
                file
            )

        val openFileIntent = Intent(Intent.ACTION_VIEW)
        openFileIntent.setDataAndType(contentUri, "application/pdf")
        openFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // NO_HISTORY keeps the external viewer off the back stack once the user leaves it.
        openFileIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)

        val chooser = Intent.createChooser(openFileIntent, "Open File");
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(chooser)
        } catch (e: ActivityNotFoundException) {

        }
    }

    fun openFolder() {

        var intent = Intent(Intent.ACTION_GET_CONTENT);

        val target =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

        // The data is the Downloads path parsed as a URI, paired with a wildcard type so any
        // content type matches.
        intent.setDataAndType(Uri.parse(target.absolutePath + File.separator), "*/*");

        startActivity(Intent.createChooser(intent, "Open folder"));
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Permmissions
     */
    fun setPermissionRequest() {

        // Null values are ignored; true shows the progress bar and false hides it.
        viewModel.isProgression.observe(this, Observer {
            if (it != null) {
                if (it!!) {
                    progressBar.visibility = View.VISIBLE
                } else {
                    progressBar.visibility = View.GONE
                }
            }
        })
        // Loading starts only on acceptance; on rejection, control passes to checkPermission.
        setPermissionListener(object : BaseActivity.Callback {
            override fun onPermissionAccepted() {


                //get pdf from url
                if (PDF_URL != null) {
                    val pathSegments = PDF_URL?.split("/")
                    Timber.e("Link", "" + PDF_URL)

                    // last() cannot fail on a split result, but a URL ending in "/" yields an
                    // empty name.
                    viewModel.getPdfFileFromUrl(PDF_URL!!, pathSegments?.last()!!)
                    fileName = pathSegments?.last()!!

                } else if (LMS_ID != null && SUB_ID != null) {

                    //get content with parent id then get PDF from url
                    viewModel.getContentParentId(
                        LMS_ID!!,
                        SUB_ID!!
                    ).observe(this@ArticleActivity, Observer {
                        // Until the content row with a link is stored there is nothing to fetch.
                        val link = it?.link ?: return@Observer
                        // Each row this LiveData emits with a link starts another download and
                        // overwrites fileName.
                        val pathSegments = link.split("/")
                        Timber.e("Link", "" + it?.link)

                        viewModel.getPdfFileFromUrl(link, pathSegments.last())
                        fileName = pathSegments.last()
                    })


                }

                // This is registered whichever branch ran, and each File posted to the
                // repository's LiveData is loaded into pdfView.
                viewModel.getInputStream().observe(this@ArticleActivity, Observer {
                    pdfView.fromFile(it).load()
                    Timber.e("From Input Stream", it.toString())
                })
            }

            override fun onPermissionRejected() {
                checkPermission()
            }
        })


    }
}
