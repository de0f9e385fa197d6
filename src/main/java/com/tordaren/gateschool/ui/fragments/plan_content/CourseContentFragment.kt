/*
 * Shows a course's content list inside a CoursesMainActivity host. onCreateView creates a
 * CourseContentRecyclerAdapter in "CONTENT" mode and feeds it from the host view model's content
 * LiveData. A second observer on the view model's load status hides the progress bar on success or
 * failure. Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
 * On success in trial mode, the view model's STU_ID is filled from getApiData while it still holds
 * the string "null". rootView and adapter are lateinit and set only in onCreateView.
 */
package com.tordaren.gateschool.ui.fragments.plan_content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.adapters.CourseContentRecyclerAdapter
import com.tordaren.gateschool.ui.base.BaseFragment
import com.tordaren.gateschool.ui.base.BaseRepo
import com.tordaren.gateschool.ui.course_main.CoursesMainActivity

import timber.log.Timber

/**
 * Bundle keys read in onCreate; whoever builds this fragment's arguments must use the same keys.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class CourseContentFragment : BaseFragment() {

    private var param1: String? = null
    private var param2: String? = null


    /**
     * Assigned in onCreateView. showProgressBar reads it, so calling that before the view exists
     * throws UninitializedPropertyAccessException.
     */
    lateinit var rootView: View
    lateinit var adapter: CourseContentRecyclerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_course_content, container, false)


        adapter = CourseContentRecyclerAdapter()
        adapter.type = "CONTENT"

        // With the item animator removed, list updates redraw rows without change animations.
        rootView.findViewById<RecyclerView>(R.id.plan_content_recycler_view).itemAnimator = null
        rootView.findViewById<RecyclerView>(R.id.plan_content_recycler_view).adapter = adapter

        // Hidden here, and nothing in this fragment makes the continue-video row visible again.
        rootView.findViewById<LinearLayout>(R.id.continue_video_ll).visibility = View.GONE

        (activity as CoursesMainActivity).viewModel.getCourseMainContent().observe(
                viewLifecycleOwner,
                Observer { t ->
                    run {
                        Timber.e("Content List Size ${t?.size}")
                        adapter.submitList(t)
                    }
                }
        )


        // Resets the scroll position to the top each time the view is created.
        rootView.findViewById<NestedScrollView>(R.id.root_scroll_view).scrollTo(0, 0)


        (activity as CoursesMainActivity).viewModel.getStatus().observe(viewLifecycleOwner, Observer(
            fun(state: BaseRepo.STATE?) {
                // A null status is ignored, so the progress bar keeps its current visibility.
                if (state == null) return
                when (state) {
                    BaseRepo.STATE.SUCCESS -> {
                        showProgressBar(false)
                        // STU_ID is compared with the literal text "null", not Kotlin null. It is
                        // replaced only while it holds exactly that text and the view model
                        // reports a trial.
                        if ((activity as CoursesMainActivity).viewModel.IS_TRIAL) {
                            if ((activity as CoursesMainActivity).viewModel.STU_ID == "null") {
                                (activity as CoursesMainActivity).viewModel.STU_ID =
                                    (activity as CoursesMainActivity).viewModel.getApiData()
                            }
                        }
                    }
                    // Failure only hides the bar; STU_ID is left unchanged and no message is
                    // shown.
                    BaseRepo.STATE.FAILURE -> {
                        showProgressBar(false)
                    }
                    else -> {

                    }
                }
            }

        ))

        return rootView
    }

    /**
     * Within this file only false is passed, so here the bar is only ever hidden.
     */
    fun showProgressBar(state: Boolean) {
        if (state) {
            rootView.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.VISIBLE
        } else {
            rootView.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.GONE
        }
    }

}
