/*
 * Booleans are written as Int 1 or 0, and reading treats any nonzero Int as true.
 */
package ru.privitro.kommon.kotlin

import android.os.Parcel
import android.os.Parcelable

fun Parcel.readBool(): Boolean = readInt() != 0
inline fun <reified T : Parcelable?> Parcel.readParcelable(): T =
    readParcelable<Parcelable>(T::class.java.classLoader) as T

fun Parcel.writeBool(value: Boolean) = writeInt(if (value) 1 else 0)
