/*
 * Connects the app's backend API to two local stores, user preferences and a Realm database, and
 * exposes both to callers as RxJava streams. Account methods call the server and, on success,
 * write identity, token, pregnancy week and sign-in state into the preferences in doOnSuccess, so
 * those writes happen before the subscriber sees the response. Content methods pass each server
 * response to realmTransaction with a block that stores it in the caller's Realm and hands the
 * same object on as the emitted value. Observe, search and has methods read only the local Realm,
 * turning async queries into Observables or Singles for the UI. The repository never opens or
 * closes a Realm; every such method works on the instance the caller passes. The injected fields
 * are lateinit, so they must be injected before any method runs.
 */
package com.beldelor.hellobelly.data.repositories

import android.annotation.SuppressLint
import android.content.Context

import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.network.api.BellyApi
import com.beldelor.hellobelly.core.network.api.YosemiteApi
import com.beldelor.hellobelly.core.network.response.Authentication
import com.beldelor.hellobelly.core.network.response.CreateUserResponse
import com.beldelor.hellobelly.core.network.response.GetUserResponse
import com.beldelor.hellobelly.core.network.response.ShareResponse
import com.beldelor.hellobelly.data.models.Gift
import com.beldelor.hellobelly.data.models.MultiAppProduct
import com.beldelor.hellobelly.data.models.OAuthInfo
import com.beldelor.hellobelly.data.models.belly.BellyArModel
import com.beldelor.hellobelly.data.models.belly.BellyCard
import com.beldelor.hellobelly.data.models.belly.BellyMeditation
import com.beldelor.hellobelly.data.models.belly.BellySequence
import com.beldelor.hellobelly.data.models.belly.BellyTag
import com.beldelor.hellobelly.data.models.belly.BellyToday
import com.beldelor.hellobelly.data.models.belly.UpdateUser
import com.beldelor.hellobelly.data.models.belly.lists.BellyHelpItem
import com.beldelor.hellobelly.data.models.belly.lists.BellyHospitalBagItem
import com.beldelor.hellobelly.data.models.belly.lists.BellyShoppingListItem
import com.beldelor.hellobelly.data.models.belly.lists.GroupItem
import com.beldelor.hellobelly.data.models.belly.lists.HeaderItem
import com.beldelor.hellobelly.data.models.belly.lists.Item
import com.beldelor.hellobelly.data.models.belly.todo.BellyTodoItem
import com.beldelor.hellobelly.data.models.belly.yoga.BellyYogaLesson
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.extensions.applyNetworkSchedulers
import com.beldelor.hellobelly.extensions.asFilterSortObservable
import com.beldelor.hellobelly.extensions.asFirstObjectCopyObservable
import com.beldelor.hellobelly.extensions.asFirstObjectCopySingle
import com.beldelor.hellobelly.extensions.asFirstObjectObservable
import com.beldelor.hellobelly.extensions.asListCopySortObservable
import com.beldelor.hellobelly.extensions.asListObservable
import com.beldelor.hellobelly.extensions.asListSortObservable
import com.beldelor.hellobelly.extensions.copyFilterSortObservable
import com.beldelor.hellobelly.extensions.realmTransaction
import com.beldelor.hellobelly.utils.AppDateUtils

import io.branch.referral.Branch
import io.reactivex.Observable
import io.reactivex.Single
import io.realm.Case
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmResults
import io.realm.Sort

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

import java.util.Date
import javax.inject.Inject

@SuppressLint("DefaultLocale")
class BellyDataRepository {

    /**
     * Main backend client. Every network method goes through it except fetchMultiAppProduct.
     */
    @Inject
    lateinit var api: BellyApi

    /**
     * Used only by fetchMultiAppProduct.
     */
    @Inject
    lateinit var yosemiteApi: YosemiteApi

    /**
     * Per-user state: id, token, dates, weeks, content language, sign-in provider and share links.
     * Login, create, fetch, change and sign-in methods write it; logoutUser clears it.
     */
    @Inject
    lateinit var preferencesBelly: BellyAppPreferences

    /**
     * Device-level values sent to the server (push token, device and attribution ids, referral
     * code), plus the verified pro flag and the current gift.
     */
    @Inject
    lateinit var preferencesGeneral: GeneralAppPreferences

    /**
     * Used only to get the Branch instance in createUser.
     */
    @Inject
    lateinit var context: Context

