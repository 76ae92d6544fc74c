/*
 * Reads a Date from JSON by trying the app's text date format first and epoch milliseconds second.
 * It returns null when neither fits, so one bad date does not fail the whole parse.
 */
package com.beldelor.hellobelly.core.network.json.tips

import com.beldelor.hellobelly.utils.AppDateUtils
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import timber.log.Timber
import java.lang.reflect.Type
import java.text.ParseException
import java.util.Date

class DateDeserializer : JsonDeserializer<Date?> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date? {
        try {
            val dateStr = json.asString
            return AppDateUtils.parseDate(dateStr)
        } catch (errEx: ParseException) {
            // Logs only when a Timber tree is planted.
            if (Timber.treeCount() > 0) {
                Timber.e(errEx, "#json parse error")
            }
            // Fall back to a timestamp in milliseconds
            try {
                // For example, 1500000000000 given as a number or a numeric string becomes the
                // Date at that epoch millisecond.
                return Date(json.asLong)
            } catch (err: NumberFormatException) {
                if (Timber.treeCount() > 0) {
                    Timber.e(err, "#json parse error")
                }
                // Text that is neither a date nor a number yields null for the field.
                return null
            }
        }
    }
}
