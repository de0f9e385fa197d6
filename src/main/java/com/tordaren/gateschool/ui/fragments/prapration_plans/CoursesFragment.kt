/*
 * Shows the hosting MainNavigationActivity's course list in a vertical RecyclerView inside a
 * swipe-to-refresh layout. onCreateView inflates the layout, builds the CoursesAdapter, wires up
 * the recycler and shows the progress bar. onResume then observes viewModel.coursesList, and each
 * list it emits goes to the adapter and turns off both the refresh spinner and the progress bar.
 * Every access casts activity to MainNavigationActivity, so the fragment must be hosted there, and
 * rootView must be inflated before showProgress or the observer runs.
 */
package com.tordaren.gateschool.ui.fragments.prapration_plans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.Courses
import com.tordaren.gateschool.ui.adapters.CoursesAdapter
import com.tordaren.gateschool.ui.base.BaseFragment
import com.tordaren.gateschool.ui.main_navigation.MainNavigationActivity
import com.tordaren.gateschool.ui.profile_and_settings.ProfileAndSettingActivity

/**
 * Bundle keys for the two optional string arguments; onCreate reads the same keys as literal
 * strings, so renaming only one side would leave param1 or param2 null.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class CoursesFragment : BaseFragment() {

    lateinit var rootView: View
    lateinit var coursesAdapter: CoursesAdapter

    /**
     * Copied from the arguments in onCreate; null when the fragment was built without newInstance
     * or a key is absent.
     */
    private var param1: String? = null
    private var param2: String? = null

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment CoursesFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            CoursesFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_courses, container, false)

        // The adapter's callback and the swipe listener below only read viewModel.coursesList;
        // only the observer registered in onResume turns the spinner and progress bar off.
        coursesAdapter = CoursesAdapter(object : ProfileAndSettingActivity.onDataUpdatedCallBack{
            override fun onEmailUpdated() {
                (activity as MainNavigationActivity).viewModel.coursesList
            }
        })

        rootView.findViewById<RecyclerView>(R.id.courses_plan_recycler).layoutManager = LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false)

        // Item animations are disabled, and the recycler's size may change with its content.
        rootView.findViewById<RecyclerView>(R.id.courses_plan_recycler).itemAnimator = null
        rootView.findViewById<RecyclerView>(R.id.courses_plan_recycler).setHasFixedSize(false)

        rootView.findViewById<RecyclerView>(R.id.courses_plan_recycler).adapter = coursesAdapter
        // The recycler gives up focus and topLL requests it, so initial focus lands on topLL
        // rather than inside the list.
        rootView.findViewById<RecyclerView>(R.id.courses_plan_recycler).isFocusable = false
        rootView.findViewById<LinearLayout>(R.id.topLL).requestFocus()

        // The progress bar stays visible from inflation until the first list reaches the observer
        // in onResume.
        showProgress(true)

        rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).setOnRefreshListener {
            (activity as MainNavigationActivity).viewModel.coursesList
        }

        return rootView
    }

    /**
     * Each resume drops the observer of the previous resume before observing again, so one
     * observer submits the list.
     */
    override fun onResume() {
        super.onResume()

        (activity as MainNavigationActivity).viewModel.coursesList.removeObservers(this)
        (activity as MainNavigationActivity).viewModel.coursesList.observe(this,
            object : Observer<List<Courses>> {
                // Each emission hands the whole list to the adapter and hides both loading
                // indicators, whether it follows the first observe or a swipe.
                override fun onChanged(list: List<Courses>) {
                    coursesAdapter.submitList(list)
                    rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = false
                    showProgress(false)
                }
            })
    }

    /**
     * Switches the progress bar between VISIBLE and GONE, so it takes no layout space while
     * hidden; it reads rootView, so it must not be called before onCreateView.
     */
    fun showProgress(show: Boolean) {
        if(show){
            rootView.findViewById<ProgressBar>(R.id.progress_pb).visibility = View.VISIBLE
        }else{
            rootView.findViewById<ProgressBar>(R.id.progress_pb).visibility = View.GONE
        }
    }
}
