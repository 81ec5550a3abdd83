/*
 * Three states, so code branching on it must handle DeniedForEver as well as Denied.
 */
package com.miravio.darukhane.domain

/**
 * The app's own state of the location permission.
 */
enum class PermissionStatus {
    Granted, Denied, DeniedForEver
}
