/*
 * Turns a UserBundle into the body for creating a user: a single top-level user object holding
 * profile fields, optional fields that appear only when set, and a nested device_attributes
 * object.
 */
package com.beldelor.hellobelly.core.network.json.tips

import com.beldelor.hellobelly.data.bundles.UserBundle
import com.beldelor.hellobelly.utils.AppDateUtils
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CreateUserSerializer : JsonSerializer<UserBundle> {
    override fun serialize(bundle: UserBundle?, type: Type?, context: JsonSerializationContext?): JsonElement {
        // A null bundle serializes to JSON null rather than to an empty object.
        if (bundle == null) {
            return JsonNull.INSTANCE
        }

        val user = JsonObject()
        user.addProperty("locale", bundle.locale)
        user.addProperty("role", bundle.userRole)
        user.addProperty("gender", bundle.kidGender)
        // Sent as a string, so an offset of 3600 becomes "3600", not a number.
        user.addProperty("offset_seconds", bundle.offsetSeconds.toString())
        user.addProperty("avatar_id", bundle.avatarId)
        user.addProperty("kid_avatar_id", bundle.kidAvatarId)

        if (bundle.location != null) {
            user.addProperty("location", bundle.location)
        }

        if (bundle.referralCode != null)
            user.addProperty("referral_code", bundle.referralCode)

        // The birth time is first moved to the start of its day. If that yields null, birth_at is
        // left out entirely.
        val birthDate = AppDateUtils.startOfDay(bundle.birthAt)
        if (birthDate != null) {
            user.addProperty("birth_at", AppDateUtils.formatIsoDate(birthDate))
        }

        // The paywall fields are sent together or not at all, so a variant without a skipped flag
        // drops both.
        if (bundle.paywallVariant != null && bundle.paywallSkipped != null) {
            user.addProperty("paywall_variant", bundle.paywallVariant)
            user.addProperty("paywall_skipped", bundle.paywallSkipped)
        }

        if (bundle.showMovies != null) {
            user.addProperty("show_movies", bundle.showMovies)
        }

        // Fixed to belly whatever the bundle holds.
        user.addProperty("app_mode", "belly")

        // Device details go in their own object, added to user as device_attributes.
        val deviceAttributes = JsonObject()
        deviceAttributes.addProperty("type", bundle.deviceType)
        deviceAttributes.addProperty("push_token", bundle.pushToken)
        deviceAttributes.addProperty("device_id", bundle.deviceId)
        deviceAttributes.addProperty("appsflyer_id", bundle.appsflyerId)
        deviceAttributes.addProperty("gps_adid", bundle.gpsAdid)

        user.add("device_attributes", deviceAttributes)

        // Wrapping gives the shape {"user": {..., "device_attributes": {...}}}.
        val parent = JsonObject()
        parent.add("user", user)

        return parent
    }
}
