/*
 * Models a content card that is stored in Realm and filled from JSON through Gson, where four
 * fields take their JSON keys from @SerializedName. The nested Image objects are marked @Ignore,
 * so Realm does not store them. postProcess, the PostProcessable hook, copies their urls into the
 * stored imageUrl and promoLogoImageUrl strings. isPromo reads that copied logo url, so on a
 * freshly parsed card it can only return true after postProcess has run. The realmGet$/realmSet$
 * methods read and write the same properties directly.
 */
package com.beldelor.hellobelly.data.models.belly

import com.beldelor.hellobelly.core.network.json.belly.PostProcessingEnabler
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.com_beldelor_hellobelly_data_models_belly_BellyCardRealmProxyInterface
import java.util.Date

open class BellyCard : RealmObject(), PostProcessingEnabler.PostProcessable,
    com_beldelor_hellobelly_data_models_belly_BellyCardRealmProxyInterface {

    /**
     * The primary key: saving a card with a stored id updates that card.
     */
    @PrimaryKey
    var id: Long = 0

    var description: String? = null
    var title: String? = null
    var createdAt: Date? = null
    var updatedAt: Date? = null

    var pushDayNum = 0

    var pregnancyWeek = 0
    /**
     * Each list and its String counterpart are separate fields, and nothing in this class keeps
     * tags in step with tagsString or keywords with keywordsString.
     */
    var tags: RealmList<String>? = null
    var tagsString: String? = null
    var keywords: RealmList<String>? = null
    var keywordsString: String? = null
    var favourite = false
    var locale: String? = null
    var imageUrl: String? = null
    var state: String? = null

    var position = 0

    // Not persisted; only its url is stored in promoLogoImageUrl by postProcess
    @Ignore
    @SerializedName("logo")
    var promoLogoImage: Image? = null
    var promoLogoImageUrl: String? = null
    @SerializedName("logo_link")
    var promoLogoLink: String? = null
    @SerializedName("button_link")
    var promoLink: String? = null
    @SerializedName("button_link_title")
    var promoLinkTitle: String? = null
    var sharingUrl: String? = null

    var opened = false

    // Not persisted; only its url is stored in imageUrl by postProcess
    @Ignore
    var image: Image? = null


    /**
     * Only a non-null Image overwrites its target, so a missing image keeps the stored url. An
     * Image whose url is null sets the target to null: with imageUrl "a", image = Image(url =
     * null) turns imageUrl into null.
     */
    override fun postProcess() {
        image?.let { imageUrl = it.url }
        promoLogoImage?.let { promoLogoImageUrl = it.url }
    }

    /**
     * A card is a promo only when the logo url, the button link and the button title are all
     * non-null and non-empty; for example, logo "l", link "x" and title "" give false.
     */
    fun isPromo(): Boolean {
        if (promoLogoImageUrl.isNullOrEmpty()) {
            return false
        }
        if (promoLink.isNullOrEmpty()) {
            return false
        }
        return !promoLinkTitle.isNullOrEmpty()
    }

    /**
     * Looks for either substring anywhere in promoLink, ignoring case, and a null link gives
     * false. The result does not depend on isPromo, so a card can pass this check without being a
     * full promo.
     */
    fun isTipsPromo(): Boolean =
        promoLink?.contains("guide.vendor.example", true) == true
                || promoLink?.contains("vendorguide", true) == true


    /**
     * Serves only as the parsed shape for image and promoLogoImage, and postProcess reads nothing
     * from it but url.
     */
    open class Image {
        var url: String? = null
    }

    /**
     * Each accessor below reads or writes the like-named property, so Realm's interface and Kotlin
     * code share one backing value.
     */
    override fun `realmGet$createdAt`() = createdAt

    override fun `realmGet$description`() = description

    override fun `realmGet$favourite`() = favourite

    override fun `realmGet$id`() = id

    override fun `realmGet$imageUrl`() = imageUrl

    override fun `realmGet$keywords`() = keywords

    override fun `realmGet$keywordsString`() = keywordsString

    override fun `realmGet$locale`() = locale

    override fun `realmGet$opened`() = opened

    override fun `realmGet$position`() = position

    override fun `realmGet$pregnancyWeek`() = pregnancyWeek

    override fun `realmGet$promoLink`() = promoLink

    override fun `realmGet$promoLinkTitle`() = promoLinkTitle

    override fun `realmGet$promoLogoImageUrl`() = promoLogoImageUrl

    override fun `realmGet$promoLogoLink`() = promoLogoLink

    override fun `realmGet$pushDayNum`() = pushDayNum

    override fun `realmGet$sharingUrl`() = sharingUrl

    override fun `realmGet$state`() = state

    override fun `realmGet$tags`() = tags

    override fun `realmGet$tagsString`() = tagsString

    override fun `realmGet$title`() = title

    override fun `realmGet$updatedAt`() = updatedAt

    override fun `realmSet$createdAt`(value: Date?){createdAt = value}

    override fun `realmSet$description`(value: String?) {description = value}

    override fun `realmSet$favourite`(value: Boolean) {favourite = value}

    override fun `realmSet$id`(value: Long) {id = value}

    override fun `realmSet$imageUrl`(value: String?) {imageUrl = value}

    override fun `realmSet$keywords`(value: RealmList<String>?) {keywords  = value}

    override fun `realmSet$keywordsString`(value: String?) {keywordsString = value}

    override fun `realmSet$locale`(value: String?) {locale = value}

    override fun `realmSet$opened`(value: Boolean) {opened = value}

    override fun `realmSet$position`(value: Int) {position = value}

    override fun `realmSet$pregnancyWeek`(value: Int) {pregnancyWeek = value}

    override fun `realmSet$promoLink`(value: String?) {promoLink = value}

    override fun `realmSet$promoLinkTitle`(value: String?) {promoLinkTitle = value}

    override fun `realmSet$promoLogoImageUrl`(value: String?) {promoLogoImageUrl  = value}

    override fun `realmSet$promoLogoLink`(value: String?) {promoLogoLink  = value}

    override fun `realmSet$pushDayNum`(value: Int) {pushDayNum = value}

    override fun `realmSet$sharingUrl`(value: String?) {sharingUrl = value}

    override fun `realmSet$state`(value: String?) {state  = value}

    override fun `realmSet$tags`(value: RealmList<String>?) {tags = value}

    override fun `realmSet$tagsString`(value: String?) {tagsString = value}

    override fun `realmSet$title`(value: String?) {title = value}

    override fun `realmSet$updatedAt`(value: Date?) {updatedAt = value}

}
