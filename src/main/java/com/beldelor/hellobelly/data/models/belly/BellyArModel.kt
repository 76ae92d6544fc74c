/*
 * Holds one AR model record stored in Realm, with a title, description, preview and model urls, a
 * startWeek to endWeek range and a downloadId. The realmGet$/realmSet$ methods of the proxy
 * interface read and write those same properties directly, so both paths see one value.
 */
package com.beldelor.hellobelly.data.models.belly

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.com_beldelor_hellobelly_data_models_belly_BellyArModelRealmProxyInterface

open class BellyArModel  : RealmObject(
), com_beldelor_hellobelly_data_models_belly_BellyArModelRealmProxyInterface{

    /**
     * Starts at NONE (-1); the companion also names EXISTS (0), and no other value is given a
     * meaning here.
     */
    var downloadId: Long = NONE
    @PrimaryKey
    var id: Long = 0

    var title: String? = null
    var description: String? = null

    /**
     * Both default to 0, and nothing here checks that startWeek is not after endWeek.
     */
    var startWeek = 0
    var endWeek = 0

    var previewUrl: String? = null
    var modelUrl: String? = null

    companion object {
        const val NONE: Long = -1
        const val EXISTS: Long = 0
    }
    override fun `realmGet$description`() = description

    override fun `realmGet$downloadId`() = downloadId

    override fun `realmGet$endWeek`() = endWeek

    override fun `realmGet$id`() = id

    override fun `realmGet$modelUrl`() = modelUrl

    override fun `realmGet$previewUrl`() = previewUrl

    override fun `realmGet$startWeek`() = startWeek

    override fun `realmGet$title`() = title

    override fun `realmSet$description`(value: String?) {description = value}

    override fun `realmSet$downloadId`(value: Long) {downloadId = value}

    override fun `realmSet$endWeek`(value: Int) {endWeek = value}

    override fun `realmSet$id`(value: Long){id = value}

    override fun `realmSet$modelUrl`(value: String?) {modelUrl = value}

    override fun `realmSet$previewUrl`(value: String?) {previewUrl = value}

    override fun `realmSet$startWeek`(value: Int) {startWeek = value}

    override fun `realmSet$title`(value: String?) {title = value}

}
