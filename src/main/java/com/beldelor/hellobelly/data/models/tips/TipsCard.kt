/*
 * Realm-persisted tip card with text, image and logo URLs, flags such as opened, liked and
 * favourite, and tag and keyword lists. The class is open because Realm subclasses its models.
 * Equality uses only id, title and monthNum.
 */
package com.beldelor.hellobelly.data.models.tips

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TipsCard : RealmObject() {
	@PrimaryKey
	var id: Long = 0
	var position: Int = 0
	var title: String? = null
	var description: String? = null
	var opened: Boolean = false
	var favourite: Boolean = false
	var pushDayNum: Int = 0
	var monthNum: Int = 0
	var locale: String? = null
	var state: String? = null
	var disliked: Boolean = false
	var liked: Boolean = false
	var tags: RealmList<String>? = null
	var keywords: RealmList<String>? = null
	var tagsString: String? = null
	var keywordsString: String? = null
	var imageThumbUrl: String? = null
	var imageFullUrl: String? = null
	var logoThumbUrl: String? = null
	var logoFullUrl: String? = null
	var createdAt: String? = null
	var updatedAt: String? = null
	var sharingUrl: String? = null
	var logoLink: String? = null
	var buttonLink: String? = null
	var buttonLinkTitle: String? = null

	val imageUrl: String?
		get() {
			return imageFullUrl
		}

	/**
	 * True only when logoLink and buttonLink are both non-null and non-empty. If either one is
	 * empty, the card is not a promo card.
	 */
	val isPromoCard: Boolean
		get() = !logoLink.isNullOrEmpty() && !buttonLink.isNullOrEmpty()

	override fun equals(other: Any?): Boolean {
		if (other !is TipsCard) return false

		return id == other.id &&
				title == other.title &&
				monthNum == other.monthNum
	}

	/**
	 * Hashes the same three fields that equals compares, so cards that are equal always get the
	 * same hash. A null title adds 0.
	 */
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + (title?.hashCode() ?: 0)
		result = 31 * result + monthNum
		return result
	}
}
