/*
 * Shows a breadcrumb path and a category list for one course item, backed by the view model of the
 * host CoursesMainActivity. When the view is created it seeds the breadcrumbs with the item title
 * and resets the mock or content id stack to the item id. It then observes that id stack: every
 * non-empty change replaces the observed sub-list LiveData with a fresh one from the view model,
 * feeds it to the category adapter and scrolls the path to its end. Back presses, breadcrumb
 * clicks and the subject link pop pathList and the view model id stacks in step, and the progress
 * bar follows the view model status.
 */
package com.tordaren.gateschool.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.ui.adapters.CourseCategoryRecyclerAdapter
import com.tordaren.gateschool.ui.adapters.CoursePathRecyclerAdapter
import com.tordaren.gateschool.ui.base.BaseRepo
import com.tordaren.gateschool.ui.course_main.CoursesMainActivity
import timber.log.Timber

/**
 * Bundle keys read in onCreateView.
 */
private const val ARG_PARAM1 = "TYPE"
private const val ARG_PARAM2 = "USER_ID"
private const val ARG_PARAM3 = "ITEM_TITLE"
private const val ARG_PARAM4 = "ITEM_ID"

class ContentNavigationFragment : Fragment(), CoursePathRecyclerAdapter.Callback {

    // variable declaration

    private var content_type: String? = null
    private var item_title: String? = null
    private var item_id: String? = null
    private var user_id: Int? = null
    /**
     * Current sub-list source, kept so its observers can be removed before a new one is fetched.
     */
    private var subContentData: LiveData<List<CourseContent>>? = null
    private var subMockData: LiveData<List<CourseContent>>? = null
    lateinit var categoryAdapter: CourseCategoryRecyclerAdapter
    /**
     * Built at construction with this fragment as its click callback, which routes to
     * onPathClicked.
     */
    val pathAdapter = CoursePathRecyclerAdapter(this)
    /**
     * Breadcrumb titles, oldest first; changed in place and handed again to the same adapter.
     */
    val pathList: ArrayList<String> = ArrayList()


    //initialize fragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    lateinit var rootView: View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // fetching arguments
        arguments?.let {
            content_type = it.getString(ARG_PARAM1)
            item_title = it.getString(ARG_PARAM3)
            item_id = it.getString(ARG_PARAM4)
            Timber.e("item id ", item_id.toString())
        }

        categoryAdapter = CourseCategoryRecyclerAdapter(this)

        pathList.clear()

        // ITEM_TITLE is required: a missing title throws here. It becomes the sole, root
        // breadcrumb.
        pathList.add(item_title!!)

        // Setting recycler view
        rootView = inflater.inflate(R.layout.fragment_content_navigation, container, false)

        rootView.findViewById<RecyclerView>(R.id.navigation_path_recycler).itemAnimator = null
        rootView.findViewById<RecyclerView>(R.id.navigation_path_recycler).adapter = pathAdapter

        pathAdapter.submitList(pathList)

        rootView.findViewById<RecyclerView>(R.id.content_category_recycler).itemAnimator = null
        rootView.findViewById<RecyclerView>(R.id.content_category_recycler).adapter = categoryAdapter

        pathAdapter.notifyDataSetChanged()

        Timber.e("SECTION", content_type)
        // populating data
        when (content_type) {
            "MOCK" -> {
                // The id stack starts again with the breadcrumbs, one entry each.
                (getActivity() as CoursesMainActivity).viewModel.mockIdList.clear()
                (getActivity() as CoursesMainActivity).viewModel.addMockId(item_id!!)

                (getActivity() as CoursesMainActivity).viewModel.mockIdListLiveData.observe(
                    viewLifecycleOwner,
                    { arrayList ->

                        if (!arrayList.isNullOrEmpty()) {

                            // Each id change yields a new LiveData, so the old one is detached
                            // first; otherwise both would keep pushing lists into the category
                            // adapter.
                            if (subMockData != null) {
                                subMockData?.removeObservers(viewLifecycleOwner)
                            }

                            subMockData =
                                (getActivity() as CoursesMainActivity).viewModel.getPlanSubMock()

                            subMockData?.observe(viewLifecycleOwner, { contentList ->

                                Timber.e("Sub Content  Size ", contentList?.size.toString())

                                categoryAdapter.submitList(contentList)

                                pathAdapter.notifyDataSetChanged()

                                // Keeps the newest breadcrumb in view once the list changes.
                                scrollToEnd();

                            })
                        }

                    })
            }

            "CONTENT" -> {

                (getActivity() as CoursesMainActivity).viewModel.contentIdList.clear()
                (getActivity() as CoursesMainActivity).viewModel.addContentId(item_id!!)

                (getActivity() as CoursesMainActivity).viewModel.contentIdListLiveData.observe(
                    viewLifecycleOwner,
                    { arrayList ->

                        if (!arrayList.isNullOrEmpty()) {

                            if (subContentData != null) {
                                subContentData?.removeObservers(viewLifecycleOwner)
                            }

                            subContentData =
                                (getActivity() as CoursesMainActivity).viewModel.getPlanSubContent()

                            subContentData?.observe(viewLifecycleOwner, { contentList ->

                                categoryAdapter.submitList(contentList)

                                pathAdapter.notifyDataSetChanged()

                                scrollToEnd()

                            })
                        }

                    })
            }
        }



