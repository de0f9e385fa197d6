/*
 * Exposes the notification list and the count of unseen notifications from the course repository;
 * both are getters, so each read asks the repository again.
 */
package com.tordaren.gateschool.ui.notification_activity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.tordaren.gateschool.notifications.models.NotificationData
import com.tordaren.gateschool.repository.CourseRepo

class NotificationViewModel(application: Application) : AndroidViewModel(application) {

    val courseRepo = CourseRepo(application)

    val allNotification: LiveData<List<NotificationData>>
        get() = courseRepo.getAllNotificationList()

    val unseenCount: LiveData<Int>
        get() = courseRepo.getUnseenNotificationCount()
}
