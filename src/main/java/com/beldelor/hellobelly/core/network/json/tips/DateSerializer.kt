/*
 * Writes a Date as the app's ISO date string, the same helper used for birth_at in the user
 * request.
 */
package com.beldelor.hellobelly.core.network.json.tips

import com.beldelor.hellobelly.utils.AppDateUtils
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.Date

class DateSerializer : JsonSerializer<Date?> {
    override fun serialize(date: Date?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        // A null date produces no element.
        if (date == null) {
            return null
        }

        return JsonPrimitive(AppDateUtils.formatIsoDate(date))
    }
}
