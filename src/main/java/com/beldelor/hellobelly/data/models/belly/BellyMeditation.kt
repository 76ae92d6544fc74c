/*
 * Stores one meditation in Realm under the id primary key, with text, image, voice and share urls,
 * an author, a position, a trimester and the voice length. Each realmGet$/realmSet$ method reads
 * or writes the like-named property directly.
 */
package com.beldelor.hellobelly.data.models.belly

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.com_beldelor_hellobelly_data_models_belly_BellyMeditationRealmProxyInterface

open class BellyMeditation : RealmObject(),
    com_beldelor_hellobelly_data_models_belly_BellyMeditationRealmProxyInterface {

    @PrimaryKey
    var id: Long = 0
    var description: String? = null

    var name: String? = null
    var imageUrl: String? = null
    var voiceUrl: String? = null
    var shareUrl: String? = null

    var authorName: String? = null
    /**
     * These four fields use boxed nullable types, so null stands for a missing value and stays
     * distinct from 0, and every reader has to handle null.
     */
    var position: Int? = null
    /**
     * The voice length is kept twice, as a Double and as Long milliseconds. Nothing here derives
     * one from the other, so each has to be set on its own to keep the two in step.
     */
    var voiceDuration: Double? = null
    var voiceDurationMillis: Long? = null

    var trimesterNumber: Int? = null

    override fun `realmGet$authorName`() = authorName

    override fun `realmGet$description`() = description

    override fun `realmGet$id`() = id

    override fun `realmGet$imageUrl`() = imageUrl

    override fun `realmGet$name`() = name

    override fun `realmGet$position`() = position

    override fun `realmGet$shareUrl`() = shareUrl

    override fun `realmGet$trimesterNumber`() = trimesterNumber

    override fun `realmGet$voiceDuration`() = voiceDuration

    override fun `realmGet$voiceDurationMillis`() = voiceDurationMillis

    override fun `realmGet$voiceUrl`() = voiceUrl

    override fun `realmSet$authorName`(value: String?) {authorName = value}

    override fun `realmSet$description`(value: String?) {description = value}

    override fun `realmSet$id`(value: Long) {id = value }

    override fun `realmSet$imageUrl`(value: String?) {imageUrl = value}

    override fun `realmSet$name`(value: String?) {name  = value}

    override fun `realmSet$position`(value: Int?) {position = value}

    override fun `realmSet$shareUrl`(value: String?) {shareUrl = value}

    override fun `realmSet$trimesterNumber`(value: Int?) {trimesterNumber = value}

    override fun `realmSet$voiceDuration`(value: Double?) {voiceDuration = value}

    override fun `realmSet$voiceDurationMillis`(value: Long?) {voiceDurationMillis = value}

    override fun `realmSet$voiceUrl`(value: String?) {voiceUrl = value}

}
