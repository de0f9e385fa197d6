/*
 * Shows a list of dashboard notifications that come from the view model of the host
 * CoursesMainActivity, along with a loading bar and an enroll button. The host must be a
 * CoursesMainActivity, because every `as` cast here would otherwise throw ClassCastException.
 * onCreateView inflates the layout and attaches the adapter. It also hides the progress bar once
 * the view model reports a final status, and opens WebViewActivity with the view model's URL when
 * the button is tapped. onResume subscribes to a fresh notification LiveData and picks which views
 * are visible. onPause asks the view model to update notifications.
 */
package com.tordaren.gateschool.ui.fragments.plan_dashboard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.DashboardNotification
import com.tordaren.gateschool.ui.WebViewActivity
import com.tordaren.gateschool.ui.adapters.PreparationPlanDashboardRecyclerAdapter
import com.tordaren.gateschool.ui.base.BaseRepo
import com.tordaren.gateschool.ui.course_main.CoursesMainActivity

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class CourseDashboardFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    lateinit var rootView: View
    /**
     * Kept as a field so that onResume can detach the previous source before replacing it.
     */
    lateinit var notifications : LiveData<List<DashboardNotification>>
    /**
     * Created along with the fragment, so the same adapter is reattached each time the view is
     * recreated.
     */
    val dashboardAdapter = PreparationPlanDashboardRecyclerAdapter()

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
    ): View {
        rootView = inflater.inflate(R.layout.fragment_course_dashboard, container, false)
        val mockTestRecycler = rootView.findViewById<RecyclerView>(R.id.mock_test_recycler)
        mockTestRecycler.adapter = dashboardAdapter

        (activity as CoursesMainActivity).viewModel.getStatus().observe(viewLifecycleOwner, Observer {
            // SUCCESS and FAILURE both hide the progress bar, while any other state leaves it as
            // it is.
            when(it){
                BaseRepo.STATE.SUCCESS -> {
                    showProgressBar(false)
                }
                BaseRepo.STATE.FAILURE ->{
                    showProgressBar(false)
                }
                else -> {

                }
            }
        })

        rootView.findViewById<Button>(R.id.enroll_now_btn).setOnClickListener {
            // The URL is read from the view model at click time, not when the listener is set.
            startActivity( Intent(context, WebViewActivity::class.java)
                .putExtra("URL",(activity as CoursesMainActivity).viewModel.URL))
        }
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Drop the previous subscription before observing a fresh notification source
        if (::notifications.isInitialized) {
            notifications.removeObservers(this)
        }
        notifications = (activity as CoursesMainActivity).viewModel.getDashboardNotification()
        // The fragment itself is the lifecycle owner here, not viewLifecycleOwner, which is why
        // the old observers are removed manually on each resume.
        notifications.observe(this, Observer {
            // In trial mode, a null or empty list hides the recycler and shows no_content_tv,
            // leaving noItemLL unchanged. Outside trial mode the recycler is shown even for an
            // empty list.
            if ((activity as CoursesMainActivity).viewModel.IS_TRIAL){
                if(!it.isNullOrEmpty()) {
                    rootView.findViewById<RecyclerView>(R.id.mock_test_recycler).visibility = View.VISIBLE
                    rootView.findViewById<LinearLayout>(R.id.noItemLL).visibility = View.GONE
                    rootView.findViewById<TextView>(R.id.no_content_tv).visibility = View.GONE
                }else{
                    rootView.findViewById<RecyclerView>(R.id.mock_test_recycler).visibility = View.GONE
                    rootView.findViewById<TextView>(R.id.no_content_tv).visibility = View.VISIBLE
                }
            }else{
                rootView.findViewById<RecyclerView>(R.id.mock_test_recycler).visibility = View.VISIBLE
                rootView.findViewById<LinearLayout>(R.id.noItemLL).visibility = View.GONE
                rootView.findViewById<TextView>(R.id.no_content_tv).visibility = View.GONE

            }
            // The list is submitted in every branch, including when it is null or empty.
            dashboardAdapter.submitList(it)
        })
    }

    /**
     * This reads rootView, so it must only run after onCreateView has set it.
     */
    fun showProgressBar(visibility :Boolean){
        if(visibility){
            rootView.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.VISIBLE
        }else{
            rootView.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.GONE
        }
    }

    override fun onPause() {
        (activity as CoursesMainActivity).viewModel.updateDashboardNotification()
        super.onPause()
    }
}
