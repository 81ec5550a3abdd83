package com.miravio.darukhane.domain

/**
 * A push message as shown by NotificationHelper.
 */
data class Notification(
    val title: String?,
    val body: String?,
    val link: String?,
    val image: String?,
    val sound: Boolean
)
