/*
 * Runs a live search screen over course content, split into four sections: subjects, topics,
 * videos and documents. Each keystroke in the search box is handed to
 * PreparationPlanSearchActivityViewModel. Results come back through four LiveData lists, and each
 * observer shows or hides its section before handing the list to that section's adapter. A status
 * LiveData drives a shared progress bar. Taps on items reach this activity through the adapters'
 * Callback interfaces, which open the result, article or video screen with IDs forwarded from the
 * extras this screen received.
 */
package com.tordaren.gateschool.ui.preparationplansearch

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.ui.adapters.search_adapters.DocumentSearchAdapter
import com.tordaren.gateschool.ui.adapters.search_adapters.SubjectSearchAdapter
import com.tordaren.gateschool.ui.adapters.search_adapters.TopicSearchAdapter
import com.tordaren.gateschool.ui.adapters.search_adapters.VideosSearchAdapter
import com.tordaren.gateschool.ui.article.ArticleActivity
import com.tordaren.gateschool.ui.base.BaseActivity
import com.tordaren.gateschool.ui.base.BaseRepo
import com.tordaren.gateschool.ui.preparationplansearchresult.CourseSearchResultActivity
import com.tordaren.gateschool.ui.singlevideoplay.SingleVideoPlayActivity

/**
 * Implements all four adapter Callback interfaces, so each adapter reports item taps back here
 * rather than navigating by itself.
 */
