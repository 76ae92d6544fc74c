/*
 * Holds the reply to creating a user: id, session token, conception date, pregnancy week, avatar,
 * locale, and a nested Device with push token and timestamps.
 */
package com.beldelor.hellobelly.core.network.response

import java.util.Date

class CreateUserResponse {

    class Device {
        var pushToken: String? = null
        var type: String? = null
        var updatedAt: Date? = null
        var createdAt: Date? = null
    }

    var id: Long = 0
    var token: String? = null
    var conceivedAt: Date? = null
    var currentPregnancyWeek: Int = 0
    var avatarId: Long = 0
    var avatarUrl: String? = null
    var locale: String? = null

    var device: Device? = null
}
