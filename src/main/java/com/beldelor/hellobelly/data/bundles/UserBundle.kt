/*
 * Gathers the user's profile and device details into a Parcelable so they can be passed between
 * Android components. create picks the source: a logged-in user's saved profile goes through
 * createFromPreferences, and otherwise createDefault supplies a placeholder role and gender with
 * no birth date. Both factories read locale, time offset, and device and ad ids from the two
 * preference stores, and both fix deviceType to AndroidDevice and showMovies to false. isComplete
 * checks the birth-date window and the avatar ids. The Parcel constructor reads fields in exactly
 * the order writeToParcel writes them, so a field added to one must go at the same position in the
 * other.
 */
package com.beldelor.hellobelly.data.bundles

import android.os.Parcel
import android.os.Parcelable
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.utils.AppDateUtils
import org.joda.time.LocalDate
import java.util.Date

class UserBundle : Parcelable {

    var userRole: String
    var kidGender: String
    var birthAt: Date? = null
    var pushToken: String? = null
    val deviceType: String?
    var locale: String? = null
    val offsetSeconds: Int
    var kidAvatarId: String? = null
    var avatarId: String? = null

    val location: String?
    val referralCode: String?
    var deviceId: String? = null

    val appsflyerId: String?
    val gpsAdid: String?
    val paywallVariant: String?

    val paywallSkipped: Boolean?
    val showMovies: Boolean?

    constructor(userRole: String, kidGender: String, birthAt: Date?, pushToken: String?, deviceType: String?, locale: String?,
                offsetSeconds: Int, kidAvatarId: String?, avatarId: String?,
                location: String?, referralCode: String?, deviceId: String?,
                appsflyerId: String?, gpsAdid: String?, paywallVariant: String?,
                paywallSkipped: Boolean?, showMovies: Boolean?) {

        this.userRole = userRole
        this.kidGender = kidGender
        this.birthAt = birthAt
        this.pushToken = pushToken
        this.locale = locale
        this.offsetSeconds = offsetSeconds
        this.kidAvatarId = kidAvatarId
        this.avatarId = avatarId

        this.location = location
        this.referralCode = referralCode
        this.deviceId = deviceId

        this.deviceType = deviceType
        this.appsflyerId = appsflyerId
        this.gpsAdid = gpsAdid
        this.paywallVariant = paywallVariant

        this.paywallSkipped = paywallSkipped
        this.showMovies = showMovies
    }

    // The birth date must lie between now and the limit in the past, and both avatar ids must be set
    fun isComplete(): Boolean {
        // A missing birth date fails at once, before any date bound is computed.
        if (birthAt == null) return false
        val now = LocalDate.now().toDate()
        // Both bounds come from LocalDate, so both are midnight. The lower bound is midnight 36
        // months before today, so a birth date 37 months back fails. The upper bound is midnight
        // today, so a birthAt carrying a time later in the current day counts as future and fails.
        val limitDate = LocalDate.now().minusMonths(36).toDate()
        return birthAt!!.time <= now.time && birthAt!!.time >= limitDate.time &&
                kidAvatarId != null && avatarId != null
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserBundle> = object : Parcelable.Creator<UserBundle> {
            override fun createFromParcel(source: Parcel): UserBundle {
                return UserBundle(source)
            }

            override fun newArray(size: Int): Array<UserBundle?> {
                return arrayOfNulls(size)
            }
        }

        fun create(preferencesTips: TipsAppPreferences, preferencesGeneral: GeneralAppPreferences): UserBundle {
            // Only the logged-in check chooses the source. The logged-in path then needs a saved
            // user with role, gender and birth date, each asserted non-null.
            return if (preferencesTips.isLoggedIn())
                createFromPreferences(preferencesTips, preferencesGeneral)
            else
                createDefault(preferencesTips, preferencesGeneral)
        }

        fun createDefault(preferencesTips: TipsAppPreferences, preferencesGeneral: GeneralAppPreferences): UserBundle {
            // Default bundle: role mom, gender male, no birth date and no avatar ids, so
            // isComplete returns false until those are filled in.
            return UserBundle("mom", "male", null, preferencesGeneral.getPushToken(), "AndroidDevice",
                    preferencesTips.locale, preferencesTips.timeOffset, null, null,
                    null, null, preferencesGeneral.getDeviceId(), preferencesGeneral.getAppsflyerId(), preferencesGeneral.getGpsAdid(),
                    null, null, false)
        }

        fun createFromPreferences(preferencesTips: TipsAppPreferences,
                                  preferencesGeneral: GeneralAppPreferences,
                                  anonymousToken: String? = null): UserBundle {
            val user = preferencesTips.user!!
            // A supplied anonymousToken replaces the stored push token; create never passes one,
            // so that path always uses the preference value.
            val pushToken = anonymousToken ?: preferencesGeneral.getPushToken()
            val birthAt = AppDateUtils.parseDate(user.birthAt!!)
            // paywallSkipped comes from the saved preference, whereas createDefault leaves it
            // null.
            return UserBundle(user.role!!, user.gender!!, birthAt, pushToken, "AndroidDevice",
                    preferencesTips.locale, preferencesTips.timeOffset, user.kidAvatarId.toString(),
                    user.avatarId.toString(), null, null, preferencesGeneral.getDeviceId(),
                    preferencesGeneral.getAppsflyerId(), preferencesGeneral.getGpsAdid(), null, preferencesTips.isPaywallSkipped, false)
        }
    }

    /*
        Parcelable implementation
     */

    constructor(source: Parcel) {
        // Fields are read in writeToParcel's order; role and gender are asserted non-null because
        // their property types require a value.
        userRole = source.readString()!!
        kidGender = source.readString()!!
        // The Date travels as a Serializable, and a null written by writeSerializable is read back
        // as null.
        birthAt = source.readSerializable() as Date?
        pushToken = source.readString()
        deviceType = source.readString()
        locale = source.readString()
        offsetSeconds = source.readInt()
        avatarId = source.readString()
        kidAvatarId = source.readString()
        location = source.readString()
        referralCode = source.readString()
        deviceId = source.readString()
        appsflyerId = source.readString()
        gpsAdid = source.readString()
        paywallVariant = source.readString()
        // Booleans travel as 1/0, so a null paywallSkipped or showMovies comes back as false.
        paywallSkipped = if (source.readInt() == 1) true else false
        showMovies = if (source.readInt() == 1) true else false
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userRole)
        dest.writeString(kidGender)
        dest.writeSerializable(birthAt)
        dest.writeString(pushToken)
        dest.writeString(deviceType)
        dest.writeString(locale)
        dest.writeInt(offsetSeconds)
        dest.writeString(avatarId)
        dest.writeString(kidAvatarId)
        dest.writeString(location)
        dest.writeString(referralCode)
        dest.writeString(deviceId)
        dest.writeString(appsflyerId)
        dest.writeString(gpsAdid)
        dest.writeString(paywallVariant)
        dest.writeInt(if (paywallSkipped ?: false) 1 else 0)
        dest.writeInt(if (showMovies ?: false) 1 else 0)
    }
}
