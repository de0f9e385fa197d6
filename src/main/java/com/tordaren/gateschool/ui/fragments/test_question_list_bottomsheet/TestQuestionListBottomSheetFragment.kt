/*
 * Shows a full-screen bottom sheet listing the current test's questions for the hosting
 * TestActivity. onCreateDialog inflates the layout, sizes it to the screen height, wires the list
 * adapter and, in plan-quiz mode, fills the list from the activity's view model. onStart then
 * opens the sheet fully expanded, and moveToPosition lets callers scroll the list.
 */
package com.tordaren.gateschool.ui.fragments.test_question_list_bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.adapters.McqTestQuestionListRecyclerAdapter
import com.tordaren.gateschool.ui.testactivity.TestActivity
import com.tordaren.gateschool.util.AttributeUtils

class TestQuestionListBottomSheetFragment : BottomSheetDialogFragment() {
    private var mBehavior: BottomSheetBehavior<*>? = null
    lateinit var mActivity: TestActivity
    lateinit var listener: BottomSheetResponse
    var rootView: View? = null
    val adapter = McqTestQuestionListRecyclerAdapter(this)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws if the fragment is hosted by any activity other than TestActivity.
        mActivity = activity as TestActivity
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        rootView = View.inflate(context, R.layout.bottom_sheet_fragment_test_question_list, null)
        // Giving the root the full screen height makes the expanded sheet cover the whole screen.
        rootView?.findViewById<LinearLayout>(R.id.root)?.layoutParams?.height =
            AttributeUtils.getScreenHeight()
        dialog.setContentView(rootView!!)
        // The content's parent exists only after setContentView, so this must follow it.
        mBehavior = BottomSheetBehavior.from(rootView?.parent as View)

        rootView?.findViewById<RecyclerView>(R.id.question_list_recycler)?.itemAnimator = null
        rootView?.findViewById<RecyclerView>(R.id.question_list_recycler)?.adapter = adapter

        // Only "PLAN_QUIZ" loads questions; in any other mode the list stays empty.
        when (mActivity.QUIZ_MODE) {
            "PLAN_QUIZ" -> {
                // Observing with the fragment as owner stops updates once the fragment is
                // destroyed.
                mActivity.viewModel.loadTestQuestion(
                    mActivity.STU_ID!!,
                    mActivity.QUIZ_ID!!,
                    false
                ).observe(this) {
                    adapter.submitList(it)
                }
            }
        }
        rootView?.findViewById<ImageView>(R.id.close_iv)?.setOnClickListener {
            dismiss()
        }
        rootView?.findViewById<RecyclerView>(R.id.question_list_recycler)?.addItemDecoration(
            DividerItemDecoration(
                context!!,
                DividerItemDecoration.VERTICAL
            )
        )

        return dialog
    }

    interface BottomSheetResponse {
        fun onItemSelected(id: Int)
    }

    override fun onStart() {
        super.onStart()
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // With collapsing skipped, dragging the sheet down hides it rather than stopping at the
        // peek height.
        mBehavior?.skipCollapsed = true
    }

    fun moveToPosition(pos: Int) {
        // Does nothing if the dialog's view has not been created yet.
        rootView?.findViewById<RecyclerView>(R.id.question_list_recycler)?.scrollToPosition(pos)
    }
}
