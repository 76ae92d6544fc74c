/*
 * Builds a hospital bag item from a JSON object field by field, with per-field null handling.
 */
package com.beldelor.hellobelly.core.network.json.belly

import com.beldelor.hellobelly.data.models.belly.lists.BellyHospitalBagItem
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class HospitalBugItemDeserializer : JsonDeserializer<BellyHospitalBagItem> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type,
                             context: JsonDeserializationContext): BellyHospitalBagItem {
        val obj = json.asJsonObject
        val forElement = obj.get("for")
        val imageUrlElement = obj.get("image_url")

        val item = BellyHospitalBagItem()
        // id, title, completed and label are read with no checks, so each key must be present with
        // a non-null value of the matching kind or the call throws.
        item.id = obj.get("id").asLong
        item.title = obj.get("title").asString
        // A missing count defaults to one item
        item.count = if (obj.get("count").isJsonNull) 1 else obj.get("count").asInt
        item.completed = obj.get("completed").asBoolean
        item.label = obj.get("label").asString
        // The image_url and for keys must also be present. A JSON null leaves the item's field as
        // the constructor set it.
        if (!imageUrlElement.isJsonNull) {
            item.imageUrl = imageUrlElement.asString
        }

        if (!forElement.isJsonNull) {
            item.forCategory = forElement.asString
        }

        return item
    }
}
