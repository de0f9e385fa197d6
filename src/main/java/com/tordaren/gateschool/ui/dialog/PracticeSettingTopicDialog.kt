/*
 * Lets the user pick practice chapters from a list and returns the selection through Callback.
 * onCreate builds the adapter from the activity's userSharedPrefs, then observes the caller's
 * getAllList LiveData so each emitted chapter list replaces the adapter's contents. On submit, the
 * adapter's SparseBooleanArray of selections goes to onSubmit and the dialog closes; the close
 * icon only dismisses.
 */
package com.tordaren.gateschool.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.PracticeChapter
import com.tordaren.gateschool.ui.adapters.PracticeSettingTopicAdapter
import com.tordaren.gateschool.ui.base.BaseActivity
import com.tordaren.gateschool.ui.topic_selector_activity.TopicSelectorActivity

class PracticeSettingTopicDialog(
    val mActivity: BaseActivity,
    var listener: Callback,
    var canCancel: Boolean
) : Dialog(mActivity), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_practice_setting_view)

        adapter = PracticeSettingTopicAdapter(mActivity.userSharedPrefs)
        findViewById<RecyclerView>(R.id.practice_topic_recycler).adapter = adapter

        findViewById<ImageView>(R.id.close_iv).setOnClickListener(this)
        findViewById<Button>(R.id.submit_btn).setOnClickListener(this)
        // When canCancel is false, back and outside taps do not dismiss; only the close icon or submit
        // does.
        setCancelable(canCancel)

        // The observer's lifecycle owner is mActivity cast to TopicSelectorActivity, so this
        // dialog must be opened from that activity or the cast fails at runtime.
        listener.getAllList().observe(mActivity as TopicSelectorActivity) {
            adapter.submitList(it)
        }
    }

    /**
     * Assigned in onCreate; onClick can read it because clicks only arrive after onCreate has
     * wired the views.
     */
    lateinit var adapter: PracticeSettingTopicAdapter

    override fun onClick(v: View?) {
        val id = v?.id

        if (id == findViewById<ImageView>(R.id.close_iv).id) {
            dismiss()
        } else if (id == findViewById<Button>(R.id.submit_btn).id) {
            listener.onSubmit(adapter.selectedItemSparseArray)
            dismiss()

        }

    }

    interface Callback {
        fun onSubmit(selectedItemSparseArray: SparseBooleanArray)
        fun getAllList(): LiveData<List<PracticeChapter>>
    }


}
