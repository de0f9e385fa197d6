/*
 * Shows the chapters of the selected subjects and lets the user narrow the subjects through a
 * filter dialog or confirm chapter selections. Subject ids flow from user shared prefs into the
 * view model's selectedSubjectIds, which swaps the observed chapter LiveData. The observer fills
 * the adapter and, two seconds later, shows either the list or the empty message. Leaving by back
 * returns result code 1 or 0 depending on the FROM extra, while OK saves the adapter's chapters
 * and returns RESULT_OK.
 */
package com.tordaren.gateschool.ui.topic_selector_activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.SparseBooleanArray
import android.view.View
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.PracticeChapter
import com.tordaren.gateschool.ui.adapters.TopicForPracticeQuestionAdapter
import com.tordaren.gateschool.ui.base.BaseActivity
import com.tordaren.gateschool.ui.dialog.PracticeSettingTopicDialog

import kotlinx.android.synthetic.main.activity_topic_selector.*

import timber.log.Timber

class TopicSelectorActivity : BaseActivity() {
    lateinit var adapter: TopicForPracticeQuestionAdapter
    lateinit var viewModel: TopicSelctorActivityViewModel
    /**
     * Caller tag from the FROM intent extra. Only "BUTTON" changes the result code on leaving.
     */
    var FROM: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic_selector)
        if (intent.extras != null) {
            FROM = intent.extras!!.getString("FROM", "")
        }
        viewModel = ViewModelProviders.of(this).get(TopicSelctorActivityViewModel::class.java)
        adapter =TopicForPracticeQuestionAdapter()
        topic_recycler_view.adapter = adapter
        adapter.submitList(ArrayList())

        back_iv.setOnClickListener {
            val resultIntent = Intent()
            if (FROM.equals("BUTTON")) {
                setResult(1, resultIntent)
            } else
                setResult(0, resultIntent)
            finish()
        }
     // Reads the latest cached value, so before the first load arrives the dialog refuses to open.
     filter_iv.setOnClickListener({
         val list=viewModel.practiceChaptersList.value
         if(list==null || list.isEmpty()){
             Toast.makeText(filter_iv.context,"No Chapters available in selected branch",Toast.LENGTH_SHORT).show()
             return@setOnClickListener
         }
         PracticeSettingTopicDialog(this,object :PracticeSettingTopicDialog.Callback{
             override fun getAllList(): LiveData<List<PracticeChapter>> {
                return viewModel.getPracticeSubjectList()
             }

             override fun onSubmit(list: SparseBooleanArray) {
                 // Joins the keys whose flag is true. For example, keys 2, 5 and 9 all checked
                 // give "2,5,9"; a comma is left out only after the last index.
                 var total_selected=""
                 var i=0;
                 while(i<=list.size()-1){
                     if(list.get(list.keyAt(i))){
                         total_selected=if(i==list.size()-1) total_selected+list.keyAt(i) else
                             total_selected+list.keyAt(i)+","
                     }
                     i++
                 }
                 Timber.e("Total Selected ${total_selected}")
                 // Old chapter selections are dropped because the chapter list is about to be
                 // replaced.
                 adapter.totalSelectedSparseArray.clear()
                 getUserSharedPrefs().setSelectedSubjectIds(total_selected)
                 // Reads back the stored value and posts it, which retriggers the switchMap in the
                 // view model and reloads the list.
                 viewModel.selectedSubjectIds.postValue(getUserSharedPrefs().getSelectedSubjectIds())

             }
         },false).show()

     })
        ok_btn.setOnClickListener({
            // Persists the chapter selection state held by the adapter before returning.
            viewModel.updatePracticeChapterSelection(adapter.itemList)
            val resultIntent = Intent()
            setResult( Activity.RESULT_OK, resultIntent)
            finish()

        })
        viewModel.practiceChaptersList.observe(this, Observer {
            Timber.e("Chapter List $it")

            // Null emissions are skipped, so the views stay as they were.
            if (it != null) {
                adapter.submitList(it)
                Handler().postDelayed(Runnable {
                    // Both cases hide loading_ll; the empty state shows the message instead.
                    if (it.isNullOrEmpty()) {
                        topic_recycler_view.visibility = View.GONE
                        no_chapter_ll.visibility = View.VISIBLE
                        no_chapter_tv.text = "Coming soon..."
                        loading_ll.visibility = View.GONE
                    } else {
                        topic_recycler_view.visibility = View.VISIBLE
                        no_chapter_ll.visibility = View.GONE
                        loading_ll.visibility = View.GONE

                    }
                }, 2000)
            }
        })
        Timber.e("Final Subject list ${getUserSharedPrefs().getSelectedSubjectIds()}")
       // Starts the first chapter load. The observer above is already registered, and postValue
       // delivers the value on the main thread later.
       viewModel.selectedSubjectIds.postValue(getUserSharedPrefs().getSelectedSubjectIds())
        // The list and the empty message both stay hidden until the observer's delayed callback
        // chooses one.
        topic_recycler_view.visibility = View.GONE
        no_chapter_ll.visibility=View.GONE

    }

    override fun onResume() {
        super.onResume()

    }

    override fun onBackPressed() {

        val resultIntent = Intent()
        // Uses the same result codes as the back icon, so both exits report the caller tag the
        // same way.
        if (FROM.equals("BUTTON")) {
            setResult(1, resultIntent)
        } else
            setResult(0, resultIntent)
        super.onBackPressed()
    }

}
