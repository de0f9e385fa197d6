/*
 * Record inserted for each received notification, with payload holding Gson JSON whose shape
 * depends on type; isSeen starts false.
 */
package com.tordaren.gateschool.notifications.models

data class NotificationData(
    var notificationID: Int?,
    var userId: String?,
    var title: String?,
    var body: String?,
    var bannerImage: String?,
    var type: String?,
    var payload: String?,
    var createdAt: String?,
    var isBackground: Boolean?,
    var text: String,
    val isSeen: Boolean = false
)
