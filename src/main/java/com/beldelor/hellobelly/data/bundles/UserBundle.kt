package com.beldelor.hellobelly.data.bundles

import android.os.Parcel
import android.os.Parcelable
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.utils.AppDateUtils
import org.joda.time.LocalDate
import java.util.Date

/**
 * User data carried as a Parcelable. The field order in the Parcel constructor and writeToParcel
 * must stay identical.
 */
class UserBundle : Parcelable {

    var userRole: String
    var kidGender: String
    var birthAt: Date? = null
    var email: String? = null
    val deviceType: String?
    var pushToken: String? = null
    val currentPregnancyWeek: Int
    var kidAvatarId: String? = null
    var avatarId: String? = null

    val kidName: String?
    val partnerName: String?
    var locale: String? = null

    val deviceId: String?
    val appsflyerId: String?
    val gpsAdid: String?

    val premium: Boolean?
    val blocked: Boolean?

    constructor(userRole: String, kidGender: String, birthAt: Date?, email: String?, deviceType: String?, pushToken: String?,
                currentPregnancyWeek: Int, kidAvatarId: String?, avatarId: String?,
                kidName: String?, partnerName: String?, locale: String?,
                deviceId: String?, appsflyerId: String?, gpsAdid: String?,
                premium: Boolean?, blocked: Boolean?) {

        this.userRole = userRole
        this.kidGender = kidGender
        this.birthAt = birthAt
        this.email = email
        this.pushToken = pushToken
        this.currentPregnancyWeek = currentPregnancyWeek
        this.kidAvatarId = kidAvatarId
        this.avatarId = avatarId

        this.kidName = kidName
        this.partnerName = partnerName
        this.locale = locale

        this.deviceType = deviceType
        this.deviceId = deviceId
        this.appsflyerId = appsflyerId
        this.gpsAdid = gpsAdid

        this.premium = premium
        this.blocked = blocked
    }

    // The birth date must lie between now and the limit in the past, and both avatar ids must be set
    fun isComplete(): Boolean {
        // No birth date means incomplete, checked before any date arithmetic.
        if (birthAt == null) return false
        val now = LocalDate.now().toDate()
        val limitDate = LocalDate.now().o(36).toDate()
        // now is the start of today, so a birth time later today counts as future; both bounds are
        // inclusive.
        return birthAt!!.time <= now.time && birthAt!!.time >= limitDate.time &&
                kidAvatarId != null && avatarId != null
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserBundle> = object : Parcelable.Creator<UserBundle> {
            override fun createFromParcel(source: Parcel): UserBundle {
                return UserBundle(source)
            }

            // Slots stay null until the framework fills them.
            override fun newArray(size: Int): Array<UserBundle?> {
                return arrayOfNulls(size)
            }
        }

        fun create(preferencesTips: TipsAppPreferences, preferencesGeneral: GeneralAppPreferences): UserBundle {
            // Logged-in users are rebuilt from stored values; others get defaults.
            return if (preferencesTips.isLoggedIn)
                createFromPreferences(preferencesTips, preferencesGeneral)
            else
                createDefault(preferencesTips, preferencesGeneral)
        }

        fun createDefault(preferencesTips: TipsAppPreferences, preferencesGeneral: GeneralAppPreferences): UserBundle {
            // Arguments are positional; each must line up with the constructor's parameter order.
            return UserBundle("mom", "male", null, preferencesGeneral.pushToken, "AndroidDevice",
                    preferencesTips.locale, preferencesTips.timeOffset, null, null,
                    null, null, preferencesGeneral.deviceId, preferencesGeneral.appsflyerId, preferencesGeneral.gpsAdid,
                    null, null, false)
        }

        fun createFromPreferences(preferencesTips: TipsAppPreferences,
                                  preferencesGeneral: GeneralAppPreferences,
                                  anonymousToken: String? = null): UserBundle {
            // Throws if the stored user, or its birth date, role or gender, is missing.
            val user = preferencesTips.user!!
            // A given anonymous token replaces the stored push token.
            val pushToken = anonymousToken ?: preferencesGeneral.pushToken
            val birthAt = AppDateUtils.parseDate(user.birthAt!!)
            // Avatar ids are passed as their toString text.
            return UserBundle(user.role!!, user.gender!!, birthAt, pushToken, "AndroidDevice",
                    preferencesTips.locale, preferencesTips.timeOffset, user.kidAvatarId.toString(),
                    user.avatarId.toString(), null, null, preferencesGeneral.deviceId,
                    preferencesGeneral.appsflyerId, preferencesGeneral.gpsAdid, null, preferencesTips.isPaywallSkipped, false)
        }
    }

    /*
        Parcelable implementation
     */

    constructor(source: Parcel) {
        // Throws on a null here; writeToParcel always writes non-null role and gender.
        userRole = source.readString()!!
        kidGender = source.readString()!!
        // The date travels as a Serializable, null allowed.
        birthAt = source.readSerializable() as Date?
        email = source.readString()
        deviceType = source.readString()
        pushToken = source.readString()
        currentPregnancyWeek = source.readInt()
        // avatarId is read before kidAvatarId, mirroring writeToParcel.
        avatarId = source.readString()
        kidAvatarId = source.readString()
        kidName = source.readString()
        partnerName = source.readString()
        locale = source.readString()
        deviceId = source.readString()
        appsflyerId = source.readString()
        gpsAdid = source.readString()
        // Booleans travel as 1/0, so a null premium or blocked comes back as false.
        premium = if (source.readInt() == 1) true else false
        blocked = if (source.readInt() == 1) true else false
    }

    override fun describeContents(): Int {
        // The contents hold no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userRole)
        dest.writeString(kidGender)
        dest.writeSerializable(birthAt)
        dest.writeString(email)
        dest.writeString(deviceType)
        dest.writeString(pushToken)
        dest.writeInt(currentPregnancyWeek)
        dest.writeString(avatarId)
        dest.writeString(kidAvatarId)
        dest.writeString(kidName)
        dest.writeString(partnerName)
        dest.writeString(locale)
        dest.writeString(deviceId)
        dest.writeString(appsflyerId)
        dest.writeString(gpsAdid)
        // null is written as 0.
        dest.writeInt(if (premium ?: false) 1 else 0)
        dest.writeInt(if (blocked ?: false) 1 else 0)
    }
}
