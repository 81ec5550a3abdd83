/*
 * DorlaNixFragment posts Hide when a result opens on the map.
 */
package com.miravio.darukhane.domain

/**
 * Life of the pharmacy search screen over the map.
 */
sealed class SearchStatus {
    object Create : SearchStatus()
    object Show : SearchStatus()
    object Hide : SearchStatus()
    object Destroy : SearchStatus()
}
