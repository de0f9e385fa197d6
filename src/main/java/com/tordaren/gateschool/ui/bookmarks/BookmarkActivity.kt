/*
 * Ties the bookmark screen to BookmarkViewModel: text typed in the search box goes into
 * bookmarkFilter, the view model maps each value to a bookmark list, and the observer submits that
 * list to the adapter and shows the empty message when it has no rows. deleteBookmark hands an
 * item to the view model to clear its bookmark.
 */
package com.tordaren.gateschool.ui.bookmarks

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.ui.adapters.BookmarksAdapter
import com.tordaren.gateschool.ui.base.BaseActivity

/**
 * Lists the user's bookmarked course items; the search box filters them by name.
 */
class BookmarkActivity : BaseActivity() {

    lateinit var viewModel: BookmarkViewModel
    lateinit var adapter: BookmarksAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bookmark)
        viewModel = ViewModelProviders.of(this).get(BookmarkViewModel::class.java)
        adapter = BookmarksAdapter(this)
        findViewById<RecyclerView>(R.id.bookmark_rv).adapter = adapter

        findViewById<ImageView>(R.id.bookmark_back_iv).setOnClickListener { finish() }

        viewModel.bookmarks.observe(this, Observer { list ->
            adapter.submitList(list)
            // A null list counts as empty too, so the message shows then.
            findViewById<TextView>(R.id.bookmark_empty_tv).visibility =
                if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        })

        findViewById<EditText>(R.id.bookmark_search_et).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Clearing the box sets "", which switches back to the unfiltered list.
                viewModel.bookmarkFilter.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Seeds the filter so a list loads before anything is typed; the mapped list yields
        // nothing until the filter has a value.
        viewModel.bookmarkFilter.value = ""
    }

    fun deleteBookmark(courseContent: CourseContent) {
        viewModel.deleteBookmark(courseContent)
    }
}
