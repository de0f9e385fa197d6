/*
 * Shows a breadcrumb path and the content list for a course plan search result, and opens the
 * matching screen when an item is tapped. onCreate copies the intent extras into the view model,
 * starts the path with the item name from the intent, and pushes each id from the comma-separated
 * IDS extra onto the view model's content id list. Each time that id list emits, the path is
 * resubmitted and the observed sub-content LiveData is replaced; its lists feed the content
 * adapter. Folder taps push a content id and a path name, and path taps and Back pop them again.
 */
package com.tordaren.gateschool.ui.preparationplansearchresult

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.ui.adapters.CoursePathRecyclerAdapter
import com.tordaren.gateschool.ui.adapters.PreparationCourseContentSRecyclerAdapter
import com.tordaren.gateschool.ui.article.ArticleActivity
import com.tordaren.gateschool.ui.singlevideoplay.SingleVideoPlayActivity
import com.tordaren.gateschool.ui.testinstruction.TestInstructionActivity
import com.tordaren.gateschool.ui.testresults.TestResultsActivity
import timber.log.Timber

class CourseSearchResultActivity : AppCompatActivity(),
    CoursePathRecyclerAdapter.Callback, PreparationCourseContentSRecyclerAdapter.CallBacks {

    /**
     * Used as the message in every Timber.e call in the click handlers.
     */
    val TAG = javaClass.simpleName

    var LMS_ID = ""
    var STU_ID = ""
    /**
     * Comma-separated id text from the IDS extra; each trimmed piece becomes a content id.
     */
    var IDS = ""

    val pathAdapter = CoursePathRecyclerAdapter(this)
    lateinit var categoryAdapter: PreparationCourseContentSRecyclerAdapter

    lateinit var viewModel: PreparationPlanSearchResultActivityViewModel
    /**
     * Holds the current sub-content source so its observer can be removed before a new one is
     * attached; otherwise older sources would keep pushing lists into the adapter.
     */
    var subContentData: LiveData<List<CourseContent>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preparation_plan_search_result)
        viewModel = ViewModelProviders.of(this).get(PreparationPlanSearchResultActivityViewModel::class.java)

        if (intent.extras != null) {
            viewModel.LMS_ID = intent.extras!!.getString("LMS_ID").toString()
            viewModel.STU_ID = intent.extras!!.getString("STU_ID").toString()
            viewModel.CONTENT_ID = intent.extras!!.getString("CONTENT_ID").toString()
            viewModel.MAIN_TYPE = intent.extras!!.getString("MAIN_TYPE").toString()
            viewModel.PACK_ID = intent.extras!!.getString("PACK_ID").toString()
            // Cleared first because the view model outlives a recreated activity, and onCreate
            // would otherwise add the starting name a second time.
            viewModel.pathList.clear()
            viewModel.pathList.add(intent.extras!!.getString("ITEM_NAME").toString())
            viewModel.IS_TRIAL = intent.extras!!.getBoolean("IS_TRIAL", false)
            IDS = intent.extras!!.getString("IDS").toString()
            if (IDS.isNotBlank()) {
                // For IDS "12, 34" the split gives "12" and " 34", and trim makes the pushed ids
                // 12 and 34, in that order.
                var list: List<String> = IDS.split(",")
                for(id in list) viewModel.addContentId(id.trim())
            }
        }
        // Built after IS_TRIAL is set: the adapter reads the trial flag once.
        categoryAdapter = PreparationCourseContentSRecyclerAdapter(this,this)
        // Hidden again only when a sub-content list arrives in the inner observer.
        showProgress(true)
        viewModel.contentIdListLiveData.observe(this, Observer {

            // NAVIGATION PATH
            pathAdapter.submitList(viewModel.pathList)

            //CONTENT ITEM
            subContentData?.removeObservers(this)
            // With a null or empty id list no new source is observed, so the adapter keeps the
            // last list it was given.
            if (!it.isNullOrEmpty()) {
                Timber.e("MAIN TYPE ${viewModel.MAIN_TYPE}")
                // A new LiveData is built on every id-list change, which is why the previous one
                // is detached just above.
                subContentData = viewModel.getCourseSubContent(viewModel.MAIN_TYPE)
                subContentData?.observe(this, Observer {list ->
                    Timber.e("LIST SIZE ${list?.size}")
                    categoryAdapter.submitList(list)
                    showProgress(false)
                })
            }

        })

        // Shows the starting path entry right away, before the id-list observer runs.
        pathAdapter.submitList(viewModel.pathList)

        val mContentRecyclerView =
            findViewById<RecyclerView>(R.id.content_category_recycler)
        mContentRecyclerView.adapter = categoryAdapter

        val mPathRecyclerView =
            findViewById<RecyclerView>(R.id.navigation_path_recycler)
        mPathRecyclerView.adapter = pathAdapter

        findViewById<ImageView>(R.id.back_btn).setOnClickListener(View.OnClickListener{
            finish()
        })
    }


    /**
     * Pushes the folder's subId as the next content id and its name as the next breadcrumb. The
     * content list is not reloaded here; that is left to the id-list observer in onCreate.
     */
    override fun onFolderClicked(item: CourseContent) {
        try {
            viewModel.addContentId(item.subId.toString())
            viewModel.pathList.add(item.name)
            pathAdapter.submitList(viewModel.pathList)
            // submitList receives the same list object, which was changed in place, so
            // notifyDataSetChanged asks for a full redraw.
            pathAdapter.notifyDataSetChanged()
        } catch (ex: Exception) {
            Timber.e(ex, TAG)
        }
    }

    override fun onContentClicked(item: CourseContent) {
    }


    override fun onVideoClicked(item: CourseContent) {
        try {
            startActivity(
                Intent(this,SingleVideoPlayActivity::class.java)
                    .putExtra("VIDEO_ID", item.subId)
                    .putExtra("VIDEO_MODE","PLAN_VIDEO")
                    .putExtra("LMS_ID",""+item.lmsId)
                    .putExtra("SUB_ID",""+item.subId)
                    .putExtra("STU_ID", ""+viewModel.STU_ID))
        } catch (ex: Exception) {
            Timber.e(ex, TAG)
        }
    }

    override fun onDocumentClicked(item: CourseContent) {
        try {
            startActivity(
                Intent(this,ArticleActivity::class.java)
                    .putExtra("LMS_ID",""+item.lmsId)
                    .putExtra("SUB_ID",""+item.subId)
                    .putExtra("STU_ID", ""+viewModel.STU_ID))
        } catch (ex: Exception) {
            Timber.e(ex, TAG)
        }
    }

    /**
     * Routes by item.type. "mock" opens the instructions with no extras, "document" opens the
     * article, and any other type does nothing.
     */
    override fun onTestClicked(item: CourseContent) {
        try {
            when(item.type) {
                "mock" -> startActivity(Intent(this,TestInstructionActivity::class.java))
                "document" -> {
                    startActivity(
                        Intent(this,ArticleActivity::class.java)
                            .putExtra("LMS_ID",""+item.lmsId)
                            .putExtra("SUB_ID",""+item.subId)
                            .putExtra("STU_ID", ""+viewModel.STU_ID))
                }
                "exercise" -> {
                    // If a report id is present, the results screen opens for that report.
                    // Otherwise the instruction screen opens with link passed as QUIZ_ID.
                    if (item.reportId != null) {
                        startActivity(
                            Intent(this,TestResultsActivity::class.java)
                                .putExtra("LMS_ID",""+item.lmsId)
                                .putExtra("SUB_ID",""+item.subId)
                                .putExtra("STU_ID", ""+viewModel.STU_ID)
                                .putExtra("REPORT_ID",""+item.reportId)
                                .putExtra("RESULT_TYPE","PLAN_RESULT"))
                    } else {
                        startActivity(
                            Intent(this, TestInstructionActivity::class.java)
                                .putExtra("LMS_ID",""+item.lmsId)
                                .putExtra("QUIZ_MODE","PLAN_QUIZ")
                                .putExtra("SUB_ID",""+item.subId)
                                .putExtra("STU_ID", ""+viewModel.STU_ID)
                                .putExtra("QUIZ_ID",""+item.link))
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex, TAG)
        }
    }

    override fun onPathClicked(position: Int) {
        clickedOnPath(position)
    }


    fun clickedOnPath(position: Int) {
        // Pops every entry after position, with one content id per entry. For pathList [A, B, C,
        // D] and position 1, the range 2..3 runs twice, leaving [A, B]. Tapping the last entry
        // gives an empty range, so nothing is removed.
        for (i in (position + 1)..viewModel.pathList.size - 1) {
            viewModel.pathList.removeAt(viewModel.pathList.lastIndex)
            viewModel.removeContentLast()
        }
        pathAdapter.submitList(viewModel.pathList)
        pathAdapter.notifyDataSetChanged()
        // Only redraws the rows already present; new rows come through the id-list observer.
        categoryAdapter.notifyDataSetChanged()
    }


    override fun onBackPressed() {
        // Back leaves one level while more than the starting entry remains, and only closes the
        // screen at the root.
        if(viewModel.pathList.size > 1) {
            viewModel.pathList.removeAt(viewModel.pathList.lastIndex)
            pathAdapter.submitList(viewModel.pathList)
            pathAdapter.notifyDataSetChanged()
        } else {
            super.onBackPressed()
        }
        // Runs in both branches, so a content id is popped even when Back closes the screen.
        viewModel.removeContentLast()
    }

    // SHOW PROGRESS BAR
    fun showProgress(show: Boolean){
        // The view is looked up on every call rather than kept in a field.
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.visibility = if(show) View.VISIBLE else View.GONE
    }

}
