package com.miravio.darukhane.domain

/**
 * The figures of the covid screen: Iran first, then the whole world.
 */
data class CovidStats(val update: String, val iran: StatData, val global: StatData)
