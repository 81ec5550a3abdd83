package com.miravio.darukhane.domain

/**
 * What the pharmacy search looks for: a name or a city (value), optionally around a map position
 * (latitude, longitude, zoom).
 */
data class PharmacySuggestion(
    val type: PharmacySuggestionType,
    val value: String?,
    val position: Triple<Double, Double, Int>?
)
