/*
 * Lists downloaded videos in a RecyclerView with a search box that filters them as the user types.
 * Each text change posts the term to the ViewModel, whose switchMap picks the matching repository
 * query. The observer on downloadedListData then shows either the list or an empty-state message.
 * That message's wording is set by the text watcher according to whether a term is present.
 * Adapter callbacks write download progress and status back through the ViewModel. Deletion
 * removes the entry from the system DownloadManager and then from the repository. The closing
 * postValue("") is what triggers the first load.
 */
package com.tordaren.upscguru.ui.downloaded_videos

import android.app.DownloadManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.adapters.DownloadedVideoListAdapter
import com.tordaren.gateschool.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_downloaded_videos.*
import timber.log.Timber

class DownloadedVideosActivity : BaseActivity(), DownloadedVideoListAdapter.Callback{
    lateinit var viewModel : DownloadedVideoViewModel
    lateinit var adapter: DownloadedVideoListAdapter
    lateinit var downloadManager: DownloadManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_downloaded_videos)
        viewModel = ViewModelProviders.of(this).get(DownloadedVideoViewModel::class.java)
        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        adapter = DownloadedVideoListAdapter(this)
        download_list_recycler.layoutManager = LinearLayoutManager(this)
        download_list_recycler.adapter = adapter


        // Grey colour for the "Downloads" part of the search hint
        val hintText = "Search in Downloads"
        val ssbuilder = SpannableString(hintText)
        val greyForegroundSpan =
            ForegroundColorSpan(resources.getColor(R.color.darkGrey))
        // Greys only the word "Downloads": it starts at index 10 of "Search in Downloads" and the
        // span ends at 10 + 9 = 19.
        ssbuilder.setSpan(
            greyForegroundSpan,
            hintText.indexOf("Downloads"),
            hintText.indexOf("Downloads") + "Downloads".length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        download_search_et.hint = ssbuilder

        iv_back.setOnClickListener {
            finish()
        }

        iv_clear.setOnClickListener {
            // Setting empty text fires onTextChanged, which posts "" and so brings back the full
            // list and hides this button.
            download_search_et.setText("");
        }

        download_search_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                viewModel.currentSearchString.postValue("$s")

                // The empty-state message is only chosen here; the observer below decides whether
                // it is visible.
                if (s?.length!! > 0) {
                    no_item_tv.setText("You don't have any Downloaded content with this keyword...")
                    setClearButtonVisiblity(true)
                } else {
                    no_item_tv.setText("You don't have any Downloaded content...")
                    setClearButtonVisiblity(false)
                }
            }

        })
        viewModel.downloadedListData.observe(this, Observer {
            Timber.e("Download search " + it)
            // An empty result hides the recycler rather than submitting the empty list, so the
            // message shows in its place.
            if (it.size > 0) {
                no_item_tv.visibility = View.GONE
                download_list_recycler.visibility = View.VISIBLE
                adapter.submitList(it)
            } else {
                no_item_tv.visibility = View.VISIBLE
                download_list_recycler.visibility = View.GONE
            }
        })

        // Without this first value the switchMap source never emits, so nothing would load until
        // the user typed.
        viewModel.currentSearchString.postValue("")

    }

    override fun updateDownloadProgressAndStatus(
        downloadId: Long,
        progress: Double,
        status: Int
    ) {
        // Both updates are keyed by the same DownloadManager id, with progress written before
        // status.
        viewModel.updateDownloadProgress(progress, downloadId)
        viewModel.updateDownloadVideoStatus(status, downloadId)
    }

    override fun deleteDownloadedVideo(subId: Int, lmsId: Int, downloadId: Long) {
        // Removes the system download first, then deletes the stored record by subject and lms
        // ids.
        downloadManager.remove(downloadId)
        viewModel.deleteDownloadedVideo(subId, lmsId)
    }

    /**
     * GONE rather than INVISIBLE, so the hidden clear button takes no layout space.
     */
    fun setClearButtonVisiblity(isVisible : Boolean){
        if(isVisible)
            iv_clear.visibility = View.VISIBLE
        else
            iv_clear.visibility = View.GONE
    }

}
