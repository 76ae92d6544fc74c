/*
 * Holds a fetched user profile: blocked and pro flags, avatar, conception and birth dates,
 * pregnancy week and weekday, session token, locale and linked authentications.
 */
package com.beldelor.hellobelly.core.network.response

import com.beldelor.hellobelly.data.models.ProAccount
import java.util.Date

class GetUserResponse {
    var id: Long = 0
    var blocked: Boolean = false
    var avatarId: Long = 0
    var avatarUrl: String? = null
    var conceivedAt: Date? = null
    var birthAt: Date? = null
    var currentPregnancyWeek: Int = 0
    var currentPregnancyWday: Int = 0
    var token: String? = null
    var locale: String? = null
    var giftPro: Boolean = false
    var proAccount: ProAccount? = null
    var authentications: List<Authentication>? = null
}
