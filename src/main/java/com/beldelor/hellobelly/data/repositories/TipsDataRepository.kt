/*
 * Connects the tips screens to the TipsApi backend and the local Realm store, and orders cards for
 * display. Network calls go through applyNetworkSchedulers, and those that return content are
 * written to Realm inside realmTransaction by a per-type transaction class that also gets the
 * caller's locale. Read methods query Realm by locale and turn the async results into Observables
 * or Singles through extension helpers, passing sort fields and directions. User and login calls
 * write the server's answer to TipsAppPreferences only after a successful response, and a user
 * response without a token becomes an error. The four injected fields must be set by the injector
 * before any method is called.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.core.network.api.TipsApi
import com.beldelor.hellobelly.core.network.api.YosemiteApi
import com.beldelor.hellobelly.core.network.response.ShareResponse
import com.beldelor.hellobelly.data.bundles.UserBundle
import com.beldelor.hellobelly.data.models.MultiAppProduct
import com.beldelor.hellobelly.data.models.OAuthInfo
import com.beldelor.hellobelly.data.models.tips.Authentication
import com.beldelor.hellobelly.data.models.tips.Period
import com.beldelor.hellobelly.data.models.tips.TipsCard
import com.beldelor.hellobelly.data.models.tips.TipsRecipe
import com.beldelor.hellobelly.data.models.tips.TipsSound
import com.beldelor.hellobelly.data.models.tips.TipsTag
import com.beldelor.hellobelly.data.models.tips.TipsVaccine
import com.beldelor.hellobelly.data.models.tips.User
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.extensions.applyNetworkSchedulers
import com.beldelor.hellobelly.extensions.asFilterSortObservable
import com.beldelor.hellobelly.extensions.asFirstObjectCopyObservable
import com.beldelor.hellobelly.extensions.asFirstObjectCopySingle
import com.beldelor.hellobelly.extensions.asListCopySortObservable
import com.beldelor.hellobelly.extensions.asListSortObservable
import com.beldelor.hellobelly.extensions.copyFilterSortObservable
import com.beldelor.hellobelly.extensions.realmTransaction
import com.beldelor.hellobelly.utils.AppDateUtils
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Single
import io.realm.Case
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmResults
import io.realm.Sort
import timber.log.Timber
import java.util.Date
import javax.inject.Inject

class TipsDataRepository @Inject constructor() {
    /**
     * Backend for cards, recipes, sounds, tags, vaccinations, favourites, tracking and user
     * accounts; a lateinit field, so reading it before injection throws.
     */
    @Inject
    lateinit var api: TipsApi

    /**
     * In this class only fetchMultiAppProduct uses this API.
     */
    @Inject
    lateinit var yosemiteApi: YosemiteApi

    /**
     * Written only after successful responses: by the user calls (saveUser, updateUser), by logout
     * (reset) and by authenticate (the OAuth flags).
     */
    @Inject
    lateinit var preferencesTips: TipsAppPreferences

    @Inject
    lateinit var generalPreferences: GeneralAppPreferences

    /**
     * Returns every input card exactly once, in three blocks. First come the cards whose monthNum
     * equals currentDay, then cards with a smaller monthNum, then cards with a larger one.
     * Example: currentDay 3 and currentPositionCard 2, with day-3 positions 1, 2, 3, a day-1 card
     * and a day-5 card. The result is 3/2, 3/1, 3/3, then the day-1 card, then the day-5 card.
     */
    fun sortCardsByDay(cards: List<TipsCard>, currentDay: Int, currentPositionCard: Int): List<TipsCard> {
        val sectionedCards = mutableListOf<TipsCard>()

        // Section cards to past and future
        val pastCards = mutableListOf<TipsCard>()
        val futureCards = mutableListOf<TipsCard>()
        // A card whose monthNum equals currentDay goes into the past list, so the current day is
        // later taken from pastCardsByDays.
        for (card in cards) {
            when {
                card.monthNum > currentDay -> {
                    futureCards.add(card)
                }
                else -> {
                    pastCards.add(card)
                }
            }
        }

        // Group cards by date
        val pastCardsByDays: Map<Int, MutableList<TipsCard>> = pastCards
                .groupByTo(linkedMapOf(), { i -> i.monthNum }, { card -> card })

        // Sort future cards and group by date
        val futureCardsByDays: Map<Int, MutableList<TipsCard>> = futureCards
                .sortedBy { card -> card.position }
                .groupByTo(linkedMapOf(), { i -> i.monthNum }, { card -> card })

        // Cards of the current day
        for (day in pastCardsByDays.keys.filter { i -> i == currentDay }) {
            // The key filter matches at most one day. After sorting by position, the three filters
            // split that day into the opened position, the lower ones and the higher ones. Every
            // position falls into exactly one group. If no card has currentPositionCard, the day
            // simply starts with its lower positions.
            pastCardsByDays[day]?.sortWith(compareBy<TipsCard> { card -> card.position })

            // First get the current opened card
            pastCardsByDays[day]
                    ?.filter { card -> card.position == currentPositionCard }
                    ?.let { sectionedCards += it }

            // Then get the cards before the current one
            pastCardsByDays[day]
                    ?.filter { card -> card.position < currentPositionCard }
                    ?.let { sectionedCards += it }

            // Finally get the cards after the current one
            pastCardsByDays[day]
                    ?.filter { card -> card.position > currentPositionCard }
                    ?.let { sectionedCards += it }
        }

        // Cards of past days
        for (day in pastCardsByDays.keys.filter { i -> i < currentDay }) {
            pastCardsByDays[day]?.sortWith(compareBy<TipsCard> { card -> card.position })

            // Past days follow the order in which each day first appears in the input, not numeric
            // order. Cards within a day are in position order.
            pastCardsByDays[day]?.let { sectionedCards += it }
        }

        // Cards of future days
        for (day in futureCardsByDays.keys.filter { i -> i > currentDay }) {
            // futureCardsByDays was built from a position-sorted list. Future days therefore come
            // in the order of each day's lowest position, not in numeric day order. The sort here
            // keeps each day's cards in position order.
            futureCardsByDays[day]?.sortWith(compareBy<TipsCard> { card -> card.position })

            futureCardsByDays[day]?.let { sectionedCards += it }
        }

        // The key filters == currentDay and < currentDay cover every past key, and > currentDay
        // covers every future key, so no card is dropped or repeated.
        return sectionedCards
    }

    /**
     * True when at least one stored card matches both this monthNum and this locale. The other
     * has* checks below work the same way for their types.
     */
    fun hasCardsForMonth(realm: Realm, monthNum: Int, locale: String?): Boolean {
        return realm.where(TipsCard::class.java)
                .equalTo("monthNum", monthNum)
                .equalTo("locale", locale)
                .count() > 0
    }

    fun hasRecipes(realm: Realm, locale: String?): Boolean {
        return realm.where(TipsRecipe::class.java)
                .equalTo("locale", locale)
                .count() > 0
    }

    fun hasTags(realm: Realm, locale: String?): Boolean {
        return realm.where(TipsTag::class.java)
                .equalTo("locale", locale)
                .count() > 0
    }

    fun hasSounds(realm: Realm, locale: String?): Boolean {
        return realm.where(TipsSound::class.java)
                .equalTo("locale", locale)
                .count() > 0
    }

    /**
     * The tag is trimmed and lowercased, then matched as a substring of tagsString. Cards that
     * share an identical tagsString are counted once because of distinct.
     */
    private fun countCardsWithTag(realm: Realm, tag: String, locale: String?): Long {
        return realm.where(TipsCard::class.java)
                .distinct("tagsString")
                .equalTo("locale", locale)
                .contains("tagsString", tag.trim().lowercase())
                .count()
    }

    /**
     * Takes cards of the month up to the given position, plus opened cards of that month at any
     * position. Example: position 5 gives positions 1 to 5 plus an opened card at 8. The sort puts
     * unopened cards first, since false sorts before true, and within each group the highest
     * position comes first.
     */
    fun observeCardsByMonth(realm: Realm, monthNum: Int, position: Int, locale: String?): Observable<RealmResults<TipsCard>> {
        return realm.where(TipsCard::class.java)
                .equalTo("monthNum", monthNum)
                .equalTo("locale", locale)
                .lessThanOrEqualTo("position", position)
                .or()
                .equalTo("monthNum", monthNum)
                .equalTo("locale", locale)
                .equalTo("opened", true)
                .findAllAsync()
                .asListSortObservable(arrayOf("opened", "position"), arrayOf(Sort.ASCENDING, Sort.DESCENDING))
    }

    /**
     * Emits the card that matches both id and locale, through the first-object helper.
     */
    fun observeCard(realm: Realm, cardId: Long, locale: String?): Observable<TipsCard> =
        realm.where(TipsCard::class.java)
            .equalTo("id", cardId)
                .equalTo("locale", locale)
                .findAllAsync()
            .asFirstObjectCopyObservable(realm)

    /**
     * The locale must be set before the card is stored, since every read in this repository
     * filters on locale.
     */
    fun fetchCard(realm: Realm, cardId: Long, locale: String?): Single<TipsCard> =
        api.getCard(cardId)
                .applyNetworkSchedulers()
                .realmTransaction(realm) { transactionRealm, card ->
                    TipsFetchCardTransaction(card, locale).execute(transactionRealm)
                }

    fun shareCard(cardId: Long): Single<ShareResponse> =
        api.getCardSharingPicture(cardId)
                .applyNetworkSchedulers()

    fun shareSound(soundId: Long): Single<ShareResponse> =
        api.getRecipeSharingPicture(soundId)
                .applyNetworkSchedulers()

    /**
     * firstOrError takes the first emission and ends the Single. If the stream completes without
     * emitting, the Single errors instead.
     */
    fun fetchRecipe(realm: Realm, recipeId: Long, locale: String?): Single<TipsRecipe> =
        realm.where(TipsRecipe::class.java)
            .equalTo("id", recipeId)
            .equalTo("locale", locale)
            .findAllAsync()
            .asFirstObjectCopyObservable(realm)
            .firstOrError()

    fun fetchSound(realm: Realm, soundId: Long, locale: String?): Single<TipsSound> =
        realm.where(TipsSound::class.java)
            .equalTo("id", soundId)
            .equalTo("locale", locale)
            .findAllAsync()
            .asFirstObjectCopyObservable(realm)
            .firstOrError()

    /**
     * Sounds of the locale in ascending position order. The stream emits again whenever Realm's
     * async results update.
     */
    fun observeSounds(realm: Realm, locale: String?): Observable<List<TipsSound>> =
        realm.where(TipsSound::class.java)
            .equalTo("locale", locale)
            .findAllAsync()
            .asListCopySortObservable(realm, arrayOf("position"), arrayOf(Sort.ASCENDING))

    fun fetchTag(realm: Realm, tagId: Long, locale: String?): Single<TipsTag> =
        realm.where(TipsTag::class.java)
            .equalTo("id", tagId)
            .equalTo("locale", locale)
            .findAllAsync()
            .asFirstObjectCopySingle(realm)

    /**
     * Each card gets the requested month and the locale before the transaction runs. That is what
     * lets hasCardsForMonth and observeCardsByMonth find them later.
     */
    fun fetchCards(realm: Realm, month: Int, locale: String?): Single<RealmList<TipsCard>> =
        api.getCardsForMonth(month)
            .applyNetworkSchedulers()
            .realmTransaction(realm) { transactionRealm, cards ->
                cards.forEach {
                    it.monthNum = month
                    it.locale = locale
                }
                TipsFetchCardsTransaction(cards, month, locale).execute(transactionRealm)
            }

    /**
     * Cards marked deleted are removed. Only locale is stamped on the others; monthNum keeps
     * whatever the response carried.
     */
    fun fetchCardsUpdatedSince(realm: Realm, since: String, locale: String?): Single<RealmList<TipsCard>> =
        api.getCardsSince(since)
            .applyNetworkSchedulers()
            .realmTransaction(realm) { transactionRealm, cards ->
                FetchCardsSyncTransaction(cards, locale).execute(transactionRealm)
            }

    /**
     * Tags of the locale, sorted by title. Tags with a null or empty title are dropped before
     * counting, and each remaining tag's cardsCount is filled from the local cards.
     */
    fun fetchTagsWithCounts(realm: Realm, locale: String?): Single<List<TipsTag>> =
        realm.where(TipsTag::class.java)
                .equalTo("locale", locale)
                .findAllAsync()
                .copyFilterSortObservable(arrayOf("title"), arrayOf(Sort.ASCENDING))
                .map { tags ->
                    // Remove undefined tags
                    val validTags = mutableListOf<TipsTag>()
                    for (tag in tags) {
                        if (!tag.title.isNullOrEmpty()) {
                            validTags += tag
                        }
                    }

                    // Count the cards that carry each tag
                    for (tag in validTags) {
                        // The !! cannot fail here, because the loop above kept only tags with a
                        // non-empty title.
                        tag.cardsCount = countCardsWithTag(realm, tag.title!!, locale)
                    }
                    validTags
                }

    fun fetchRecipes(realm: Realm, locale: String?): Single<RealmList<TipsRecipe>> =
        api.getRecipes()
            .applyNetworkSchedulers()
            .realmTransaction(realm) { transactionRealm, recipes ->
                RecipesTransaction(recipes, locale).execute(transactionRealm)
            }

    fun fetchSounds(realm: Realm, locale: String?): Single<RealmList<TipsSound>> =
        api.getSounds()
            .applyNetworkSchedulers()
            .realmTransaction(realm) { transactionRealm, sounds ->
                SoundsTransaction(sounds, locale).execute(transactionRealm)
            }

    fun fetchTags(realm: Realm, locale: String?): Single<RealmList<TipsTag>> =
        api.getTags()
            .applyNetworkSchedulers()
            .realmTransaction(realm) { transactionRealm, tags ->
                TagsTransaction(tags, locale).execute(transactionRealm)
            }

    /**
     * An exception thrown in doOnSuccess is delivered to the subscriber as an error. A user
     * without a token is therefore never saved, and the caller receives the failure.
     */
    fun fetchCurrentUser(): Single<User> =
        api.getUser()
            .applyNetworkSchedulers()
            .doOnSuccess {
                if (it.token.isNullOrEmpty()) {
                    throw Exception("Invalid user data")
                }
                preferencesTips.saveUser(it)
            }

    fun fetchVaccines(realm: Realm, locale: String?): Single<RealmList<TipsVaccine>> =
        api.getVaccinations()
            .applyNetworkSchedulers()
            .realmTransaction(realm) { transactionRealm, vaccines ->
                VaccinesTransaction(vaccines, locale).execute(transactionRealm)
            }

    /**
     * Uses the same token check and save as fetchCurrentUser, for a login by device id.
     */
    fun loginUser(deviceId: String): Single<User> =
        api.login(deviceId)
            .applyNetworkSchedulers()
            .doOnSuccess {
                if (it.token.isNullOrEmpty()) {
                    throw Exception("Invalid user data")
                }
                preferencesTips.saveUser(it)
            }

    fun createUser(bundle: UserBundle): Single<User> =
        api.createUser(bundle)
            .applyNetworkSchedulers()
            .doOnSuccess {
                if (it.token.isNullOrEmpty()) {
                    throw Exception("Invalid user data")
                }
                preferencesTips.saveUser(it)
            }

    /**
     * The API result carries no body, so the Single emits the bundle that was sent. Preferences
     * are updated only after the server call completes.
     */
    fun updateUser(user: UserBundle): Single<UserBundle> =
            api.updateUser(user)
                    .applyNetworkSchedulers()
                    .toSingle { user }
                    .doOnSuccess(preferencesTips::updateUser)

    /**
     * Emits true once the tracking call completes. A failed call reaches the subscriber as an
     * error.
     */
    fun trackUser(): Single<Boolean> =
            api.trackUser()
                    .toSingle { true }
                    .applyNetworkSchedulers()

    fun trackSection(section: String): Single<String> =
            api.trackOpenSection(section)
                    .toSingle { section }
                    .applyNetworkSchedulers()

    /**
     * Local tips preferences are reset only after the server logout succeeds. A failed logout
     * leaves them untouched.
     */
    fun logout(): Single<Boolean> =
        api.logout()
            .toSingle { true }
            .applyNetworkSchedulers()
            .doOnSuccess {
                preferencesTips.reset()
            }

    /**
     * A null date is sent as an explicit JSON null so the key is always present. The same null is
     * then written to doneAt.
     */
    fun markVaccinationDone(vaccinationId: Long, date: Date?, realm: Realm): Single<Long> {
        // Builds a request body with the id and an ISO-formatted date, or an explicit null date.
        val parameter = JsonObject().apply {
            addProperty("vaccination_id", vaccinationId)
            if (date == null) {
                add("date", JsonNull.INSTANCE)
            } else {
                addProperty("date", AppDateUtils.formatIsoDate(date))
            }
        }

        // Every stored vaccine with this id is updated, whatever its locale, and only after the
        // API call succeeds. The Single emits the vaccination id.
        return api.createVaccination(parameter)
                .applyNetworkSchedulers()
                .toSingle { vaccinationId }
                .realmTransaction(realm) { transactionRealm, id ->
                    transactionRealm.where(TipsVaccine::class.java)
                            .equalTo("id", id)
                            .findAll()
                            .forEach { it.doneAt = date }
                }
    }

    /**
     * Emits the vaccine that matches both id and locale.
     */
    fun observeVaccine(vaccineId: Long, realm: Realm, locale: String?): Observable<TipsVaccine> =
        realm.where(TipsVaccine::class.java)
                .equalTo("id", vaccineId)
                .equalTo("locale", locale)
                .findAllAsync()
                .asFirstObjectCopyObservable(realm)

    /**
     * Order vaccines by days from oldest to newest
     * */
    fun observeVaccinePeriods(realm: Realm, locale: String?): Observable<List<Period>> =
            realm.where(TipsVaccine::class.java)
                    .equalTo("locale", locale)
                    .findAllAsync()
                    .asListCopySortObservable(realm, arrayOf("dateFrom"), arrayOf(Sort.ASCENDING))
                    .map {
                        // Groups the dateFrom-sorted vaccines into Periods keyed by the start of
                        // their month. Example: vaccines on Jan 5, Jan 20 and Mar 2 give two
                        // periods. January holds two vaccines and March holds one.
                        val periods = mutableListOf<Period>()
                        var period: Period? = null
                        for (vaccine in it) {
                            val vaccinePeriodDate = AppDateUtils.startOfMonth(vaccine.dateFrom)
                            // Only the last period is compared. Same-month vaccines land together
                            // only because the query sorted by dateFrom first.
                            if (period?.date != vaccinePeriodDate) {
                                period = Period(vaccinePeriodDate, mutableListOf(vaccine))
                                periods += period
                                Timber.d("#vaccine_test new period and vaccine, id: ${vaccine.id}, periods: ${periods.size}")
                            } else {
                                period?.vaccines?.add(vaccine)
                                Timber.d("#vaccine_test new vaccine, id: ${vaccine.id}, vaccines: ${period?.vaccines?.size}")
                            }
                        }
                        Timber.d("#vaccine_test - periods: ${periods.size}")
                        periods
                    }

    /**
     * Cards of the locale whose tagsString contains any of the tags, with identical tagsString
     * values kept once, sorted by monthNum descending.
     */
    fun observeCardsByTags(realm: Realm, tags: Set<String>, locale: String?): Observable<List<TipsCard>> {
        return realm.where(TipsCard::class.java)
                .equalTo("locale", locale)
                .distinct("tagsString")
                .apply {
                    // With several tags, each one is trimmed, lowercased and matched
                    // case-sensitively inside a grouped OR.
                    if (tags.size > 1) {
                        beginGroup()
                        tags.forEach {
                            or()
                            contains("tagsString", it.trim().lowercase())
                        }
                        endGroup()
                    } else {
                        // With one tag, the raw value is matched case-insensitively. The set must
                        // not be empty, since first() throws on an empty collection.
                        contains("tagsString", tags.first(), Case.INSENSITIVE)
                    }
                }
                .findAllAsync()
                .asListCopySortObservable(realm, arrayOf("monthNum"), arrayOf(Sort.DESCENDING))
    }

    /**
     * Finds cards whose keywordsString contains the search text. Results are sorted by monthNum
     * ascending, opened cards first, then position ascending.
     */
    fun observeCardsByKeywords(realm: Realm, keywords: String, locale: String?): Observable<RealmResults<TipsCard>> =
            realm.where(TipsCard::class.java)
                    .equalTo("locale", locale)
                    .distinct("keywordsString")
                    .apply {
                        // Splitting on single spaces decides the mode. Example: "sleep baby"
                        // matches the whole phrase case-insensitively, or "sleep", or "baby", each
                        // lowercased. A single word uses only the case-insensitive phrase match.
                        val keywordsContainingAll: Array<String> = keywords.trim().split(" ").toTypedArray()
                        if (keywordsContainingAll.size > 1) {
                            beginGroup()
                            contains("keywordsString", keywords, Case.INSENSITIVE)
                            keywordsContainingAll.forEach {
                                Timber.d("#card  cardSearchObservable word: $it")
                                or()
                                contains("keywordsString", it.trim().lowercase())
                            }
                            endGroup()
                        } else {
                            contains("keywordsString", keywords, Case.INSENSITIVE)
                        }
                    }
                    .findAllAsync()
                    .asFilterSortObservable(arrayOf("monthNum", "opened", "position"), arrayOf(Sort.ASCENDING, Sort.DESCENDING, Sort.ASCENDING))

    /**
     * Favourite cards of the locale, using the same three-key sort as the keyword search.
     */
    fun observeFavoriteCards(realm: Realm, locale: String?): Observable<RealmResults<TipsCard>> =
            realm.where(TipsCard::class.java)
                    .equalTo("favourite", true)
                    .equalTo("locale", locale)
                    .findAllAsync()
                    .asFilterSortObservable(arrayOf("monthNum", "opened", "position"), arrayOf(Sort.ASCENDING, Sort.DESCENDING, Sort.ASCENDING))

    /**
     * Sends "favourite" or "unfavourite" to the server. The local flag changes only after success,
     * and nothing is written if no card matches both id and locale.
     */
    fun favoriteCard(realm: Realm, cardId: Long, favourite: Boolean, locale: String?): Single<Long> =
            api.setCardFavourite(cardId, if (favourite) "favourite" else "unfavourite")
                .toSingle { cardId }
                .applyNetworkSchedulers()
                .realmTransaction(realm) { transactionRealm, id ->
                    transactionRealm.where(TipsCard::class.java)
                            .equalTo("id", id)
                            .equalTo("locale", locale)
                            .findFirst()
                            ?.favourite = favourite
                }

    /**
     * Subscriptions for the device from the second API, with no local storage.
     */
    fun fetchMultiAppProduct(deviceId: String): Single<MultiAppProduct> =
        yosemiteApi.getSubscriptions(deviceId)
            .applyNetworkSchedulers()

    /**
     * Recipes of one category and locale in ascending position order. observeSoundsByCategory
     * below does the same for sounds.
     */
    fun observeRecipesByCategory(realm: Realm, category: String?, locale: String?): Observable<RealmResults<TipsRecipe>> =
        realm.where(TipsRecipe::class.java)
                .equalTo("category", category)
                .equalTo("locale", locale)
                .findAllAsync()
                .asListSortObservable(arrayOf("position"), arrayOf(Sort.ASCENDING))

    fun observeSoundsByCategory(realm: Realm, category: String, locale: String?): Observable<RealmResults<TipsSound>> =
        realm.where(TipsSound::class.java)
                .equalTo("category", category)
                .equalTo("locale", locale)
                .findAllAsync()
                .asListSortObservable(arrayOf("position"), arrayOf(Sort.ASCENDING))

    /**
     * The comma-separated titles are split without trimming, so each entry must equal a stored
     * title exactly, including any spaces.
     */
    fun observeTagsByTitles(realm: Realm, tags: String, locale: String?): Observable<RealmResults<TipsTag>> =
            realm.where(TipsTag::class.java)
                    .equalTo("locale", locale)
                    .`in`("title", tags.split(",").toTypedArray())
                    .findAllAsync()
                    .asListSortObservable(arrayOf("title"), arrayOf(Sort.ASCENDING))

    /**
     * After a successful authentication this marks the user as OAuth-authorized, clears the skip
     * flag, and stores the provider and id from the server response rather than from oAuthInfo.
     */
    fun authenticate(oAuthInfo: OAuthInfo): Single<Authentication> {
        return api.createAuthentication(oAuthInfo.provider, oAuthInfo.token, oAuthInfo.email, oAuthInfo.uid)
                .applyNetworkSchedulers()
                .doOnSuccess {
                    preferencesTips.setUserOauthAuthorized(true)
                    preferencesTips.setUserOauthAuthorizedSkip(false)
                    preferencesTips.setUserOauthProvider(it.provider)
                    preferencesTips.setUserOauthId(it.id)
                }
    }
}
