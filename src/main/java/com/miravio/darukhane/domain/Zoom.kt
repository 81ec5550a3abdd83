package com.miravio.darukhane.domain

/**
 * Room entity of the Zoom table: the map distance used for zoom levels min..max. An id of 0 lets
 * the database assign one.
 */
data class Zoom(
    @JvmField val id: Int = 0,
    @JvmField val min: Int,
    @JvmField val max: Int,
    @JvmField val distance: Float
)
