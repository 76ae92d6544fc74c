/*
 * Plain, non-Realm user holder with mutable fields; most are nullable, while blocked, role,
 * gender, currentMonthNum and giftPro start with non-null defaults.
 */
package com.beldelor.hellobelly.data.models.tips

class User {

    var id: Long? = null

    var token: String? = null

    var blocked: Boolean = false

    var role: String = "mom"

    var birthAt: String? = null

    var gender: String = "female"

    var location: String? = null

    var locale: String? = null

    var authentications: List<Authentication>? = null

    var avatarUrl: String? = null

    /**
     * Non-null Int that starts at 0, so an unset value reads as zero, not null.
     */
    var currentMonthNum: Int = 0

    var device: Device? = null

    var avatarId: Long? = null

    var kidAvatarId: Long? = null

    var proAccount: ProAccount? = null

    var giftPro: Boolean = false
}
