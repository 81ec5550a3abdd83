/*
 * The app registers the GENERAL channel at startup under this name.
 */
package com.miravio.darukhane.domain

/**
 * Notification channels; a constant's name() is its channel id.
 */
enum class Channels {
    GENERAL
}
