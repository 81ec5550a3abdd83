/*
 * Totals and today's counts for one region, the Iran and global entries of CovidStats.
 */
package com.miravio.darukhane.domain

data class StatData(
    val totalConfirmed: Int,
    val todayConfirmed: Int,
    val totalDeaths: Int,
    val todayDeaths: Int,
    val totalRecovered: Int,
    val todayRecovered: Int
)
