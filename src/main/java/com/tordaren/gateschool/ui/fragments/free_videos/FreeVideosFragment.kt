/*
 * Shows free videos page by page from the activity's MainNavigationViewModel: loadPage marks a
 * load as running and asks the view model, the freeVideos observer submits each list, and the
 * status observer clears the loading and refresh flags. The next page is asked for by setting
 * lastVideoId to the last video shown once the list is scrolled to its end. The spinner sets
 * freeVideoFilter, blank meaning every video, and its choices grow from categories in unfiltered
 * lists; a swipe refresh clears stored videos and starts over from id 0.
 */
package com.tordaren.gateschool.ui.fragments.free_videos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.adapters.FreeVideosAdapter
import com.tordaren.gateschool.ui.base.BaseFragment
import com.tordaren.gateschool.ui.base.BaseRepo
import com.tordaren.gateschool.ui.main_navigation.MainNavigationViewModel

/**
 * The free videos tab: pages of videos by last id, a category filter and pull to refresh.
 */
class FreeVideosFragment : BaseFragment() {

    lateinit var rootView: View
    lateinit var viewModel: MainNavigationViewModel
    val adapter = FreeVideosAdapter()
    /**
     * Index 0 is always All; later entries are categories in the order first seen.
     */
    val categories = arrayListOf(ALL)
    /**
     * Set by loadPage and cleared when any status arrives, so scrolling cannot start a second load
     * while one runs.
     */
    var isLoading = false

    companion object {
        const val ALL = "All"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_free_videos, container, false)
        // Scoped to the activity, so the filter and the cursor outlive this view.
        viewModel = ViewModelProviders.of(activity!!).get(MainNavigationViewModel::class.java)
        val recycler = rootView.findViewById<RecyclerView>(R.id.free_videos_rv)
        val layoutManager = LinearLayoutManager(activity)
        recycler.layoutManager = layoutManager
        recycler.adapter = adapter
        // Reaching the loading row asks for the page after the last video shown
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!isLoading && adapter.hasMore && adapter.currentList.isNotEmpty()
                    && layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1) {
                    viewModel.lastVideoId = adapter.currentList.last().videoId
                    loadPage()
                }
            }
        })

        val spinner = rootView.findViewById<Spinner>(R.id.free_video_category_spinner)
        val spinnerAdapter = ArrayAdapter(context!!, android.R.layout.simple_spinner_dropdown_item, categories)
        spinner.adapter = spinnerAdapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 maps to the blank filter, so "All" is never sent as a category.
                val category = if (position == 0) "" else categories[position]
                if (category != (viewModel.freeVideoFilter.value ?: "")) {
                    // A category comes whole from the server, so only the full list pages
                    adapter.hasMore = category.isEmpty()
                    adapter.notifyDataSetChanged()
                    viewModel.freeVideoFilter.value = category
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        val refresh = rootView.findViewById<SwipeRefreshLayout>(R.id.free_videos_refresh)
        refresh.setOnRefreshListener {
            // The cursor and hasMore are reset before loadPage, or the request would continue from
            // the old last id.
            viewModel.deleteAllFreeVideos()
            viewModel.lastVideoId = 0
            // Whether or not onItemSelected runs for this change, the filter ends blank, as set
            // just below.
            spinner.setSelection(0)
            adapter.hasMore = true
            adapter.notifyDataSetChanged()
            viewModel.freeVideoFilter.value = ""
            loadPage()
        }

        viewModel.freeVideos.observe(viewLifecycleOwner, Observer { list ->
            if (viewModel.freeVideoFilter.value.isNullOrBlank()) {
                // Only unfiltered lists add categories; null ones and ones already listed are
                // skipped.
                list.mapNotNull { it.videoCategory }.filter { it !in categories }.distinct().forEach {
                    categories.add(it)
                }
                spinnerAdapter.notifyDataSetChanged()
            }
            // A first page goes above the loading row: show it from its top, not from that row
            val first = adapter.currentList.isEmpty()
            // The callback runs once the diff is applied, so position 0 is the new first video.
            adapter.submitList(list) { if (first) recycler.scrollToPosition(0) }
        })
        viewModel.status.observe(viewLifecycleOwner, Observer {
            isLoading = false
            refresh.isRefreshing = false
            // The repository reports an empty page as a failure: there are no more videos
            if (it == BaseRepo.STATE.FAILURE && adapter.hasMore) {
                adapter.hasMore = false
                adapter.notifyDataSetChanged()
            }
        })

        viewModel.freeVideoFilter.value = ""
        loadPage()
        return rootView
    }

    fun loadPage() {
        isLoading = true
        viewModel.loadFreeVideos()
    }
}
