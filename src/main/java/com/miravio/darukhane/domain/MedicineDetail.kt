package com.miravio.darukhane.domain

import androidx.annotation.DrawableRes

/**
 * A row of the medicine detail sheet; a non-null type selects the pregnancy row layout.
 */
data class MedicineDetail(val title: String, val desc: String, @DrawableRes val icon: Int, val type: String?)
