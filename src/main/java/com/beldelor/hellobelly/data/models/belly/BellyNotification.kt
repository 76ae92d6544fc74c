/*
 * Stores one notification in Realm with its message, the type and id of what it refers to, a
 * discussion id, an events count, a creation date and a read flag. The realmGet$/realmSet$ methods
 * read and write those properties directly.
 */
package com.beldelor.hellobelly.data.models.belly

import io.realm.RealmObject
import io.realm.com_beldelor_hellobelly_data_models_belly_BellyNotificationRealmProxyInterface
import java.util.Date

open class BellyNotification : RealmObject(),
    com_beldelor_hellobelly_data_models_belly_BellyNotificationRealmProxyInterface {

    var id: Long = 0
    var message: String? = null
    var notifiableType: String? = null
    var notifiableId: Long = 0
    var discussionId: Long = 0
    var eventsCount = 0
    var createdAt: Date? = null
    /**
     * Defaults to false, so a new notification counts as unread until this is set.
     */
    var read = false

    var name: String? = null

    override fun `realmGet$createdAt`() = createdAt

    override fun `realmGet$discussionId`() = discussionId

    override fun `realmGet$eventsCount`() = eventsCount

    override fun `realmGet$id`() = id

    override fun `realmGet$message`() = message

    override fun `realmGet$name`() = name

    override fun `realmGet$notifiableId`() = notifiableId

    override fun `realmGet$notifiableType`() = notifiableType

    override fun `realmGet$read`() = read

    override fun `realmSet$createdAt`(value: Date?) {createdAt = value}

    override fun `realmSet$discussionId`(value: Long) {discussionId = value}

    override fun `realmSet$eventsCount`(value: Int) {eventsCount = value}

    override fun `realmSet$id`(value: Long) {id = value}

    override fun `realmSet$message`(value: String?) {message = value}

    override fun `realmSet$name`(value: String?) {name = value}

    override fun `realmSet$notifiableId`(value: Long) {notifiableId = value}

    override fun `realmSet$notifiableType`(value: String?) {notifiableType = value}

    override fun `realmSet$read`(value: Boolean) {read = value}


}
