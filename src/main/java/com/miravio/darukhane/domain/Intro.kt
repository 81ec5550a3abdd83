/*
 * Goes through a Parcel as a serialized object via SerialCreator. All four values are plain
 * resource-id ints, checked by the annotations where they are set.
 */
package com.miravio.darukhane.domain

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One intro page: its picture, the large picture, the page dots and the text.
 */
data class Intro(
    @DrawableRes val image: Int,
    @DrawableRes val imageLarge: Int,
    @DrawableRes val dots: Int,
    @StringRes val text: Int
) : SerialParcelable() {
    companion object {
        @JvmField
        val CREATOR = SerialCreator(Intro::class.java)
    }
}
