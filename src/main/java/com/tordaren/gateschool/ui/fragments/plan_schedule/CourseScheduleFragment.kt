/*
 * Builds the course schedule screen from data held by the hosting CoursesMainActivity's view
 * model: a list of scheduled classes, a mentor card or request button, and a popup menu of
 * actions. LiveData observers keep the views in step with the schedule list, the mentor details
 * and the request status, while dialogs gather input and pass it back to view model methods. The
 * mentor observer writes the view model's isMentorAssigned flag, and the popup menu reads it each
 * time it opens to decide whether the mentor details entry is shown. Views are looked up by id
 * from rootView on each use.
 */
package com.tordaren.gateschool.ui.fragments.plan_schedule

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.MentorDetails
import com.tordaren.gateschool.data.local.database.model.UserSchedule
import com.tordaren.gateschool.ui.WebViewActivity
import com.tordaren.gateschool.ui.adapters.ScheduleMainRecyclerAdapter
import com.tordaren.gateschool.ui.base.BaseFragment
import com.tordaren.gateschool.ui.base.BaseRepo
import com.tordaren.gateschool.ui.course_main.CoursesMainActivity
import com.tordaren.gateschool.ui.custom.RoundedImageView
import com.tordaren.gateschool.ui.dialog.BulkLeaveDialog
import com.tordaren.gateschool.ui.dialog.ChangeScheduleDialog
import com.tordaren.gateschool.ui.dialog.MentorDetailsDialog
import com.tordaren.gateschool.ui.dialog.NewMentorDialog
import com.tordaren.gateschool.ui.dialog.RequestMentorDialog
import com.tordaren.gateschool.ui.dialog.TestConfirmationDialog

/**
 * Relies on mActivity and rootView being assigned in onCreateView before any listener or observer
 * runs, since both are lateinit.
 */
