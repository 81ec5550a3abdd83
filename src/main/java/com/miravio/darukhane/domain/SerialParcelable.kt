/*
 * writeToParcel stores the whole object as one serialized value. SerialCreator reads it back and
 * casts it to the class it was built with, so a Parcel holding another type fails with
 * ClassCastException.
 */
package com.miravio.darukhane.domain

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Domain values that travel in a Bundle are written to the Parcel through Java serialization, so
 * each such class only names its [CREATOR][SerialCreator].
 */
abstract class SerialParcelable : Parcelable, Serializable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)
}

class SerialCreator<T : SerialParcelable>(private val type: Class<T>) : Parcelable.Creator<T> {
    /**
     * The !! throws when the Parcel held a null value.
     */
    override fun createFromParcel(source: Parcel): T = type.cast(source.readSerializable())!!

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int) = java.lang.reflect.Array.newInstance(type, size) as Array<T?>
}
