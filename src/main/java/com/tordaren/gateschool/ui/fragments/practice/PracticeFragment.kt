/*
 * Shows practice statistics. The fragment starts on a loading layout and observes practiceData on
 * the MainNavigationViewModel scoped to the host activity, so any other holder of that activity's
 * view model sees the same data. Each non-null Practice goes through setData. setData fills the
 * text views, builds a three-slice pie chart with generatePieData, and swaps the loading layout
 * for the main one. The two click listeners open the question screen in "NORMAL" mode or the
 * bookmarks screen.
 */
package com.tordaren.gateschool.ui.fragments.practice

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.Practice
import com.tordaren.gateschool.ui.base.BaseFragment
import com.tordaren.gateschool.ui.main_navigation.MainNavigationViewModel
import com.tordaren.gateschool.ui.practice_bookmarks.PracticeBookmarksActivity
import com.tordaren.gateschool.ui.practice_questions.PracticeQuestionActivity

class PracticeFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so setData must not run before the view is inflated.
     */
    lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_practice, container, false)

        // The loading state lasts until the first Practice arrives. setData swaps these
        // visibilities.
        rootView.findViewById<LinearLayout>(R.id.progress_ll).visibility = View.VISIBLE
        rootView.findViewById<LinearLayout>(R.id.main_ll).visibility = View.GONE
        rootView.findViewById<Button>(R.id.start_practice_btn).setOnClickListener {
            activity?.startActivity(Intent(activity, PracticeQuestionActivity::class.java).putExtra("MODE","NORMAL"))
        }

        rootView.findViewById<LinearLayout>(R.id.bookmark_ll).setOnClickListener {
            activity?.startActivity(Intent(activity,PracticeBookmarksActivity::class.java))
        }

        // Null emissions are ignored, so the loading layout stays until a real Practice is posted.
        ViewModelProviders.of(requireActivity()).get(MainNavigationViewModel::class.java).practiceData.observe(this, Observer {
            it?.let {
                setData(it)
            }
        })

        return rootView
    }





    fun getLegend(value: String, color: Int): LegendEntry {
        val legendEntry = LegendEntry()
        legendEntry.label = value
        legendEntry.form = Legend.LegendForm.LINE
        legendEntry.formColor = color
        legendEntry.formLineWidth = 14f
        legendEntry.formSize = 16f
        return legendEntry
    }

    /**
     * The label is cleared so only the value sizes the slice.
     */
    fun getEntry(value: Float): PieEntry {
        val entry = PieEntry(value)
        entry.label = null  // Remove the label
        return entry
    }


    /**
     * Slices are added in the order skipped, right, wrong, matching the colours first_graph,
     * second_graph and third_graph. For skipped "2", right "5" and wrong "3", the slices take 20%,
     * 50% and 30%. These values are parsed with toFloat(), so non-numeric text throws
     * NumberFormatException.
     */
    private fun generatePieData(practice: Practice): PieData {
        val entries: ArrayList<PieEntry> = ArrayList()

        entries.add(
            getEntry(practice.skipped.toFloat())
        )

        entries.add(
            getEntry(practice.right.toFloat())
        )

        entries.add(
            getEntry(practice.wrong.toFloat())
        )


        val dataSet = PieDataSet(entries, null)



        // A zero text size hides the numeric values on the slices.
        dataSet.valueTextSize = 0f;

        val colors: ArrayList<Int> = ArrayList()
        // activity!! throws if the fragment is not attached when data arrives.
        colors.add(activity!!.resources.getColor(R.color.first_graph))
        colors.add(activity!!.resources.getColor(R.color.second_graph))
        colors.add(activity!!.resources.getColor(R.color.third_graph))
        dataSet.colors = colors

        return PieData(dataSet)
    }


    /**
     * Each call reconfigures the chart and replaces its data, so repeated emissions redraw the
     * whole screen.
     */
    fun setData(practice: Practice) {
        rootView.findViewById<PieChart>(R.id.paiChart).setCenterText(null)
        rootView.findViewById<PieChart>(R.id.paiChart).setHoleRadius(78f)
        rootView.findViewById<PieChart>(R.id.paiChart).setDescription(null)
        rootView.findViewById<PieChart>(R.id.paiChart).setEntryLabelTextSize(0f)
        rootView.findViewById<PieChart>(R.id.paiChart).setCenterTextSize(0f)
        // The transparent ring is drawn out to 100f, past the 78f hole, so it covers the slice
        // band.
        rootView.findViewById<PieChart>(R.id.paiChart).setTransparentCircleRadius(100f);
        rootView.findViewById<PieChart>(R.id.paiChart)
            .setTransparentCircleColor(resources.getColor(R.color.light_gray_1))

        val legend: Legend = rootView.findViewById<PieChart>(R.id.paiChart).legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        // An empty custom list leaves the legend with no entries.
        legend.setCustom(arrayOf<LegendEntry>())
        legend.setDrawInside(false)

        rootView.findViewById<PieChart>(R.id.paiChart).animateXY(1000, 1000)

        rootView.findViewById<TextView>(R.id.finalScore).text = practice.finalScore
        rootView.findViewById<TextView>(R.id.totalQ).text = practice.total
        rootView.findViewById<TextView>(R.id.rightQ).text = practice.right
        rootView.findViewById<TextView>(R.id.wrongQ).text = practice.wrong
        rootView.findViewById<TextView>(R.id.skippedQ).text = practice.skipped

        // Null or blank topics fall back to "No recent Data", and the weak topics line does the
        // same.
        rootView.findViewById<TextView>(R.id.strong_topics).text =
            practice.strongTopics.takeIf { st -> !st.isNullOrBlank() } ?: "No recent Data"

        rootView.findViewById<TextView>(R.id.weak_topics).text =
            practice.weakTopic.takeIf { st -> !st.isNullOrBlank() } ?: "No recent Data"
        rootView.findViewById<TextView>(R.id.bookmarks).text = "Total ${practice.bookmarks} bookmarks"


        // New data is set first, then notifyDataSetChanged makes the chart recompute before it is
        // shown.
        rootView.findViewById<PieChart>(R.id.paiChart).data = generatePieData(practice)

        rootView.findViewById<PieChart>(R.id.paiChart).notifyDataSetChanged()
        rootView.findViewById<LinearLayout>(R.id.progress_ll).visibility = View.GONE
        rootView.findViewById<LinearLayout>(R.id.main_ll).visibility = View.VISIBLE

        // Only the text before the first "/" is compared. "0/50" gives START and "12/50" gives
        // CONTINUE. A total with no "/" is compared whole.
        if (practice.total.split("/")[0].trim() == "0"){
            rootView.findViewById<Button>(R.id.start_practice_btn).text = "START PRACTICE TEST"
        }
        else{
            rootView.findViewById<Button>(R.id.start_practice_btn).text = "CONTINUE PRACTICE TEST"
        }

    }

    override fun onResume() {
        super.onResume()
        ViewModelProviders.of(requireActivity()).get(MainNavigationViewModel::class.java).practiceData
    }



}