    /**
     * Realm is written only after the server call succeeds, so a failed request leaves local data
     * unchanged. The stored item with this id takes the count and completed state.
     */
    fun updateItemHospitalBag(instance: Realm, item: Item): Single<Item> {
        // The request returns no body, so toSingle emits the caller's own item; the same object
        // reaches the transaction as both arguments.
        return api.updateHospitalBagItem(item.id, item.title, item.count, item.isCompleted).toSingle { item }
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, updatedItem ->
                HospitalBagItemTransaction(updatedItem, item).execute(realm)
                // Emitting the item after the transaction lets subscribers react only once the
                // local copy matches the server.
                updatedItem
            }
    }

    /**
     * Same flow as the hospital bag update: the server first, then the stored shopping item takes
     * the count and completed state.
     */
    fun updateShoppingItem(instance: Realm, item: Item): Single<Item> {
        return api.updateShoppingListItem(item.id, item.title, item.count, item.isCompleted).toSingle { item }
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, updatedItem ->
                ShoppingItemUpdateTransaction(updatedItem, item).execute(realm)
                updatedItem
            }
    }

    /**
     * Unlike the bag and shopping updates, the whole passed object goes to copyToRealmOrUpdate, so
     * every field of the caller's item overwrites the stored row with the same primary key, not
     * just the completed state.
     */
    fun updateTodoItem(instance: Realm, item: BellyTodoItem): Single<BellyTodoItem> {
        return api.updateTodoItem(item.id, item.title, item.label, item.completed).toSingle { item }
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, updatedItem ->
                realm.copyToRealmOrUpdate(item)
                updatedItem
            }
    }

    /**
     * Signs in by device id. On success the server's view of the user replaces the locally stored
     * identity, token, dates, language and week position.
     */
    fun loginUser(deviceId: String): Single<GetUserResponse> {
        return api.login(deviceId)
            .applyNetworkSchedulers()
            .doOnSuccess { response ->
                preferencesBelly.setUserId(response.id)
                preferencesBelly.token = response.token

                preferencesBelly.birthAt = response.birthAt
                preferencesBelly.conceivedDate = response.conceivedAt
                // When the server sends no locale, the device language is stored instead.
                preferencesBelly.contentLanguage = response.locale ?: BellyAppPreferences.getDeviceLanguage()

                // The selected week and the last seen week both become the server's current week;
                // the day within that week is stored as the last week's card count.
                preferencesBelly.selectedWeek = response.currentPregnancyWeek
                preferencesBelly.setLastWeekNumber(response.currentPregnancyWeek)
                preferencesBelly.setLastWeekCardsCount(response.currentPregnancyWday)

                // The flag is true only for a non-null, non-empty list, and only the first
                // authentication's provider and id are kept. An empty or null list sets the flag
                // false but leaves any earlier provider and id in place.
                preferencesBelly.setUserOauthAuthorized(!response.authentications.isNullOrEmpty())
                if (!response.authentications.isNullOrEmpty()) {
                    response.authentications?.firstOrNull()?.let { authentication ->
                        preferencesBelly.setUserOauthProvider(authentication.provider)
                        preferencesBelly.setUserOauthId(authentication.id)
                    }
                }
                // A missing pro account counts as no pro.
                preferencesGeneral.updateVerifiedPresentPro(response.proAccount?.hasPro ?: false)
            }
    }

    /**
     * Local preferences are cleared only after the server confirms the logout; a failed call
     * leaves the local session intact.
     */
    fun logoutUser(): Single<Boolean> {
        return api.logout().toSingle { true }
            .applyNetworkSchedulers()
            .doOnSuccess { preferencesBelly.clearPreferences() }
    }

    /**
     * Registers a new user for the given week, with an optional birth date.
     */
    fun createUser(week: Int, birthAt: Date?): Single<CreateUserResponse> {
        // A null birth date stays null in the request rather than becoming a formatted string.
        val isoBirthAt = birthAt?.let { AppDateUtils.formatIsoDate(it) }
        // Sends the current timezone offset in seconds, the device language, a fixed device type,
        // the push token, the device and attribution ids and the referral code. The last two
        // parameters are always null.
        return api.createUser(
            week,
            isoBirthAt,
            BellyAppPreferences.getTimezoneOffsetSeconds().toLong(),
            BellyAppPreferences.getDeviceLanguage(),
            "AndroidDevice",
            preferencesGeneral.getPushToken(),
            preferencesGeneral.getDeviceId(),
            preferencesGeneral.getAppsflyerId(),
            preferencesGeneral.getGpsAdid(),
            preferencesGeneral.getReferralCode(),
            null,
            null)
            .applyNetworkSchedulers()
            .doOnSuccess { response ->
                preferencesBelly.setUserId(response.id)
                preferencesBelly.contentLanguage = response.locale ?: BellyAppPreferences.getDeviceLanguage()
                preferencesBelly.token = response.token

                // The week comes from the argument, not the response. Unlike loginUser, no card
                // count is stored here, and a null birthAt is stored as null.
                preferencesBelly.selectedWeek = week
                preferencesBelly.setLastWeekNumber(week)
                preferencesBelly.birthAt = birthAt

                // The referral code is read after the account exists, so the Branch event can
                // carry the new user id.
                val referralCode = preferencesGeneral.getReferralCode()

                // With no referral code, or an empty one, nothing is reported to Branch.
                if (referralCode != null && referralCode.isNotEmpty()) {
                    try {
                        // The payload carries the new user id as text under customer_key and the
                        // referral partner's string form under partner.
                        val obj = JSONObject()
                            .put("customer_key", response.id.toString())
                            .put("partner", preferencesGeneral.getReferralPartner().toString())
                        // Reports a signup action to Branch. A JSONException from building the
                        // payload is only logged, so the Single still succeeds.
                        Branch.getAutoInstance(context).userCompletedAction("signup", obj)
                        // The tree-count guard skips building the log message when no Timber tree
                        // is planted.
                        if (Timber.treeCount() > 0) Timber.d("#branch json: $obj")
                    } catch (e: JSONException) {
                        if (Timber.treeCount() > 0) Timber.e(e, "#branch : wrong json syntax")
                    }
                }
            }
    }

    /**
     * Fire-and-forget tracking call. Completion becomes true and no local state changes.
     */
    fun trackUser(): Single<Boolean> {
        return api.trackUser().toSingle { true }.applyNetworkSchedulers()
    }

    /**
     * All three paywall ids default to null, so a caller passes only the ones it has.
     */
    fun trackPaywallEvent(installInitialPaywallId: String? = null, installRepeatPaywallId: String? = null, installGVAdidPaywallId: String? = null): Single<Boolean> {
        return api.trackPaywall(installInitialPaywallId, installRepeatPaywallId, installGVAdidPaywallId).toSingle { true }.applyNetworkSchedulers()
    }

    /**
     * Refreshes the stored user like loginUser, with the same locale fallback and sign-in rules.
     * The selected week, last week number and card count are left unchanged here.
     */
    fun fetchUser(): Single<GetUserResponse> {
        return api.getUser()
            .applyNetworkSchedulers()
            .doOnSuccess { response ->
                preferencesBelly.setUserId(response.id)
                preferencesBelly.token = response.token

                preferencesBelly.birthAt = response.birthAt
                preferencesBelly.conceivedDate = response.conceivedAt
                preferencesBelly.contentLanguage = response.locale ?: BellyAppPreferences.getDeviceLanguage()

                preferencesBelly.setUserOauthAuthorized(!response.authentications.isNullOrEmpty())
                if (!response.authentications.isNullOrEmpty()) {
                    response.authentications?.firstOrNull()?.let { authentication ->
                        preferencesBelly.setUserOauthProvider(authentication.provider)
                        preferencesBelly.setUserOauthId(authentication.id)
                    }
                }

                preferencesGeneral.updateVerifiedPresentPro(response.proAccount?.hasPro ?: false)
            }
    }

    /**
     * Goes to the separate subscription API. Nothing is cached.
     */
    fun fetchMultiAppProduct(deviceId: String): Single<MultiAppProduct> {
        return yosemiteApi.getSubscriptions(deviceId).applyNetworkSchedulers()
    }

    /**
     * Sends the stored content language, unlike createUser which sends the device language,
     * together with the current timezone offset and the device identifiers.
     */
    fun updateDeviceInfo(): Single<Boolean> {
        return api.updateUserSettings(
            BellyAppPreferences.getTimezoneOffsetSeconds().toLong(),
            preferencesBelly.contentLanguage,
            preferencesGeneral.getPushToken(),
            preferencesGeneral.getDeviceId(),
            preferencesGeneral.getAppsflyerId(),
            preferencesGeneral.getGpsAdid())
            .toSingle { true }
            .applyNetworkSchedulers()
    }

    /**
     * Emits (previous last week number, requested week). The toSingle value is read before
     * doOnSuccess runs. Example: stored week 12 and a request for week 14 emit (12, 14), and only
     * then is the stored week replaced.
     */
    fun changeUser(updateUser: UpdateUser): Single<Pair<Int, Int>> {
        return api.updateUser(
            updateUser.week,
            AppDateUtils.formatIsoDate(updateUser.birthAt),
            updateUser.contentLanguage)
            .toSingle { Pair(preferencesBelly.getLastWeekNumber(), updateUser.week) }
            .applyNetworkSchedulers()
            .doOnSuccess {
                preferencesBelly.apply {
                    // The stored week and card count are recomputed from the birth date rather
                    // than taken from updateUser.week, so local state follows the date even when
                    // it differs from the requested week.
                    val pair = AppDateUtils.getPregnancyWeekAndDay(updateUser.birthAt)
                    setLastWeekNumber(pair.first)
                    selectedWeek = pair.first
                    setLastWeekCardsCount(pair.second)
                    birthAt = updateUser.birthAt
                    isBabyBorn = updateUser.isBabyBorn
                    contentLanguage = updateUser.contentLanguage
                }
            }
    }

    /**
     * Only the pro flag is taken from the response; the rest of the returned user is not stored.
     */
    fun unlockPro(presentToken: String): Single<GetUserResponse> {
        return api.unlockPro(presentToken).applyNetworkSchedulers()
            .doOnSuccess { response -> preferencesGeneral.updateVerifiedPresentPro(response.proAccount?.hasPro ?: false) }
    }

    /**
     * On success the user counts as signed in, any earlier choice to skip sign-in is reset, and
     * the server-assigned id and provider are kept.
     */
    fun addAuthentication(oAuthInfo: OAuthInfo): Single<Authentication> {
        return api.createAuthentication(oAuthInfo.provider, oAuthInfo.token, oAuthInfo.email, oAuthInfo.uid).applyNetworkSchedulers()
            .doOnSuccess {
                preferencesBelly.setUserOauthAuthorized(true)
                preferencesBelly.setUserOauthAuthorizedSkip(false)
                preferencesBelly.setUserOauthId(it.id)
                preferencesBelly.setUserOauthProvider(it.provider)
            }
    }

    /**
     * Emits the provider passed in. Id -1 and a null provider are the values stored for having no
     * linked account.
     */
    fun removeAuthentication(id: Long, provider: String): Single<String> {
        return api.deleteAuthentication(id).toSingle { provider }.applyNetworkSchedulers()
            .doOnSuccess {
                preferencesBelly.setUserOauthAuthorized(false)
                preferencesBelly.setUserOauthAuthorizedSkip(false)
                preferencesBelly.setUserOauthId(-1)
                preferencesBelly.setUserOauthProvider(null)
            }
    }

    /**
     * The gift is stored through the method reference before subscribers receive it.
     */
    fun fetchGiftLink(): Single<Gift> {
        return api.createGiftLink().applyNetworkSchedulers().doOnSuccess(preferencesGeneral::setCurrentGift)
    }

    /**
     * Incremental sync: asks for cards changed since the timestamp, unlike the per-week overload
     * below.
     */
    fun fetchCards(instance: Realm, locale: String?, timeStamp: String): Single<RealmList<BellyCard>> {
        return api.getCardsSince(timeStamp)
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, response ->
                // Cards marked deleted are removed and the others stored under the requested
                // locale. The full response is still emitted.
                SyncCardsTransaction(response, locale).execute(realm)
                response
            }
    }

    /**
     * Loads one week's cards. FetchCardsTransaction receives the week and locale along with the
     * response.
     */
    fun fetchCards(instance: Realm, week: Int, locale: String?): Single<RealmList<BellyCard>> {
        return api.getCardsForWeek(week)
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, response ->
                FetchCardsTransaction(response, week, locale).execute(realm)
                response
            }
    }

    /**
     * The transaction is given this repository along with the card and locale.
     */
    fun fetchCard(instance: Realm, id: Long, locale: String?): Single<BellyCard> {
        return api.getCard(id)
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, response ->
                FetchCardTransaction(response, this, locale).execute(realm)
                response
            }
    }

    /**
     * true sends "favourite" and false "unfavourite". Locally, every stored row matching the id
     * gets the flag, not just the first one.
     */
    fun favoriteCard(instance: Realm, cardId: Long, action: Boolean): Single<Long> {
        return api.setCardFavourite(cardId, if (action) "favourite" else "unfavourite")
            .toSingle { cardId }
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, id ->
                realm.where(BellyCard::class.java)
                    .equalTo("id", id).findAll().forEach { card -> card.favourite = action }
                id
            }
    }

    fun fetchCardTags(instance: Realm, locale: String?): Single<RealmList<BellyTag>> {
        return api.getTags()
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, response ->
                FetchCardTagsTransaction(response, locale).execute(realm)
                response
            }
    }

    /**
     * Category and search title are set on the response objects before they are stored, so both
     * the Realm copies and the emitted list carry them. searchHelpItems matches against
     * queryTitle.
     */
    fun fetchHelpItems(instance: Realm, category: String): Single<RealmList<BellyHelpItem>> {
        return api.getHelpItems(category)
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, response ->
                response.forEach { item ->
                    item.category = category
                    // Titles are trimmed and lowercased here for search.
                    item.queryTitle = item.title?.trim()?.lowercase()
                }
                HelpItemsTransaction(response, category).execute(realm)
                response
            }
    }

    /**
     * The fixed category is the one searchEatOrNotItems filters on. Here titles are lowercased but
     * not trimmed, unlike in fetchHelpItems.
     */
    fun fetchEatOrNot(instance: Realm): Single<RealmList<BellyHelpItem>> {
        return api.getEatOrNotItems()
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, response ->
                response.forEach { item ->
                    item.category = "to_eat_or_not"
                    item.queryTitle = item.title?.lowercase()
                }
                EatOrNotAllTransaction(response).execute(realm)
                response
            }
    }

    /**
     * Also stamps the parent id, so queries with this parentId find the children.
     */
    fun fetchEatOrNot(instance: Realm, parentId: Long): Single<RealmList<BellyHelpItem>> {
        return api.getEatOrNotItemsByParent(parentId)
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, response ->
                response.forEach { item ->
                    item.parentId = parentId
                    item.category = "to_eat_or_not"
                    item.queryTitle = item.title?.lowercase()
                }
                EatOrNotByParentTransaction(response, parentId).execute(realm)
                response
            }
    }

    /**
     * Each item is stamped with the requested locale before the transaction stores it.
     */
    fun fetchToday(instance: Realm, locale: String?): Single<RealmList<BellyToday>> {
        return api.getToday()
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, response ->
                response.forEach { it.locale = locale }
                TodayTransaction(response, locale).execute(realm)
                response
            }
    }

    fun fetchHospitalBag(instance: Realm): Single<RealmList<BellyHospitalBagItem>> {
        return api.getHospitalBagItems()
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, response ->
                HospitalBagTransaction(response).execute(realm)
                response
            }
    }

    fun fetchShoppingList(instance: Realm): Single<RealmList<BellyShoppingListItem>> {
        return api.getShoppingListItems()
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, response ->
                FetchShoppingListExecute(response).execute(realm)
                response
            }
    }

    fun fetchTodoItems(instance: Realm): Single<RealmList<BellyTodoItem>> {
        return api.getTodoItems()
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, response ->
                TodoItemsTransaction(response).execute(realm)
                response
            }
    }

    /**
     * The returned link is kept in preferences as the current hospital bag share URL.
     */
    fun fetchHospitalBagUrl(): Single<ShareResponse> {
        return api.getHospitalBagSharingLink()
            .applyNetworkSchedulers()
            .doOnSuccess { response -> preferencesBelly.currentHospitalBagUrl = response.link }
    }

    /**
     * The returned link is kept in preferences as the current shopping list share URL.
     */
    fun fetchShoppingListUrl(): Single<ShareResponse> {
        return api.getShoppingListSharingLink()
            .applyNetworkSchedulers()
            .doOnSuccess { response -> preferencesBelly.currentShoppingListUrl = response.link }
    }

    /**
     * Creates the item on the server with count 1. The server's reply, carrying its id, is what
     * gets stored and emitted.
     */
    fun createCustomShoppingItem(instance: Realm, title: String): Single<BellyShoppingListItem> {
        return api.createShoppingListItem(title, 1)
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, item ->
                CreateCustomShoppingItemTransaction(item).execute(realm)
                item
            }
    }

    /**
     * The local row is deleted only after the server confirms. An id with no stored row leaves
     * Realm unchanged and still emits the id.
     */
    fun deleteCustomShoppingItem(instance: Realm, id: Long): Single<Long> {
        return api.deleteShoppingListItem(id)
            .toSingle { id }
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, deletedId ->
                realm.where(BellyShoppingListItem::class.java)
                    .equalTo("id", id)
                    .findAll()
                    .deleteAllFromRealm()
                deletedId
            }
    }

    /**
     * Same server-first delete as deleteCustomShoppingItem, for hospital bag items.
     */
    fun deleteItemHospitalBag(instance: Realm, id: Long): Single<Long> {
        return api.deleteHospitalBagItem(id)
            .toSingle { id }
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, deletedId ->
                realm.where(BellyHospitalBagItem::class.java)
                    .equalTo("id", id)
                    .findAll()
                    .deleteAllFromRealm()
                deletedId
            }
    }

    /**
     * Same server-first delete, for to-do items.
     */
    fun deleteTodoItem(instance: Realm, id: Long): Single<Long> {
        return api.deleteTodoItem(id)
            .toSingle { id }
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, deletedId ->
                realm.where(BellyTodoItem::class.java)
                    .equalTo("id", id)
                    .findAll()
                    .deleteAllFromRealm()
                deletedId
            }
    }

    /**
     * The item created by the server, not the title and label passed in, is what is stored and
     * emitted.
     */
    fun createTodoItem(instance: Realm, title: String, label: Int): Single<BellyTodoItem> {
        return api.createTodoItem(title, label)
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, item ->
                CreateTodoItemTransaction(item).execute(realm)
                item
            }
    }

    fun createItemHospitalBag(instance: Realm, title: String): Single<BellyHospitalBagItem> {
        return api.createHospitalBagItem(title, 1)
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, item ->
                CreateItemHospitalBagTransaction(item).execute(realm)
                item
            }
    }

    /**
     * Requests models for the "android" platform. The transaction also receives this repository.
     */
    fun fetchArModels(instance: Realm): Single<RealmList<BellyArModel>> {
        return api.getArModels("android")
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, response ->
                FetchArModelsTransaction(response, this).execute(realm)
                response
            }
    }

    /**
     * Local only and synchronous: runs a transaction on the given Realm and sets the download id
     * on the first model with this id. If no model is found, or the found one is no longer valid,
     * nothing is written.
     */
    fun updateArModelDownload(instance: Realm, id: Long, downloadId: Long) {
        instance.executeTransaction { realm ->
            realm.where(BellyArModel::class.java)
                .equalTo("id", id)
                .findFirst()
                ?.takeIf { it.isValid }
                ?.also {
                    it.downloadId = downloadId
                    realm.copyToRealmOrUpdate(it)
                }
        }
    }

    /**
     * Copies the response straight in. Stored sequences that are missing from the response are
     * left in place.
     */
    fun fetchSequences(instance: Realm, week: Int): Single<RealmList<BellySequence>> {
        return api.getPictureSequences(week)
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, response ->
                realm.copyToRealmOrUpdate(response)
                response
            }
    }

    fun fetchYogaLesson(instance: Realm, id: Long): Single<BellyYogaLesson> {
        return api.getYogaLesson(id)
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, response ->
                realm.copyToRealmOrUpdate(response)
                response
            }
    }

    fun fetchYogaLessons(instance: Realm): Single<RealmList<BellyYogaLesson>> {
        return api.getYogaLessons()
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, response ->
                YogaLessonsTransaction(response).execute(realm)
                response
            }
    }

    fun fetchMeditations(instance: Realm): Single<RealmList<BellyMeditation>> {
        return api.getMeditations()
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, response ->
                FetchMeditationsExecute(response).execute(realm)
                response
            }
    }

    fun fetchMeditation(instance: Realm, id: Long): Single<BellyMeditation> {
        return api.getMeditation(id)
            .applyNetworkSchedulers()
            .realmTransaction(instance) { realm, response ->
                FetchMeditationExecute(response).execute(realm)
                response
            }
    }

    /**
     * Reads stored today items (copied, sorted by type) and returns at most two: one from each
     * pair of types. Odd days prefer yoga and meditation, even days womb and symptoms, each
     * falling back to its partner type. Example: day 3 with no meditation item gives [yoga,
     * symptoms]; day 4 with no womb item gives [yoga, symptoms] if symptoms exists.
     */
    fun fetchTodayCards(realm: Realm, day: Int): Single<List<BellyToday>> {
        return realm.where(BellyToday::class.java)
            .findAllAsync()
            .copyFilterSortObservable(
                fields = arrayOf("type"),
                sorts = arrayOf(Sort.ASCENDING)
            )
            .map { list ->
                val todayList = mutableListOf<BellyToday>()

                // Only the first item of each type is used; any others of the same type are
                // ignored.
                val yoga = list.firstOrNull { it.type == "yoga" }
                val womb = list.firstOrNull { it.type == "womb" }
                val symptoms = list.firstOrNull { it.type == "symptoms" }
                val meditation = list.firstOrNull { it.type == "meditation" }

                // Odd days prefer yoga and meditation, even days prefer womb and symptoms
                if (day % 2 == 1) {
                    (yoga ?: womb)?.also { todayList.add(it) }
                    (meditation ?: symptoms)?.also { todayList.add(it) }
                } else {
                    (womb ?: yoga)?.also { todayList.add(it) }
                    (symptoms ?: meditation)?.also { todayList.add(it) }
                }

                return@map todayList
            }
    }

    /**
     * Matches only leaf items (childsCount 0) whose search title contains the text, ignoring case.
     * Each change set is re-sorted by title, and results that are not yet loaded or no longer
     * valid are dropped.
     */
    fun searchEatOrNotItems(realm: Realm, value: String): Observable<RealmResults<BellyHelpItem>> {
        return realm.where(BellyHelpItem::class.java)
            .equalTo("category", "to_eat_or_not")
            .equalTo("childsCount", 0)
            .contains("queryTitle", value.lowercase(), Case.INSENSITIVE)
            .findAllAsync()
            .asChangesetObservable()
            .map { it.collection.sort(arrayOf("title"), arrayOf(Sort.ASCENDING)) }
            .filter { it.isLoaded && it.isValid }
    }


    /**
     * A null parentId matches only items stored with a null parent, so the default searches
     * top-level items.
     */
    fun searchHelpItems(realm: Realm, category: String, value: String, parentId: Long? = null): Observable<RealmResults<BellyHelpItem>> {

        return realm.where(BellyHelpItem::class.java)
            .equalTo("category", category)
            .equalTo("parentId", parentId)
            .contains("queryTitle", value.lowercase(), Case.INSENSITIVE)
            .findAllAsync()
            .asChangesetObservable()
            .map { it.collection.sort(arrayOf("title"), arrayOf(Sort.ASCENDING)) }
            .filter { it.isLoaded && it.isValid }
    }

    /**
     * Cards with the same keywordsString collapse to one result, and only cards of the given
     * locale match. Results are sorted by week, then position.
     */
    fun searchCardsByKeywords(realm: Realm, value: String, locale: String?): Observable<RealmResults<BellyCard>> {
        val query = realm.where(BellyCard::class.java)
            .distinct("keywordsString")
            .equalTo("locale", locale)

        // Text with a comma becomes an OR group with one contains per term, each trimmed and
        // lowercased. Example: "kick, sleep" matches cards containing "kick" or "sleep". Text
        // without a comma is only trimmed, since the match ignores case.
        when (value.trim().split(",").size > 1) {
            true -> {
                query.beginGroup()
                value.trim().split(",").forEach { string ->
                    query
                        .or()
                        .contains("keywordsString", string.trim().lowercase(), Case.INSENSITIVE)
                }
                query.endGroup()
            }
            false -> {
                query.contains("keywordsString", value.trim(), Case.INSENSITIVE)
            }
        }

        return query.findAllAsync()
            .asFilterSortObservable(
                fields = arrayOf("pregnancyWeek", "position"),
                sorts = arrayOf(Sort.ASCENDING, Sort.ASCENDING)
            )
    }

    /**
     * tagsSet must not be empty: the single-tag branch calls first(), which throws on an empty
     * set. Results are distinct by tagsString, limited to the locale, and sorted with the latest
     * week first.
     */
    fun searchCardsByTags(realm: Realm, tagsSet: Set<String>, locale: String?): Observable<RealmResults<BellyCard>> {
        val query = realm.where(BellyCard::class.java)
            .distinct("tagsString")
            .equalTo("locale", locale)

        // Two or more tags become an OR group of case-insensitive contains, so a card matches if
        // it has any of them.
        when (tagsSet.size > 1) {
            true -> {
                query.beginGroup()
                tagsSet.forEach { string ->
                    query
                        .or()
                        .contains("tagsString", string.trim().lowercase(), Case.INSENSITIVE)
                }
                query.endGroup()
            }
            false -> {
                query.contains("tagsString", tagsSet.first().trim(), Case.INSENSITIVE)
            }
        }

        return query.findAllAsync()
            .asFilterSortObservable(
                fields = arrayOf("pregnancyWeek"),
                sorts = arrayOf(Sort.DESCENDING)
            )
    }

    /**
     * The whole string is trimmed and lowercased, then split on commas; titles must equal one of
     * the pieces exactly. Example: "Sleep,Food" looks for "sleep" and "food".
     */
    fun searchTags(realm: Realm, tagsString: String, locale: String?): Observable<RealmResults<BellyTag>> {
        return realm.where(BellyTag::class.java)
            .equalTo("locale", locale)
            .`in`("title", tagsString.trim().lowercase().split(",").toTypedArray())
            .findAllAsync()
            .asListSortObservable(
                fields = arrayOf("title"),
                sorts = arrayOf(Sort.ASCENDING))
    }

    /**
     * Counts distinct tagsString values containing the title, across all locales and with the
     * default case-sensitive match. Only observeTagsByLocale uses it.
     */
    private fun countCardsByTag(realm: Realm, title: String): Long {
        return realm.where(BellyCard::class.java)
            .distinct("tagsString")
            .contains("tagsString", title.trim().lowercase())
            .count()
    }

    /**
     * Orders cards: the current week first (current card, then earlier and later positions),
     * then previous weeks, then upcoming weeks.
     */
    fun cardSortByCurrentDay(results: List<BellyCard>, currentWeek: Int, currentCard: Int): List<BellyCard> {
        // Example: currentWeek 10, currentCard 3, week 10 positions 1..5 in that order in results
        // gives 3, 1, 2, 4, 5, then earlier weeks, then later weeks. Inside each week, cards are
        // in position order.
        val cards = mutableListOf<BellyCard>()
        // Holds cards of the current week and all earlier weeks.
        val passedWeeks = mutableListOf<BellyCard>()

        val upcomingWeeks = mutableListOf<BellyCard>()

        results.forEach { card ->
            when {
                // Anything not after the current week, the current week included, goes to
                // passedWeeks.
                card.pregnancyWeek > currentWeek -> upcomingWeeks.add(card)
                else -> passedWeeks.add(card)
            }
        }

        // Grouping into a linked map keeps weeks in the order they first appear in results;
        // earlier weeks are not sorted. Example: if week 9 appears before week 8 in results, week
        // 9's cards come first.
        val passedCards = passedWeeks.groupByTo(linkedMapOf()) { it.pregnancyWeek }
        // Upcoming weeks are sorted first, so they come out in increasing week order.
        val upcomingCards = upcomingWeeks.sortedBy { it.pregnancyWeek }.groupByTo(linkedMapOf()) { it.pregnancyWeek }

        // At most one key equals currentWeek, so this loop runs once or not at all. With no cards
        // in the current week, nothing is added for it.
        val currentWeeks = passedCards.keys.filter { it == currentWeek }
        currentWeeks.forEach { week ->
            passedCards[week]?.sortWith(compareBy { it.position })
            // The three filters split the week by position (equal, below, above), so each card is
            // added once and all cards sharing the current position lead.
            passedCards[week]?.filter { it.position == currentCard }?.let { cards.addAll(it) }
            passedCards[week]?.filter { it.position < currentCard }?.let { cards.addAll(it) }
            passedCards[week]?.filter { it.position > currentCard }?.let { cards.addAll(it) }
        }

        val previousWeeks = passedCards.keys.filter { it < currentWeek }
        previousWeeks.forEach { week ->
            passedCards[week]?.sortWith(compareBy { it.position })
            // Each earlier week is added whole, in position order.
            passedCards[week]?.let { cards.addAll(it) }
        }

        val nextWeeks = upcomingCards.keys.filter { it > currentWeek }
        nextWeeks.forEach { week ->
            upcomingCards[week]?.sortWith(compareBy { it.position })
            // Each later week is added whole, in position order.
            upcomingCards[week]?.let { cards.addAll(it) }
        }

        // Every input card appears exactly once in the result.
        return cards
    }

    /**
     * True when at least one card for this week and locale is stored. A null locale matches cards
     * stored with a null locale.
     */
    fun hasCardsForWeek(realm: Realm, locale: String?, week: Int): Boolean {
        val count = realm.where(BellyCard::class.java)
            .equalTo("pregnancyWeek", week)
            .equalTo("locale", locale)
            .count()
        return count > 0
    }

    /**
     * True when any tag for the locale is stored.
     */
    fun hasTags(realm: Realm, locale: String?): Boolean {
        val count = realm.where(BellyTag::class.java)
            .equalTo("locale", locale)
            .count()
        return count > 0
    }

    /**
     * Loads all lessons synchronously to check for any; there is no trimester or locale filter.
     */
    fun hasYogaLessons(realm: Realm): Boolean {
        return realm.where(BellyYogaLesson::class.java)
            .findAll()
            .size > 0
    }

    /**
     * Emits the first stored card with this id and locale, through the asFirstObjectObservable
     * extension.
     */
    fun observeCard(realm: Realm, id: Long, locale: String?): Observable<BellyCard> {
        return realm.where(BellyCard::class.java)
            .equalTo("id", id)
            .equalTo("locale", locale)
            .findAllAsync()
            .asFirstObjectObservable()
    }

    /**
     * Takes the first emitted copy of the item as a Single, so the result is a copy rather than
     * the live Realm object.
     */
    fun fetchTodoItem(realm: Realm, id: Long): Single<BellyTodoItem> {
        return realm.where(BellyTodoItem::class.java)
            .equalTo("id", id)
            .findAllAsync()
            .asFirstObjectCopyObservable(realm)
            .firstOrError()
    }

    /**
     * The position limit is raised to 1 when position is 0 or less, so with position 0 the first
     * condition matches positions up to 1. Results are sorted unopened first, then by descending
     * position.
     */
    fun observeCardsForWeek(realm: Realm, week: Int, position: Int, locale: String?): Observable<RealmResults<BellyCard>> {
        return realm.where(BellyCard::class.java)
            .equalTo("pregnancyWeek", week)
            .equalTo("locale", locale)
            .lessThanOrEqualTo("position", (if (position <= 0) 1 else position))
            .or()
            .equalTo("pregnancyWeek", week)
            .equalTo("locale", locale)
            .equalTo("opened", true)
            .findAllAsync()
            .asListSortObservable(
                fields = arrayOf("opened", "position"),
                sorts = arrayOf(Sort.ASCENDING, Sort.DESCENDING))
    }

    /**
     * Favourites across all weeks and locales, sorted by week, then opened before unopened, then
     * position.
     */
    fun observeFavouriteCards(realm: Realm): Observable<RealmResults<BellyCard>> {
        return realm.where(BellyCard::class.java)
            .equalTo("favourite", true)
            .findAllAsync()
            .asFilterSortObservable(
                fields = arrayOf("pregnancyWeek", "opened", "position"),
                sorts = arrayOf(Sort.ASCENDING, Sort.DESCENDING, Sort.ASCENDING))
    }

    /**
     * Sets cardsCount on each titled tag of the copied list by running a count query against the
     * same Realm. It emits the full list, so untitled tags stay in it with their count untouched.
     */
    fun observeTagsByLocale(realm: Realm, locale: String?): Single<List<BellyTag>> {
        return realm.where(BellyTag::class.java)
            .equalTo("locale", locale)
            .findAllAsync()
            .copyFilterSortObservable(arrayOf("title"), arrayOf(Sort.ASCENDING))
            .map { list ->
                val tags = list.filter { it.title.isNullOrEmpty().not() }
                // The non-null assertion holds because the filter above kept only tags with a
                // non-empty title.
                tags.forEach { it.cardsCount = countCardsByTag(realm, it.title!!) }
                list
            }
    }

    /**
     * Single of a copy of the tag with this id and locale.
     */
    fun fetchTagById(realm: Realm, id: Long, locale: String?): Single<BellyTag> {
        return realm.where(BellyTag::class.java)
            .equalTo("id", id)
            .equalTo("locale", locale)
            .findAllAsync()
            .asFirstObjectCopySingle(realm)
    }

    /**
     * The default null parentId returns top-level items of the category, sorted by title.
     */
    fun observeHelpItemsByCategory(realm: Realm, category: String, parentId: Long? = null): Observable<RealmResults<BellyHelpItem>> {
        return realm.where(BellyHelpItem::class.java)
            .equalTo("category", category)
            .equalTo("parentId", parentId)
            .findAllAsync()
            .asListSortObservable(
                fields = arrayOf("title"),
                sorts = arrayOf(Sort.ASCENDING))
    }

    fun observeHelpItem(realm: Realm, id: Long): Observable<BellyHelpItem> {
        return realm.where(BellyHelpItem::class.java)
            .equalTo("id", id)
            .findAllAsync()
            .asFirstObjectObservable()
    }

    /**
     * Ascending isCustom puts false before true, so built-in to-dos come before custom ones, each
     * group by title.
     */
    fun fetchTodoItemsByLabel(realm: Realm, label: Int): Observable<RealmResults<BellyTodoItem>> {
        return realm.where(BellyTodoItem::class.java)
            .equalTo("label", label)
            .findAllAsync()
            .asListSortObservable(
                fields = arrayOf("isCustom", "title"),
                sorts = arrayOf(Sort.ASCENDING, Sort.ASCENDING))
    }

    /**
     * Matches models whose start or end week equals the given week exactly. Example: a model
     * spanning weeks 10 to 12 is not found for week 11.
     */
    fun fetchArModelsForWeek(realm: Realm, week: Int): Observable<BellyArModel> {
        return realm.where(BellyArModel::class.java)
            .equalTo("startWeek", week)
            .or()
            .equalTo("endWeek", week)
            .findAllAsync()
            .asFirstObjectObservable()
    }

    /**
     * Builds a mixed list for display: one header, then a GroupItem before each run of items
     * sharing a label, then the items. Sorting by isCustom first keeps custom items in their own
     * runs. Example: labels A, A, B give header, group, A, A, group, B. An empty store yields only
     * the header.
     */
    fun observeHospitalBag(realm: Realm): Observable<List<Any>> {
        return realm.where(BellyHospitalBagItem::class.java)
            .findAllAsync()
            .asListCopySortObservable(
                instance = realm,
                fields = arrayOf("isCustom", "label", "title"),
                sorts = arrayOf(Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING))
            .map { items ->
                val list = mutableListOf<Any>()
                    .apply { add(HeaderItem(titleRes = R.string.belly_hospital_bag_title, headerImage = R.drawable.img_header_hospital_bag, emoji = "\ud83d\ude91")) }

                // A group header starts wherever the label changes
                var lastLabel: String? = null
                items.forEach { item ->
                    if (item.label != lastLabel)
                        // The group row shows the item's forCategory value, while the change test
                        // uses its label.
                        list.add(GroupItem(item.forCategory))
                    // lastLabel starts null, so the first item always opens a group unless its
                    // label is also null.
                    lastLabel = item.label
                    list.add(item)
                }
                list
            }
    }

    /**
     * Emits the number of completed items each time the live results change.
     */
    fun observeCompletedHospitalBagCount(realm: Realm): Observable<Int> {
        return realm.where(BellyHospitalBagItem::class.java)
            .equalTo("completed", true)
            .findAllAsync()
            .asListObservable()
            .map { it.size }
    }

    /**
     * Same layout as observeHospitalBag, with the shopping list header.
     */
    fun observeShoppingList(realm: Realm): Observable<List<Any>> {
        return realm.where(BellyShoppingListItem::class.java)
            .findAllAsync()
            .asListCopySortObservable(
                instance = realm,
                fields = arrayOf("isCustom", "label", "title"),
                sorts = arrayOf(Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING))
            .map { items ->
                val list = mutableListOf<Any>()
                    .apply { add(HeaderItem(titleRes = R.string.belly_shopping_list_title, headerImage = R.drawable.img_header_shopping_list, emoji = "\ud83c\udf92")) }

                // A group header starts wherever the label changes
                var lastLabel: String? = null
                items.forEach { item ->
                    if (item.label != lastLabel)
                        // The group row shows forCategory; a new group starts whenever the label
                        // differs from the previous item's.
                        list.add(GroupItem(item.forCategory))
                    lastLabel = item.label
                    list.add(item)
                }
                list
            }
    }

    /**
     * Emits the number of completed shopping items on each change.
     */
    fun observeCompletedShoppingCount(realm: Realm): Observable<Int> {
        return realm.where(BellyShoppingListItem::class.java)
            .equalTo("completed", true)
            .findAllAsync()
            .asListObservable()
            .map { it.size }
    }

    /**
     * Counts completed to-dos for one label only.
     */
    fun observeCompletedTodoCount(realm: Realm, label: Int): Observable<Int> {
        return realm.where(BellyTodoItem::class.java)
            .equalTo("label", label)
            .equalTo("completed", true)
            .findAllAsync()
            .asListObservable()
            .map { it.size }
    }

    /**
     * Excludes the sweet_offer type and orders by position.
     */
    fun observeTodayItems(realm: Realm): Observable<RealmResults<BellyToday>> {
        return realm.where(BellyToday::class.java)
            .notEqualTo("type", "sweet_offer")
            .findAllAsync()
            .asListSortObservable(arrayOf("position"), arrayOf(Sort.ASCENDING))
    }

    /**
     * Live meditations of one trimester, by position.
     */
    fun observeMeditationsByTrimester(realm: Realm, trimester: Int): Observable<RealmResults<BellyMeditation>> {
        return realm.where(BellyMeditation::class.java)
            .equalTo("trimesterNumber", trimester)
            .findAllAsync()
            .asListSortObservable(arrayOf("position"), arrayOf(Sort.ASCENDING))
    }

    /**
     * Single of a copy of the first meditation with this id.
     */
    fun fetchMeditationCopy(realm: Realm, id: Long): Single<BellyMeditation> {
        return realm.where(BellyMeditation::class.java)
            .equalTo("id", id)
            .findAllAsync()
            .asFirstObjectCopyObservable(realm)
            .firstOrError()
    }

    /**
     * The week is widened at the ends before matching. Example: week 2 looks for startWeek 1 or
     * endWeek 2; week 20 for 20 or 20; week 38 for startWeek 38 or endWeek 42.
     */
    fun fetchSequence(realm: Realm, week: Int): Single<BellySequence> {
        val start = if (week <= 3) 1 else week
        val end = if (week > 35) 42 else week
        return realm.where(BellySequence::class.java)
            .equalTo("startWeek", start)
            .or()
            .equalTo("endWeek", end)
            .findAllAsync()
            .asFirstObjectCopyObservable(realm)
            .firstOrError()
    }

    /**
     * Emits sorted copies, detached from Realm, while observeYogaLessonsSorted emits the live
     * results.
     */
    fun observeYogaLessons(realm: Realm, trimester: Int): Observable<List<BellyYogaLesson>> {
        return realm.where(BellyYogaLesson::class.java)
            .equalTo("trimester", trimester)
            .findAllAsync()
            .asListCopySortObservable(
                instance = realm,
                fields = arrayOf("position"),
                sorts = arrayOf(Sort.ASCENDING))
    }

    fun observeYogaLessonsSorted(realm: Realm, trimester: Int): Observable<RealmResults<BellyYogaLesson>> {
        return realm.where(BellyYogaLesson::class.java)
            .equalTo("trimester", trimester)
            .findAllAsync()
            .asListSortObservable(arrayOf("position"), arrayOf(Sort.ASCENDING))
    }

    /**
     * Emits copies of the lesson with this id through the asFirstObjectCopyObservable extension.
     */
    fun observeYogaLesson(realm: Realm, id: Long): Observable<BellyYogaLesson> {
        return realm.where(BellyYogaLesson::class.java)
            .equalTo("id", id)
            .findAllAsync()
            .asFirstObjectCopyObservable(instance = realm)
    }

    /**
     * Asks the server for a sharing picture for the card; nothing is stored locally.
     */
    fun shareCardLink(cardId: Long): Single<ShareResponse> {
        return api.getCardSharingPicture(cardId).applyNetworkSchedulers()
    }

    fun shareBellyItemLink(cardId: Long): Single<ShareResponse> {
        return api.getMeditationSharingPicture(cardId).applyNetworkSchedulers()
    }

    fun shareYogaLink(lessonId: Long): Single<ShareResponse> {
        return api.getMeditationSharingLink(lessonId).applyNetworkSchedulers()
    }

    /**
     * Emits the section name back once the server has recorded the open.
     */
    fun trackSection(section: String): Single<String> {
        return api.trackOpenSection(section)
            .toSingle { section }
            .applyNetworkSchedulers()
    }

    companion object
}
