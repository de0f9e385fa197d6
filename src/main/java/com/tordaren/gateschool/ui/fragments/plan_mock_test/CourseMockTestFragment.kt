/*
 * Shows the mock-test course content that the hosting CoursesMainActivity's view model supplies,
 * as a list in a RecyclerView. onCreateView inflates the layout and attaches an adapter marked
 * "MOCK". It then observes two LiveData streams tied to the view lifecycle. The content stream
 * fills the list or shows a no-content message, and the status stream hides the loading spinner.
 * The host activity must be a CoursesMainActivity, or the casts throw.
 */
package com.tordaren.gateschool.ui.fragments.plan_mock_test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.ui.adapters.CourseContentRecyclerAdapter
import com.tordaren.gateschool.ui.base.BaseFragment
import com.tordaren.gateschool.ui.base.BaseRepo
import com.tordaren.gateschool.ui.course_main.CoursesMainActivity

import timber.log.Timber

/**
 * Keys for the two optional string arguments read in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class CourseMockTestFragment : BaseFragment() {
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Set in onCreateView; showProgressBar and both observers read it, so calling them before the
     * view exists throws.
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
        rootView = inflater.inflate(R.layout.fragment_course_mock_test, container, false)
        // A fresh adapter is built for each view, and its type is set before any list is
        // submitted.
        adapter = CourseContentRecyclerAdapter()
        adapter.type = "MOCK"
        // With no item animator, list updates from submitList appear without change animations.
        rootView.findViewById<RecyclerView>(R.id.mock_test_recycler).itemAnimator = null
        rootView.findViewById<RecyclerView>(R.id.mock_test_recycler).adapter = adapter
        showProgressBar(true)
        (activity as CoursesMainActivity).viewModel
            .getMainMock().observe(viewLifecycleOwner,
            object : Observer<List<CourseContent>?> {
                // A null or empty list only shows no_content_tv and leaves the adapter's previous
                // list in place. For example, 3 items hide the message and go to the adapter.
                override fun onChanged(lst: List<CourseContent>?) {
                    Timber.e("Content List Size", lst?.size.toString() + "")
                    if (lst != null && lst.isNotEmpty()) {
                        rootView.findViewById<TextView>(R.id.no_content_tv).visibility = View.GONE
                        adapter.submitList(lst)
                    } else {
                        rootView.findViewById<TextView>(R.id.no_content_tv).visibility =
                            View.VISIBLE
                    }
                }
            })
        (activity as CoursesMainActivity).viewModel.getStatus()
            .observe(viewLifecycleOwner, Observer<BaseRepo.STATE> { state ->
                when (state) {
                    // Success and failure both end loading, so either hides the spinner; any other
                    // state leaves it as is.
                    BaseRepo.STATE.SUCCESS -> {
                        showProgressBar(false)
                    }
                    BaseRepo.STATE.FAILURE -> {
                        showProgressBar(false)
                    }
                    else -> {}
                }
            })

        showProgressBar(true)
        return rootView
    }

     /**
      * GONE rather than INVISIBLE, so the hidden spinner takes no layout space.
      */
     fun showProgressBar(isVisible: Boolean) {
        if(isVisible)   rootView.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.VISIBLE
        else  rootView.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.GONE
    }
}
