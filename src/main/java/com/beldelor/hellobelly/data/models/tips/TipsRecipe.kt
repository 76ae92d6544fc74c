/*
 * Realm-persisted recipe tip with text, category, cooking time, image and sharing URLs, and an
 * allergy-free flag. Ingredients and steps are nullable Realm lists of Ingredient and Step
 * objects.
 */
package com.beldelor.hellobelly.data.models.tips

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TipsRecipe : RealmObject() {
    @PrimaryKey
    var id: Long? = null
    var locale: String? = null
    var title: String? = null
    var position: Int? = null
    var category: String? = null
    var description: String? = null
    var cookingTime: Int? = null
    var imageUrl: String? = null
    var sharingUrl: String? = null
    var allergyFree: Boolean = false
    var afterword: String? = null
    var ingredients: RealmList<Ingredient>? = null
    var steps: RealmList<Step>? = null
}
