/*
 * Reads android_id from the Google services content provider and returns it as hex, falling back
 * to a fresh random UUID, so the fallback differs on every call.
 */
package com.beldelor.hellobelly.utils

import android.content.Context
import android.net.Uri
import java.util.UUID

object DeviceUtils {

    private fun createRandomUuid(): String = UUID.randomUUID().toString()

    fun getAndroidId(context: Context): String {
        val content = Uri.parse("content://com.google.android.gsf.gservices")
        val cursor = context.contentResolver.query(
                content,
                null,
                null,
                arrayOf("android_id"),
                null
        )
        // The value is read from column 1, so a missing row or fewer than two columns means the
        // fallback.
        if (cursor != null && (!cursor.moveToFirst() || cursor.columnCount < 2)) {
            if (!cursor.isClosed) {
                cursor.close()
            }
            return createRandomUuid()
        }
        return try {
            // A null cursor or value makes parseLong throw NumberFormatException, which also
            // yields a UUID; a decimal "255" becomes "ff".
            var value = cursor?.getString(1)
            java.lang.Long.toHexString(java.lang.Long.parseLong(value))
        } catch (e: NumberFormatException) {
            createRandomUuid()
        } finally {
            if (cursor !== null && !cursor.isClosed) {
                cursor.close()
            }
        }
    }
}