class CourseSearchActivity : BaseActivity(), LifecycleOwner,
    SubjectSearchAdapter.Callback, TopicSearchAdapter.Callback,
    VideosSearchAdapter.Callback, DocumentSearchAdapter.Callback {


    /**
     * Built from the runtime class, so a subclass would log under its own simple name.
     */
    val TAG: String = javaClass.simpleName

    /**
     * Obtained through ViewModelProviders, so it outlives configuration changes and still holds
     * the IDs copied from the launch extras.
     */
    lateinit var viewModel: PreparationPlanSearchActivityViewModel
    /**
     * The four lateinit adapters are assigned in onCreate; touching them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var topicAdapter: TopicSearchAdapter
    lateinit var subjectAdapter: SubjectSearchAdapter
    lateinit var videoAdapter: VideosSearchAdapter
    lateinit var documentAdapter: DocumentSearchAdapter


    var isFromSearch = false
    /**
     * Order matters here: the layout must be set before any findViewById call, and the IDs must
     * reach the view model before they are copied into the adapters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_search)

        viewModel =
            ViewModelProviders.of(this).get(PreparationPlanSearchActivityViewModel::class.java)

        // The extras are read only when the intent carries any; otherwise the view model keeps
        // whatever IDs it already holds.
        if (intent.extras != null) {
            // Calling toString on a nullable getString result means a missing key is stored as the
            // text "null", never as a Kotlin null.
            viewModel.LMS_ID = intent.extras!!.getString("LMS_ID").toString()
            viewModel.STU_ID = intent.extras!!.getString("STU_ID").toString()
            viewModel.PACK_ID = intent.extras!!.getString("PACK_ID").toString()
            // IS_TRIAL is a Boolean here and the click handlers below forward it as a Boolean,
            // which the result screen reads with getBoolean.
            viewModel.IS_TRIAL = intent.extras!!.getBoolean("IS_TRIAL", false)
        }


        //init search adapter
        subjectAdapter = SubjectSearchAdapter(listener = this)
        topicAdapter = TopicSearchAdapter(listener = this)
        // The video adapter takes the activity itself, unlike the other three, which take it as a
        // listener.
        videoAdapter = VideosSearchAdapter(activity = this)
        documentAdapter = DocumentSearchAdapter(listener = this)

        // STU_ID is copied by value after the extras are read, so a later change to
        // viewModel.STU_ID does not reach these two adapters.
        videoAdapter.STU_ID = viewModel.STU_ID
        documentAdapter.STU_ID = viewModel.STU_ID


        // Starts in the empty-query state: the result area is hidden and the placeholder layout is
        // shown.
        upddateSearchTitle("")

        findViewById<RecyclerView>(R.id.subject_rv).adapter = subjectAdapter
        findViewById<RecyclerView>(R.id.topic_rv).adapter = topicAdapter
        findViewById<RecyclerView>(R.id.video_rv).adapter = videoAdapter
        findViewById<RecyclerView>(R.id.document_rv).adapter = documentAdapter


        // For each emission, the section is hidden when the list is null or empty before the list
        // is submitted; the other three observers follow the same pattern.
        viewModel.courseSubjects.observe(this, object :
            Observer<List<CourseContent>> {
            override fun onChanged(list: List<CourseContent>?) {

                setLayoutVisiblity(findViewById(R.id.subject_search_ll), list)
                subjectAdapter.submitList(list)

            }
        })

        viewModel.courseTopics.observe(this, object :
            Observer<List<CourseContent>> {
            override fun onChanged(list: List<CourseContent>?) {

                setLayoutVisiblity(findViewById(R.id.topic_search_ll), list)
                topicAdapter.submitList(list)

            }
        })

        viewModel.courseVideos.observe(this, object :
            Observer<List<CourseContent>> {
            override fun onChanged(list: List<CourseContent>?) {

                setLayoutVisiblity(findViewById(R.id.video_search_ll), list)
                videoAdapter.submitList(list)

            }
        })

        viewModel.courseDocuments.observe(this, object :
            Observer<List<CourseContent>> {
            override fun onChanged(list: List<CourseContent>?) {

                setLayoutVisiblity(findViewById(R.id.document_search_ll), list)
                documentAdapter.submitList(list)

            }
        })

        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            finish()
        }

        // Clearing the text fires afterTextChanged with an empty string, which resets the view
        // model query, the headings and the clear button in one path.
        findViewById<ImageView>(R.id.clear_iv).setOnClickListener {
            findViewById<EditText>(R.id.search_box_et).setText("")
        }

        // Only afterTextChanged does any work, so the search runs on the final text after each
        // edit.
        findViewById<EditText>(R.id.search_box_et).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(string: Editable?) {

                // The view model gets the raw text; results arrive later through the LiveData
                // observers above, not as a return value of this call.
                viewModel.setSearchString(string.toString())
                upddateSearchTitle(string.toString())
                // Example: typing "a" gives length 1, so the clear icon appears; deleting it gives
                // length 0, so the icon is hidden again.
                if (string?.length!! > 0) {
                    setClearButtonVisiblity(true)
                } else {
                    setClearButtonVisiblity(false)
                }

            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }
        })

        // Only NEUTRAL shows the spinner; SUCCESS, FAILURE, any other state and a null state all
        // hide it.
        viewModel.status.observe(this, object :
            Observer<BaseRepo.STATE> {
            override fun onChanged(state: BaseRepo.STATE?) {
                if (state == BaseRepo.STATE.NEUTRAL) {
                    findViewById<ProgressBar>(R.id.mainProgress).setVisibility(View.VISIBLE)
                } else if (state == BaseRepo.STATE.SUCCESS) {
                    findViewById<ProgressBar>(R.id.mainProgress).setVisibility(View.GONE)
                } else if (state == BaseRepo.STATE.FAILURE) {
                    findViewById<ProgressBar>(R.id.mainProgress).setVisibility(View.GONE)
                } else {
                    findViewById<ProgressBar>(R.id.mainProgress).setVisibility(View.GONE)
                }

            }
        })


    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * A null list is treated the same as an empty one, so a section stays hidden until at least
     * one item arrives.
     */
    fun setLayoutVisiblity(ll: LinearLayout, list: List<CourseContent>?) {
        if (list == null || list.size == 0) {
            ll.setVisibility(View.GONE)
        } else {
            ll.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Swaps between the results area and the empty placeholder, and writes the query into every
     * section heading.
     */
    fun upddateSearchTitle(searchString: String) {
        if (searchString.length != 0) {
            findViewById<LinearLayout>(R.id.search_ll).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.empty_ll).visibility = View.GONE

            // Example: for "math" the headings read "SUBJECTS containing 'math'", "TOPICS
            // containing 'math'" and so on.
            findViewById<TextView>(R.id.search_heading_tv).text =
                "See all result of  '$searchString'"
            findViewById<TextView>(R.id.subject_title_tv).text =
                "SUBJECTS containing '$searchString'"
            findViewById<TextView>(R.id.topic_title_tv).text =
                "TOPICS containing '$searchString'"
            findViewById<TextView>(R.id.video_title_tv).text =
                "VIDEO containing '$searchString'"
            findViewById<TextView>(R.id.document_title_tv).text =
                "DOCUMENT containing '$searchString'"

        } else {
            // With an empty query, all five headings are blanked so no stale text remains if the
            // results area is shown again.
            findViewById<LinearLayout>(R.id.search_ll).visibility = View.GONE
            findViewById<LinearLayout>(R.id.empty_ll).visibility = View.VISIBLE

            findViewById<TextView>(R.id.search_heading_tv).text = ""
            findViewById<TextView>(R.id.subject_title_tv).text = ""
            findViewById<TextView>(R.id.topic_title_tv).text = ""
            findViewById<TextView>(R.id.video_title_tv).text = ""
            findViewById<TextView>(R.id.document_title_tv).text = ""
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the icon gives up its space in the layout when hidden.
     */
    fun setClearButtonVisiblity(isVisible: Boolean) {
        if (isVisible) {
            findViewById<ImageView>(R.id.clear_iv).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.clear_iv).visibility = View.GONE
        }
    }

    /**
     * Sets only the main heading; upddateSearchTitle writes the same heading itself.
     */
    fun setSearchHeading(text: String) {

        findViewById<TextView>(R.id.search_heading_tv).text = "See all result of '$text'"
    }


    /**
     * Shows the subject section and rewrites its title in one call; hiding leaves the previous
     * title text in place. The topic, video and document variants below follow the same pattern.
     */
    fun setSubjectLayoutVisiblity(isVisible: Boolean, text: String) {
        if (isVisible) {
            findViewById<LinearLayout>(R.id.subject_search_ll).visibility = View.VISIBLE
            findViewById<TextView>(R.id.subject_title_tv).text = "SUBJECTS containing '$text'"
            return
        } else {
            findViewById<LinearLayout>(R.id.subject_search_ll).visibility = View.GONE
        }
    }

    fun setTopicLayoutVisiblity(isVisible: Boolean, text: String) {
        if (isVisible) {
            findViewById<LinearLayout>(R.id.topic_search_ll).visibility = View.VISIBLE
            findViewById<TextView>(R.id.topic_title_tv).text = "TOPICS containing '$text'"
            return
        } else {
            findViewById<LinearLayout>(R.id.topic_search_ll).visibility = View.GONE
        }
    }

    fun setVideoLayoutVisiblity(isVisible: Boolean, text: String) {
        if (isVisible) {
            findViewById<LinearLayout>(R.id.video_search_ll).visibility = View.VISIBLE
            findViewById<TextView>(R.id.video_title_tv).text = "VIDEOS containing '$text'"
            return
        } else {
            findViewById<LinearLayout>(R.id.video_search_ll).visibility = View.GONE
        }
    }

    fun setDocumentLayoutVisiblity(isVisible: Boolean, text: String) {
        if (isVisible) {
            findViewById<LinearLayout>(R.id.document_search_ll).visibility = View.VISIBLE
            findViewById<TextView>(R.id.document_title_tv).text = "DOCUMENTS containing '$text'"
            return
        } else {
            findViewById<LinearLayout>(R.id.document_search_ll).visibility = View.GONE
        }
    }

    /**
     * Opens CourseSearchResultActivity for the tapped subject, forwarding the package, student and
     * trial values this screen received.
     */
    override fun onSubjectClicked(item: CourseContent) {

        try {
            // Prefixing with "" turns each value into a String extra for getString on the other
            // side; a null field arrives as the text "null".
            startActivity(
                Intent(
                    this, CourseSearchResultActivity::class.java
                ).putExtra("LMS_ID", "" + item.lmsId)
                    .putExtra("CONTENT_ID", "" + item.subId)
                    .putExtra("STU_ID", "" + viewModel.STU_ID)
                    .putExtra("ITEM_NAME", "" + item.name)
                    .putExtra("PACK_ID", "" + viewModel.PACK_ID)
                    .putExtra("IS_TRIAL", viewModel.IS_TRIAL)
                    .putExtra("MAIN_TYPE", "" + item.mainType)
                    .apply {
                        // IDS falls back to the subject's own id when pathIds is null or blank.
                        // Example: pathIds "" and subId 42 give IDS "42".
                        if (!item.pathIds.isNullOrBlank()) {
                            putExtra("IDS", item.pathIds)
                        } else {
                            putExtra("IDS", item.subId.toString())
                        }
                    }
            )
        } catch (e: Exception) {
            // A launch failure, such as ActivityNotFoundException, is only logged, and the user
            // stays on the search screen.
            Log.e(TAG, e.toString())
        }

    }

    /**
     * Same launch as for subjects, but here MAIN_TYPE is added after IDS without string
     * conversion, so the receiver gets it in mainType's own type.
     */
    override fun onTopicClicked(item: CourseContent) {
        try {
            startActivity(
                Intent(
                    this, CourseSearchResultActivity::class.java
                ).putExtra("LMS_ID", "" + item.lmsId)
                    .putExtra("CONTENT_ID", "" + item.subId)
                    .putExtra("STU_ID", "" + viewModel.STU_ID)
                    .putExtra("PACK_ID", "" + viewModel.PACK_ID)
                    .putExtra("IS_TRIAL", viewModel.IS_TRIAL)
                    .putExtra("ITEM_NAME", "" + item.name)
                    .apply {
                        if (!item.pathIds.isNullOrBlank()) {
                            putExtra("IDS", item.pathIds)
                        } else {
                            putExtra("IDS", item.subId.toString())
                        }
                    }
                    .putExtra("MAIN_TYPE", item.mainType)
            )
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }

    }

    /**
     * Forwards only LMS_ID, SUB_ID and STU_ID to ArticleActivity; the package and trial values are
     * not passed on.
     */
    override fun onDocumentClicked(item: CourseContent) {
        startActivity(Intent(this, ArticleActivity::class.java).putExtra("LMS_ID", "" + item.lmsId)
            .putExtra("SUB_ID", "" + item.subId).putExtra("STU_ID", "" + viewModel.STU_ID))
    }

    override fun onVideoClicked(item: CourseContent) {
        try {
            // VIDEO_ID keeps subId's own type while SUB_ID is the same value as a String, and IDS
            // is pathIds as is, with no fallback to subId.
            startActivity(
                Intent(
                    this, SingleVideoPlayActivity::class.java
                )
                    .putExtra("VIDEO_ID", item.subId)
                    .putExtra("VIDEO_MODE", "PLAN_VIDEO")
                    .putExtra("LMS_ID", "" + item.lmsId)
                    .putExtra("SUB_ID", "" + item.subId)
                    .putExtra("STU_ID", "" + viewModel.STU_ID)
                    .putExtra("IDS", item.pathIds)
            )
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }

    }

    /**
     * Sets the same progress bar that the status observer in onCreate controls, so whichever runs
     * last decides whether it is visible.
     */
    fun setProgressVisiblity(isVisible: Boolean) {
        if (isVisible) {
            findViewById<ProgressBar>(R.id.mainProgress).setVisibility(View.VISIBLE)
        } else {
            findViewById<ProgressBar>(R.id.mainProgress).setVisibility(View.GONE)
        }
    }


}
