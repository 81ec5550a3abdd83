package com.miravio.darukhane.domain

/**
 * One page of the covid stats pager.
 */
data class CovidStatsItem(
    val title: String,
    val confirmed: Int,
    val confirmedTitle: String,
    val deaths: Int,
    val deathsTitle: String,
    val recovered: Int,
    val recoveredTitle: String
)
