/*
 * DorlaNixFragment builds InCities suggestions from a city name.
 */
package com.miravio.darukhane.domain

enum class PharmacySuggestionType {
    InCities, InPharmacies
}