class CourseScheduleFragment:BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    /**
     * Holds the inflated layout and is set first in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootView:View
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView =  inflater.inflate(R.layout.fragment_course_schedule, container, false)
        // The cast throws if the fragment is hosted by any activity other than
        // CoursesMainActivity, and it must precede the click listeners and
        // setMentorDetailsObserver, which all go through mActivity.
        mActivity = activity as CoursesMainActivity
        var mentorDetailsIV = rootView.findViewById<ImageView>(R.id.mentor_option_iv)
        mentorDetailsIV.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                var popupmenu = PopupMenu(getContext(), v)
                popupmenu.getMenuInflater().inflate(R.menu.mentor_menu, popupmenu.getMenu());
                // The flag is written only by the mentor details observer, so the menu entry
                // follows the last mentor status received: shown after "assigned", hidden after
                // "requested" or a null value.
                if (mActivity.viewModel.isMentorAssigned){
                    val mentorDetailsItem = popupmenu.menu.findItem(R.id.nav_mentor_details)
                    mentorDetailsItem.setVisible(true)
                }else{
                    val mentorDetailsItem = popupmenu.menu.findItem(R.id.nav_mentor_details)
                    mentorDetailsItem.setVisible(false)
                }



                //adding click listener
                popupmenu.setOnMenuItemClickListener (object : PopupMenu.OnMenuItemClickListener{
                    override fun onMenuItemClick(item: MenuItem?): Boolean {
                        val id = item!!.itemId
                        return when (id) {
                            R.id.nav_bulk_leave -> {
                                BulkLeaveDialog(getContext()!!, object : BulkLeaveDialog.CallBack {
                                    override fun onSubmit(startDate: String,endDate:String) {
                                        // The student and package ids come from the view model;
                                        // only the two dates come from the dialog.
                                        mActivity.viewModel.requestBulkLeave(mActivity.viewModel.STU_ID, mActivity.viewModel.PACK_ID,startDate,endDate)
                                    }
                                }).show()
                                true
                            }

                            R.id.nav_change_mentor -> {
                                NewMentorDialog(mActivity, object : NewMentorDialog.Callback {
                                    override fun onSubmit(reason: String) {
                                        // The reason text from the dialog is sent along with the
                                        // same student and package ids used for bulk leave.
                                        mActivity.viewModel.changeMentor(mActivity.viewModel.STU_ID, mActivity.viewModel.PACK_ID, reason)
                                    }
                                }).show()
                                true
                            }

                            R.id.nav_change_schedule -> {
                                ChangeScheduleDialog(getContext()!!, object : ChangeScheduleDialog.Callback {
                                    override fun onSubmit(days: String, startTime: String) {
                                        // Each submit drops the earlier observers and answer, and
                                        // its own observer shows one confirmation with this
                                        // submit's answer, then leaves.
                                        mActivity.viewModel.getIsScheduleChanged().removeObservers(this@CourseScheduleFragment)
                                        // LiveData hands its current value to a new observer
                                        // straight away, so clearing it here keeps an answer from
                                        // an earlier submit from popping up as soon as the new
                                        // observer attaches.
                                        mActivity.viewModel.getIsScheduleChanged().value = null
                                        mActivity.viewModel.changeSchedule(days,startTime)
                                        // The fragment itself is the lifecycle owner here, which
                                        // is the same owner the removeObservers call above clears.
                                        mActivity.viewModel.getIsScheduleChanged().observe(this@CourseScheduleFragment, object : Observer<String> {
                                            override fun onChanged(message: String?) {
                                                // Skips the null written just above, so the observer
                                                // only acts on the answer to this submit.
                                                if (message == null) return
                                                mActivity.viewModel.getIsScheduleChanged().removeObserver(this)
                                                TestConfirmationDialog(
                                                    mActivity,
                                                    object : TestConfirmationDialog.Callback {
                                                        override fun onConfirm() {
                                                            // The final change goes through only after the user
                                                            // confirms, reusing the days and start time captured
                                                            // from the dialog submit.
                                                            mActivity.viewModel.changeScheduleFinal(days,startTime)
                                                        }
                                                    },
                                                    message.toString(),
                                                ).show()
                                            }
                                        })

                                    }
                                }).show()
                                true
                            }

                            R.id.nav_mentor_details -> {
                                // Built from the activity alone; this menu entry is only visible
                                // when isMentorAssigned is true.
                                MentorDetailsDialog(mActivity
                                    ).show()
                                true
                            }

                            else -> false
                        }
                    }
                })
                //displaying the popup
                popupmenu.show()
            }
        })
        // A single adapter instance is kept, and each emission of the schedule list replaces its
        // contents.
        val classRecyclerAdapter = ScheduleMainRecyclerAdapter()
        rootView.findViewById<RecyclerView>(R.id.schedule_class_recycler).adapter = classRecyclerAdapter
        rootView.findViewById<RecyclerView>(R.id.schedule_class_recycler).layoutManager =
            LinearLayoutManager(context)

        ((activity as CoursesMainActivity).viewModel).getScheduleList()
            .observe(viewLifecycleOwner, Observer<List<UserSchedule>> {
                // The list is handed to the adapter before the empty check, so a null or empty
                // emission still clears any rows shown earlier.
                classRecyclerAdapter.submitList(it)
                // A null or empty list shows the noItemLL placeholder and hides the recycler; any
                // other list does the reverse.
                if (it.isNullOrEmpty()){
                    rootView.findViewById<LinearLayout>(R.id.noItemLL).visibility = View.VISIBLE
                    rootView.findViewById<RecyclerView>(R.id.schedule_class_recycler).visibility = View.GONE
                }
                else{
                    rootView.findViewById<LinearLayout>(R.id.noItemLL).visibility = View.GONE
                    rootView.findViewById<RecyclerView>(R.id.schedule_class_recycler).visibility = View.VISIBLE
                }




            })


        // Called only after rootView and mActivity are set, because the observer it registers
        // writes to both.
        setMentorDetailsObserver()
        rootView.findViewById<Button>(R.id.headerButton).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                RequestMentorDialog(getActivity()!!, object : RequestMentorDialog.Callback {
                    override fun onSubmit(startDate: String, days: String, timeSlot: String) {
                        // The start date, days and time slot come from the dialog unchanged; how
                        // the button looks afterwards is set by the mentor details observer.
                        mActivity.viewModel.requestMentor(startDate,days,timeSlot)
                    }
                }).show()
            }
        })

        (activity as CoursesMainActivity).viewModel.getStatus().observe(viewLifecycleOwner, object : Observer<BaseRepo.STATE> {
            // Null states are ignored; NEUTRAL calls setDialog(true, false), and SUCCESS and
            // FAILURE both hide the progress bar and call setDialog(false, false).
            override fun onChanged(value: BaseRepo.STATE?) {
                value?.let {
                    when (value) {
                        BaseRepo.STATE.NEUTRAL -> {
                            (activity as CoursesMainActivity).setDialog(true, false)
                        }
                        BaseRepo.STATE.SUCCESS -> {
                            showProgressBar(false)
                            (activity as CoursesMainActivity).setDialog(false, false)
                        }
                        BaseRepo.STATE.FAILURE -> {
                            showProgressBar(false)
                            (activity as CoursesMainActivity).setDialog(false, false)
                        }
                        else -> {}
                    }
                }
            }
        })


        // IS_TRIAL is read once when the view is created, so the enroll button and top section do
        // not change while this view exists.
        if ((activity as CoursesMainActivity).viewModel.IS_TRIAL){
            rootView.findViewById<Button>(R.id.enroll_now_btn).visibility = View.VISIBLE
            rootView.findViewById<Button>(R.id.enroll_now_btn).setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    // Opens the web view with the view model's URL under the "URL" extra.
                    startActivity(intent.putExtra("URL",(activity as CoursesMainActivity).viewModel.URL))
                }
            })
            // Trial users get the enroll button in place of the top section.
            rootView.findViewById<LinearLayout>(R.id.top_ll).visibility = View.GONE
        }
        else{
            rootView.findViewById<Button>(R.id.enroll_now_btn).visibility = View.GONE
            rootView.findViewById<LinearLayout>(R.id.top_ll).visibility = View.VISIBLE
        }

        return rootView
    }
    /**
     * Registers against viewLifecycleOwner, so updates stop when the view is destroyed, and only
     * the "assigned", "requested" and null cases change the views or the flag.
     */
    fun setMentorDetailsObserver(){
        mActivity.viewModel.getMentorDetails().observe(viewLifecycleOwner, object : Observer<MentorDetails> {
            override fun onChanged(value: MentorDetails?) {
                if (value != null) {
                    // A status other than "assigned" or "requested" matches no branch, leaving the
                    // views and isMentorAssigned as they were.
                    when(value.mentorStatus){
                        "assigned"->{
                            rootView.findViewById<LinearLayout>(R.id.mentor_details_ll).visibility = View.VISIBLE
                            rootView.findViewById<Button>(R.id.headerButton).visibility = View.GONE
                            rootView.findViewById<TextView>(R.id.mentor_name_tv).text = value.mentorName
                            rootView.findViewById<TextView>(R.id.mentor_name_tv).text = value.mentorName
                            rootView.findViewById<TextView>(R.id.mentor_desc_tv).text = value.mentorDescription
                            // The rating text is parsed leniently: "4.5" gives 4.5f, while null or
                            // text that is not a number such as "good" gives 0f.
                            rootView.findViewById<RatingBar>(R.id.mentor_rating_rb).rating = value.mentorRating?.toFloatOrNull() ?: 0f
                            // The picture is loaded only when a non-empty URL is present;
                            // otherwise the image view keeps whatever it showed before.
                            if (!value.mentorPic.isNullOrEmpty()){
                                Picasso.get().load(value.mentorPic).into(rootView.findViewById<RoundedImageView>(R.id.mentor_pic))
                            }
                            rootView.findViewById<Button>(R.id.headerButton).isEnabled = false
                            // Marks the mentor as assigned so the next popup menu shows the mentor
                            // details entry.
                            mActivity.viewModel.isMentorAssigned = true
                        }
                        "requested"->{
                            rootView.findViewById<LinearLayout>(R.id.mentor_details_ll).visibility = View.GONE
                            // A pending request keeps the header button visible but disabled, with
                            // its label changed, and the mentor card hidden.
                            rootView.findViewById<Button>(R.id.headerButton).setText("Mentor Requested")
                            rootView.findViewById<Button>(R.id.headerButton).visibility = View.VISIBLE
                            mActivity.viewModel.isMentorAssigned = false
                            rootView.findViewById<Button>(R.id.headerButton).isEnabled = false
                        }
                    }
                }
                else{
                    // No mentor details means no mentor: the card is hidden and the button is
                    // re-enabled as "Request Mentor" so a new request can be made.
                    rootView.findViewById<LinearLayout>(R.id.mentor_details_ll).visibility = View.GONE
                    rootView.findViewById<Button>(R.id.headerButton).visibility = View.VISIBLE
                    rootView.findViewById<Button>(R.id.headerButton).setText("Request Mentor")
                    rootView.findViewById<Button>(R.id.headerButton).isEnabled = true
                    mActivity.viewModel.isMentorAssigned = false
                }
            }
        })
    }
    /**
     * Only toggles the visibility of loadingProgressBar and needs rootView to be set already.
     */
    fun showProgressBar(show: Boolean) {
        if(show)
            rootView.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.VISIBLE
        else
            rootView.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.GONE
    }

   /**
    * Set in onCreateView from the hosting activity; the listeners and observers reach the shared
    * view model through it.
    */
   lateinit var mActivity:CoursesMainActivity
}
