/*
 * Builds a shopping list item from a JSON object by hand, using the same field mapping and
 * defaults as the hospital bag item deserializer.
 */
package com.beldelor.hellobelly.core.network.json.belly

import com.beldelor.hellobelly.data.models.belly.lists.BellyShoppingListItem
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class ShoppingListItemDeserializer : JsonDeserializer<BellyShoppingListItem> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type,
                             context: JsonDeserializationContext): BellyShoppingListItem {
        val obj = json.asJsonObject
        val forElement = obj.get("for")
        val imageUrlElement = obj.get("image_url")

        val item = BellyShoppingListItem()
        // These four keys are read without checks and must each be present with a non-null value
        // of the right type, or parsing throws.
        item.id = obj.get("id").asLong
        item.title = obj.get("title").asString
        // A missing count defaults to one item
        item.count = if (obj.get("count").isJsonNull) 1 else obj.get("count").asInt
        item.completed = obj.get("completed").asBoolean
        item.label = obj.get("label").asString

        // Both image_url and for must exist as keys. A null value keeps the item's default for
        // that field.
        if (!imageUrlElement.isJsonNull) {
            item.imageUrl = imageUrlElement.asString
        }

        if (!forElement.isJsonNull) {
            item.forCategory = forElement.asString
        }

        return item
    }
}
