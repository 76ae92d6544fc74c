/*
 * Holds a Realm-persisted sequence of image frames covering a week range, with the frame list read
 * from the "images" JSON key.
 */
package com.beldelor.hellobelly.data.models.belly

import com.beldelor.hellobelly.core.network.json.belly.PostProcessingEnabler
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BellySequence : RealmObject(), PostProcessingEnabler.PostProcessable {
    @PrimaryKey
    var id: Long = 0

    var title: String? = null
    var description: String? = null
    var startWeek: Int = 0
    var endWeek: Int = 0
    var isAvailable: Boolean = false
    @SerializedName("images")
    var frames: RealmList<BellySequenceFrame>? = null

    /**
     * Sets availability only when frames holds at least two entries, so a null, empty or
     * single-frame list stays unavailable.
     */
    override fun postProcess() {
        isAvailable = frames != null && frames!!.size > 1
    }

    /**
     * Uses the list's first element rather than the lowest position, and yields null for a null or
     * empty list or a null first entry.
     */
    fun getPreview(): String? {
        val result: String?

        if (frames == null || frames!!.isEmpty()) {
            result = null
        } else {
            val firstFrame = frames!!.first()
            if (firstFrame == null) {
                result = null
            } else {
                result = firstFrame.imageUrl
            }
        }

        return result
    }
}
