/*
 * Shows the bookmarked practice questions through PracticeBookmarkViewModel. The spinner writes
 * the chosen chapter into bookmarkCatFilter, and the view model's bookmarks LiveData feeds both
 * the list and the empty-state text. Chapter names arrive through categoryList and refill the
 * spinner. Tapping a row opens the question, and delete asks the view model to remove it by
 * question id.
 */
package com.tordaren.gateschool.ui.practice_bookmarks

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.PracticeQuestionBookmarked
import com.tordaren.gateschool.ui.adapters.PracticeBookmarksAdapter
import com.tordaren.gateschool.ui.base.BaseActivity
import com.tordaren.gateschool.ui.practice_questions.PracticeQuestionActivity

/**
 * The bookmarked practice questions, all or of one chapter picked in the spinner ("All" first).
 */
class PracticeBookmarksActivity : BaseActivity() {

    lateinit var viewModel: PracticeBookmarkViewModel
    lateinit var adapter: PracticeBookmarksAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_practice_bookmarks)

        viewModel = ViewModelProviders.of(this).get(PracticeBookmarkViewModel::class.java)

        adapter = PracticeBookmarksAdapter(object : PracticeBookmarksAdapter.Callback {
            // Opens PracticeQuestionActivity in BOOKMARK mode on the tapped question's id.
            override fun onItemClick(item: PracticeQuestionBookmarked) {
                startActivity(
                    Intent(this@PracticeBookmarksActivity, PracticeQuestionActivity::class.java)
                        .putExtra("MODE", "BOOKMARK")
                        .putExtra("QUES_ID", item.quesId)
                )
            }

            override fun onDeleteClick(item: PracticeQuestionBookmarked) {
                viewModel.deleteBookmark(item.quesId)
            }
        })
        findViewById<RecyclerView>(R.id.bookmark_rv).adapter = adapter

        findViewById<ImageView>(R.id.back_iv).setOnClickListener {
            finish()
        }

        // The spinner's adapter is filled in place, so a refreshed category list keeps the choice.
        val categories = ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, arrayListOf("All"))
        val spinner = findViewById<Spinner>(R.id.category_spinner)
        spinner.adapter = categories
        viewModel.categoryList.observe(this, Observer {
            val selected = spinner.selectedItem
            categories.clear()
            categories.add("All")
            categories.addAll(it)
            // getPosition returns -1 when the old choice is absent from the refreshed list, and
            // maxOf turns that into 0, "All"; for example, a chosen "Algebra" that no longer
            // appears selects "All".
            spinner.setSelection(maxOf(0, categories.getPosition(selected as String?)))
        })
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 is "All", which maps to the empty filter.
                val category = if (position == 0) "" else categories.getItem(position)
                // Each new filter value loads the list again, so an unchanged choice is not re-sent.
                if (viewModel.bookmarkCatFilter.value != category) {
                    viewModel.bookmarkCatFilter.value = category
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        viewModel.bookmarks.observe(this, Observer {
            adapter.submitList(it)
            // A null or empty list shows the no-bookmark text and an empty list.
            findViewById<TextView>(R.id.no_bookmark_tv).visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
        })
        // Set after the observers are attached; when the spinner later reports position 0, the
        // filter already holds "" and is not sent again.
        viewModel.bookmarkCatFilter.value = ""
    }
}