        // Shown until the status observer below reports SUCCESS or FAILURE.
        showProgressBar(true)

        rootView.findViewById<TextView>(R.id.subject_text_tv).setOnClickListener {
            gotoSubjectPages()
        }

        (getActivity() as CoursesMainActivity).viewModel.getStatus().observe(viewLifecycleOwner) {

            when (it) {

                BaseRepo.STATE.SUCCESS -> {

                    showProgressBar(false)

                }

                BaseRepo.STATE.FAILURE -> {

                    showProgressBar(false)

                }
                // NEUTRAL puts the spinner back, so a new load shows it again.
                BaseRepo.STATE.NEUTRAL -> {

                    showProgressBar(true)

                } else -> {}

            }

        }

        return rootView
    }

    /**
     * Removes the last breadcrumb if there is one, or restores the default title when the path is
     * already empty. Both id stacks are popped whatever the content type is.
     */
    fun onBackPress(activity: CoursesMainActivity) {

        if (pathList.size > 0) {
            pathList.removeAt(pathList.lastIndex)
            pathAdapter.submitList(pathList)
            pathAdapter.notifyDataSetChanged()
        } else {
            activity.setDefaultTitle()
        }

        activity.viewModel.removeContentLast()
        activity.viewModel.removeMockLast()


    }

    /**
     * Trims the path back to the clicked entry. With 4 entries and position 1, i runs over 2..3,
     * so two entries are removed and indices 0 and 1 remain; clicking the last entry gives an
     * empty range and removes nothing.
     */
    fun clickedOnPath(position: Int) {

        // drop every path entry after the clicked one
        for (i in position + 1..(pathList.size - 1)) {
            pathList.removeAt(pathList.lastIndex)
            (getActivity() as CoursesMainActivity).viewModel.removeContentLast()
            (getActivity() as CoursesMainActivity).viewModel.removeMockLast()



        }

        // pathList was changed in place and is passed again as the same object, so a full rebind
        // is also asked for.
        pathAdapter.submitList(pathList)
        pathAdapter.notifyDataSetChanged()


        categoryAdapter.notifyDataSetChanged()

    }

    /**
     * Returns to the subject level. With 3 entries the loop runs for 1..2 and removes two; with 1
     * entry the range 1..0 is empty. After that both id stacks are cleared completely and the
     * activity's own back handling runs.
     */
    fun gotoSubjectPages() {


        // keep only the first path entry
        for (i in 1..(pathList.size - 1)) {

            pathList.removeAt(pathList.lastIndex)
            (getActivity() as CoursesMainActivity).viewModel.removeContentLast()
            (getActivity() as CoursesMainActivity).viewModel.removeMockLast()
        }

        pathAdapter.submitList(pathList)
        pathAdapter.notifyDataSetChanged()


        (getActivity() as CoursesMainActivity).viewModel.contentIdList.clear()
        (getActivity() as CoursesMainActivity).viewModel.mockIdList.clear()

        (getActivity() as CoursesMainActivity).callSuperBackPress()
    }

    override fun onPathClicked(position: Int) {
        clickedOnPath(position)
    }

    /**
     * true shows the loading spinner, false removes it from layout with GONE.
     */
    fun showProgressBar(status: Boolean) {
        if (status) {
            rootView.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.VISIBLE
        } else {
            rootView.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.GONE
        }
    }

    /**
     * Scrolls the breadcrumb strip to its right edge, where the newest entry sits.
     */
    fun scrollToEnd(): Boolean = rootView.findViewById<HorizontalScrollView>(R.id.pathHorizontalScrollView).fullScroll(View.FOCUS_RIGHT)
}
