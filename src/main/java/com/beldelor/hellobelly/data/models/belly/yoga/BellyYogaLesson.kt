/*
 * Realm-persisted yoga lesson keyed by id, with an integer position and trimester and string
 * timestamps, linking to a preview image object and a video url object.
 */
package com.beldelor.hellobelly.data.models.belly.yoga

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BellyYogaLesson: RealmObject() {

    @PrimaryKey
    open var id: Long = 0L
    open var createdAt: String? = null
    open var updatedAt: String? = null
    open var position: Int = 0
    open var title: String? = null
    open var description: String? = null
    open var formattedDuration: String? = null
    open var imagePreview: BellyYogaImagePreview? = null
    open var video: BellyYogaUrl? = null
    open var trimester: Int = 0

    /**
     * These getters walk the nested url objects and return null when any link is missing; having
     * no backing field, Realm does not store them.
     */
    @Suppress("UNUSED")
    val previewImage: String? get() = imagePreview?.url

    @Suppress("UNUSED")
    val thumbImage: String? get() = imagePreview?.thumb?.url

    @Suppress("UNUSED")
    val fullImage: String? get() = imagePreview?.full?.url

    @Suppress("UNUSED")
    val videoPath: String? get() = video?.url
}
