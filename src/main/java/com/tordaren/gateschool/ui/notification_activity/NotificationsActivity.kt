/*
 * Shows the notification list, an empty-state message and a badge with the unseen count. The view
 * model is fetched once in onCreate. Two observers tied to the activity's lifecycle then swap the
 * views as the list and the count change, and the back icon closes the screen.
 */
package com.tordaren.gateschool.ui.notification_activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.adapters.NotificationsAdapter
import com.tordaren.gateschool.ui.base.BaseActivity

class NotificationsActivity : BaseActivity() {

    lateinit var adapter : NotificationsAdapter
    lateinit var viewModel : NotificationViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications)

        // ViewModelProviders keeps the same NotificationViewModel across configuration changes of
        // this activity.
        viewModel = ViewModelProviders.of(this).get(NotificationViewModel::class.java)

        adapter = NotificationsAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.notification_rv)
        recyclerView.adapter = adapter

        viewModel.allNotification.observe(this, Observer {
            // A null or empty list hides the list view and shows the empty message without
            // touching the adapter, so the adapter keeps its previous items while hidden.
            if(it.isNullOrEmpty()){
                findViewById<TextView>(R.id.no_notification_tv).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.notification_rv).visibility = View.GONE
            }else{
                adapter.submitList(it)
                findViewById<TextView>(R.id.no_notification_tv).visibility = View.GONE
                findViewById<RecyclerView>(R.id.notification_rv).visibility = View.VISIBLE
            }
        })

        viewModel.unseenCount.observe(this, Observer {
            // A null or zero count hides the badge; a count of 3 shows it as "New (3)".
            if(it != null){
                if(it>0){
                    findViewById<TextView>(R.id.newNotificationCount).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.newNotificationCount).text = "New (${it})"
                }else {
                    findViewById<TextView>(R.id.newNotificationCount).visibility = View.GONE
                }
            }else {
               findViewById<TextView>(R.id.newNotificationCount).visibility = View.GONE
            }
        })

        findViewById<ImageView>(R.id.back_iv).setOnClickListener {
            finish()
        }

    }
}
