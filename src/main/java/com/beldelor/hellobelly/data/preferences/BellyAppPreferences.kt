/*
 * Keeps the app's locally stored settings in one private SharedPreferences file. These cover the
 * session token and user ids, OAuth and onboarding flags, pregnancy dates and week counters,
 * downloaded meditation tracks and timed content unlocks. Plain values are read and written
 * through typed accessors, each with its own default. The meditation map and the unlock list are
 * stored as JSON strings through one shared Gson instance, and every change loads, edits and
 * rewrites the whole collection. Observable members pass asObservable a key and a lambda that
 * rebuilds their value from the current stored data, so they stay in step with the matching
 * setters.
 */
package com.beldelor.hellobelly.data.preferences

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import com.beldelor.hellobelly.PGApp
import com.beldelor.hellobelly.data.models.Unlock
import com.beldelor.hellobelly.extensions.asObservable
import com.beldelor.hellobelly.utils.CustomOptional
import com.beldelor.hellobelly.utils.StringUtils
import com.bugfender.sdk.Bugfender
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import org.joda.time.LocalDateTime
import timber.log.Timber
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Suppress("unused")
class BellyAppPreferences(private val context: Context) {

    companion object {
        private const val PREF_KEY_TOKEN = "PREF_KEY_TOKEN"
        private const val PREF_KEY_BIRTH_AT = "PREF_KEY_BIRTH_AT"
        private const val PREF_KEY_CONCEIVED_DATE = "PREF_KEY_CONCEIVED_DATE"
        private const val PREF_KEY_BABY_BORN = "PREF_KEY_BABY_BORN"
        private const val PREF_KEY_START_ARCORE_INSTALLED = "PREF_KEY_START_ARCORE_INSTALLED"

        private const val PREF_APP_CUSTOMIZED = "PREF_APP_CUSTOMIZED"
        private const val PREF_KEY_USER_ID = "PREF_KEY_USER_ID"
        private const val PREF_KEY_CURRENT_HOSPITAL_BAG_URL = "PREF_KEY_CURRENT_HOSPITAL_BAG_URL"
        private const val PREF_KEY_CURRENT_SHOPPING_LIST_URL = "PREF_KEY_CURRENT_SHOPPING_LIST_URL"
        private const val PREF_KEY_LAST_WEEK_CARDS_COUNT = "PREF_KEY_LAST_WEEK_CARDS_COUNT"
        private const val PREF_KEY_LAST_WEEK_NUMBER = "PREF_KEY_LAST_WEEK_NUMBER"
        private const val PREF_KEY_WEB3D_SUPPORT = "PREF_KEY_WEB3D_SUPPORT"

        private const val PREF_KEY_CONTENT_LANGUAGE = "PREF_KEY_CONTENT_LANGUAGE"
        private const val PREF_KEY_DOWNLOADED_MEDITATIONS = "PREF_KEY_DOWNLOADED_MEDITATIONS"
        private const val PREF_KEY_SELECTED_WEEK = "PREF_KEY_SELECTED_WEEK"
        private const val PREF_KEY_SAVED_PREGNANCY_WEEK = "PREF_KEY_SAVED_PREGNANCY_WEEK"

        private const val PREF_LAST_SYNC_DATE = "PREF_LAST_SYNC_DATE"
        private const val PREF_KEY_LAST_SYNC_ID = "PREF_KEY_LAST_SYNC_ID"

        private const val PREF_UNLOCK_LIST = "PREF_UNLOCK_LIST"

        private const val PREF_USER_OAUTH_PROVIDER = "PREF_USER_OAUTH_PROVIDER"
        private const val PREF_USER_OAUTH_AUTHORIZED = "PREF_USER_OAUTH_AUTHORIZED"

        private const val PREF_USER_OAUTH_AUTHORIZED_SKIP = "PREF_USER_OAUTH_AUTHORIZED_SKIP"
        private const val PREF_USER_OAUTH_ID = "PREF_USER_OAUTH_ID"

        /**
         * One Gson instance shared by every instance of this class for the meditation map and the
         * unlock list, so both use the same serialization settings.
         */
        private val gson = GsonBuilder().create()

        fun getDeviceLanguage(): String {
            var language = Locale.getDefault().language
            // Whenever StringUtils.isCyrillicLocale() reports true, the result is "ru" whatever
            // the default locale's own language code is.
            if (StringUtils.isCyrillicLocale()) {
                language = "ru"
            }
            // Lowercasing with Locale.ROOT keeps the result from changing with locale-specific
            // case rules.
            return language.lowercase(Locale.ROOT)
        }

        fun getTimezoneOffsetSeconds(): Int {
            // The offset is taken at the current instant, so it includes daylight saving time; a
            // zone at UTC+3 gives 10,800,000 ms, which becomes 10800.
            return TimeZone.getDefault().getOffset(Date().time) / 1000
        }
    }

    /**
     * Every key in the companion lives in this one file, so clearPreferences below wipes all of
     * them together.
     */
    private val sharedPreferences = context.getSharedPreferences("pg_cfg", Context.MODE_PRIVATE)

    fun clearPreferences() {
        // apply() updates the in-memory values at once and writes to disk in the background. The
        // cast on the next line throws ClassCastException unless the application object is a
        // PGApp.
        sharedPreferences.edit().clear().apply()
        (context.applicationContext as PGApp).loadAdvertisingId()
    }

    val observeBirthAt: Observable<CustomOptional<Date>>
        get() = sharedPreferences.asObservable(PREF_KEY_BIRTH_AT) {
            // Re-reads birthAt through its getter, so an unset date comes out as an empty optional
            // rather than a date of 0.
            CustomOptional.ofNullable(birthAt)
        }

    val observeContentLanguage: Observable<CustomOptional<String>>
        get() = sharedPreferences.asObservable(PREF_KEY_CONTENT_LANGUAGE) {
            CustomOptional.ofNullable(contentLanguage)
        }

    fun observeDownloadedMeditations(id: Long): Observable<CustomOptional<String>> =
        sharedPreferences.asObservable(PREF_KEY_DOWNLOADED_MEDITATIONS) {
            // The map is keyed by the Long meditation id, so an absent map or a missing id both
            // yield an empty optional.
            val map = loadDownloadedMeditations()
            CustomOptional.ofNullable(map?.get(id))
        }

    val observeLastWeekCardsCount: Observable<Int>
        get() = sharedPreferences.asObservable(PREF_KEY_LAST_WEEK_CARDS_COUNT) {
            getLastWeekCardsCount()
        }

    val observeLastWeekNumber: Observable<Int>
        get() = sharedPreferences.asObservable(PREF_KEY_LAST_WEEK_NUMBER) {
            getLastWeekNumber()
        }

    val observeOpenCardCount: Observable<Int>
        get() = sharedPreferences.asObservable("") {
            openCardCount
        }

    private val openCardCount: Int
        get() = sharedPreferences.getInt("", 0)

    fun incrementOpenCardCount() {
        setOpenCardCount(openCardCount + 1)
    }

    private fun setOpenCardCount(openCardCount: Int) {
        sharedPreferences.edit().putInt("", openCardCount).apply()
    }

    fun observeUnlockList(contentType: Int): Observable<List<Unlock>> =
        sharedPreferences.asObservable(PREF_UNLOCK_LIST) {
            // Builds a fresh list each time, containing only the unlocks whose contentType
            // matches. It is empty when nothing is stored, never null.
            val unlocks = mutableListOf<Unlock>()
            getUnlockList()?.let {
                unlocks.addAll(it.filter { unlock -> unlock.contentType == contentType })
            }
            unlocks
        }

    val observeUserOauthProvider
        get() = sharedPreferences.asObservable(PREF_USER_OAUTH_PROVIDER) {
            CustomOptional.ofNullable(getUserOauthProvider())
        }

    fun isAppCustomized(): Boolean {
        return sharedPreferences.getBoolean(PREF_APP_CUSTOMIZED, false)
    }

    fun setAppCustomized(customized: Boolean) {
        sharedPreferences.edit().putBoolean(PREF_APP_CUSTOMIZED, customized).apply()
    }

    var isBabyBorn: Boolean
        get() = sharedPreferences.getBoolean(PREF_KEY_BABY_BORN, false)
        set(value) = sharedPreferences.edit().putBoolean(PREF_KEY_BABY_BORN, value).apply()

    var birthAt: Date?
        get() {
            // 0 stands for "not set": a missing key reads as 0 and is returned as null.
            val date = sharedPreferences.getLong(PREF_KEY_BIRTH_AT, 0)
            return if (date != 0L) Date(date) else null
        }
        set(date) {
            // A null date is ignored rather than clearing the stored value, so once set, birthAt
            // can only be removed by clearPreferences.
            date ?: return
            sharedPreferences.edit().putLong(PREF_KEY_BIRTH_AT, date.time).apply()
        }

    var conceivedDate: Date?
        get() {
            val date = sharedPreferences.getLong(PREF_KEY_CONCEIVED_DATE, 0)
            return if (date != 0L) Date(date) else null
        }
        set(date) {
            // As with birthAt, null leaves the stored conceived date as it is.
            date ?: return
            sharedPreferences.edit().putLong(PREF_KEY_CONCEIVED_DATE, date.time).apply()
        }

    /**
     * Content language code; empty values are not stored.
     */
    var contentLanguage: String?
        get() = sharedPreferences.getString(PREF_KEY_CONTENT_LANGUAGE, null)
        set(lang) {
            // null is ignored as well, so the stored language can only be replaced, never cleared,
            // through this setter.
            lang?.takeIf { it.isNotEmpty() }?.let {
                sharedPreferences.edit().putString(PREF_KEY_CONTENT_LANGUAGE, lang).apply()
            }
        }

    /**
     * Reads -1 when no sync has ever been recorded.
     */
    var lastSyncDate: Long
        get() = sharedPreferences.getLong(PREF_LAST_SYNC_DATE, -1)
        set(date) = sharedPreferences.edit().putLong(PREF_LAST_SYNC_DATE, date).apply()

    var lastSyncId: String?
        get() = sharedPreferences.getString(PREF_KEY_LAST_SYNC_ID, null)
        set(id) = sharedPreferences.edit().putString(PREF_KEY_LAST_SYNC_ID, id).apply()

    fun setLastWeekCardsCount(cardsCount: Int) {
        sharedPreferences.edit().putInt(PREF_KEY_LAST_WEEK_CARDS_COUNT, cardsCount).apply()
    }

    fun getLastWeekCardsCount(): Int {
        // Both last-week values default to 1 when never written.
        return sharedPreferences.getInt(PREF_KEY_LAST_WEEK_CARDS_COUNT, 1)
    }

    fun setLastWeekNumber(lastWeekNumber: Int) {
        sharedPreferences.edit().putInt(PREF_KEY_LAST_WEEK_NUMBER, lastWeekNumber).apply()
    }

    fun getLastWeekNumber(): Int {
        return sharedPreferences.getInt(PREF_KEY_LAST_WEEK_NUMBER, 1)
    }

    var selectedWeek: Int
        get() = sharedPreferences.getInt(PREF_KEY_SELECTED_WEEK, 1)
        set(value) {
            sharedPreferences.edit().putInt(PREF_KEY_SELECTED_WEEK, value).apply()
        }

    /**
     * The highest pregnancy week of the cards fetched one by one (FetchCardTransaction); 0 until
     * one is fetched.
     */
    var savedPregnancyWeek: Int
        get() = sharedPreferences.getInt(PREF_KEY_SAVED_PREGNANCY_WEEK, 0)
        set(value) = sharedPreferences.edit().putInt(PREF_KEY_SAVED_PREGNANCY_WEEK, value).apply()

    var currentHospitalBagUrl: String?
        get() = sharedPreferences.getString(PREF_KEY_CURRENT_HOSPITAL_BAG_URL, null)
        set(hospitalBagUrl) {
            // TextUtils.isEmpty treats null and "" the same, so neither can clear a stored URL.
            // The same holds for the shopping list URL below.
            if (!TextUtils.isEmpty(hospitalBagUrl)) {
                sharedPreferences.edit().putString(PREF_KEY_CURRENT_HOSPITAL_BAG_URL, hospitalBagUrl).apply()
            }
        }

    var currentShoppingListUrl: String?
        get() = sharedPreferences.getString(PREF_KEY_CURRENT_SHOPPING_LIST_URL, null)
        set(shoppingListUrl) {
            if (!TextUtils.isEmpty(shoppingListUrl)) {
                sharedPreferences.edit().putString(PREF_KEY_CURRENT_SHOPPING_LIST_URL, shoppingListUrl).apply()
            }
        }

    var token: String?
        get() = sharedPreferences.getString(PREF_KEY_TOKEN, null)
        set(value) {
            // Unlike the setters above, null is passed straight through; SharedPreferences treats
            // a null string value as removing the key.
            sharedPreferences.edit().putString(PREF_KEY_TOKEN, value).apply()
        }

    val userId: Long?
        get() = if (!sharedPreferences.contains(PREF_KEY_USER_ID)) {
            null
        } else {
            sharedPreferences.getLong(PREF_KEY_USER_ID, -1)
        }

    fun setUserId(id: Long) {
        sharedPreferences.edit().putLong(PREF_KEY_USER_ID, id).apply()
        // Also tags the device with the id in Bugfender, so log sessions sent from here can be
        // matched to the user.
        Bugfender.setDeviceString("user_id", id.toString())
    }

    fun isArcoreStartInstalled(): Boolean {
        // Defaults to true when setStartArcoreInstalled has never been called.
        return sharedPreferences.getBoolean(PREF_KEY_START_ARCORE_INSTALLED, true)
    }

    fun hasToken(): Boolean {
        // Requires both the key and a non-empty value, so a stored empty token still counts as no
        // token.
        return sharedPreferences.contains(PREF_KEY_TOKEN) && !token.isNullOrEmpty()
    }

    fun setUserOauthAuthorized(
        authorized: Boolean
    ) {
        sharedPreferences.edit().putBoolean(PREF_USER_OAUTH_AUTHORIZED, authorized).apply()
    }

    fun setUserOauthAuthorizedSkip(
        skip: Boolean
    ) {
        sharedPreferences.edit().putBoolean(PREF_USER_OAUTH_AUTHORIZED_SKIP, skip).apply()
    }

    fun isUserOauthAuthorizedSkip(): Boolean {
        return sharedPreferences.getBoolean(PREF_USER_OAUTH_AUTHORIZED_SKIP, false)
    }

    fun setUserOauthProvider(
        provider: String?
    ) {
        sharedPreferences.edit().putString(PREF_USER_OAUTH_PROVIDER, provider).apply()
    }

    fun getUserOauthProvider(): String? {
        return sharedPreferences.getString(PREF_USER_OAUTH_PROVIDER, null)
    }

    fun isUserOauthAuthorized(): Boolean {
        return sharedPreferences.getBoolean(PREF_USER_OAUTH_AUTHORIZED, false)
    }

    /**
     * The onboarding steps before the paywall are done (OnboardingActivity.changePage): a token,
     * the app customized, OAuth authorized or skipped. The paywall step ends onboarding either way.
     */
    fun isOnboardingCompleted(): Boolean =
        hasToken() && isAppCustomized() && (isUserOauthAuthorized() || isUserOauthAuthorizedSkip())

    fun setUserOauthId(
        id: Long
    ) {
        sharedPreferences.edit().putLong(PREF_USER_OAUTH_ID, id).apply()
    }

    fun getUserOauthId(): Long {
        // Returns -1 when no OAuth id has been saved.
        return sharedPreferences.getLong(PREF_USER_OAUTH_ID, -1)
    }

    fun setStartArcoreInstalled(arcoreInstalledStart: Boolean) {
        sharedPreferences.edit().putBoolean(PREF_KEY_START_ARCORE_INSTALLED, arcoreInstalledStart).apply()
    }

    fun setWeb3dSupport(webGlSupport: Boolean) {
        sharedPreferences.edit().putBoolean(PREF_KEY_WEB3D_SUPPORT, webGlSupport).apply()
    }

    /**
     * Adds new meditation entry to preferences.
     * @param id meditation ID
     * @param trackFileUri URI of the downloaded meditation track file
     */
    fun addDownloadedMeditation(id: String?, trackFileUri: Uri?) {
        try {
            // A null or empty id, or a null URI, returns without any change.
            if (id.isNullOrEmpty() || trackFileUri == null) {
                return
            }
            val meditationsMap = loadDownloadedMeditations() ?: HashMap()
            // id.toLong() throws NumberFormatException for a non-numeric id; the catch below
            // swallows it. Gson writes the Long keys as JSON strings, and the TypeToken in
            // loadDownloadedMeditations turns them back into Long.
            meditationsMap[id.toLong()] = trackFileUri.toString()
            saveDownloadedMeditations(meditationsMap)
        } catch (e: Exception) {
            // Logs only when a Timber tree is planted; otherwise the failure passes silently.
            if (Timber.treeCount() > 0) {
                Timber.e(
                    e,
                    "#preferences error add meditation, id: $id, uri: $trackFileUri"
                )
            }
        }
    }

    /**
     * Removes specified downloaded meditation entry from preferences.
     * @param id   ID of the meditation track
     * @param trackFileUri URI of the downloaded track file; nothing is removed when it is null
     */
    fun removeDownloadedMeditation(id: String?, trackFileUri: Uri?) {
        try {
            if (id.isNullOrEmpty() || trackFileUri == null) {
                return
            }
            val meditationsMap = loadDownloadedMeditations()
            if (meditationsMap?.containsKey(id.toLong()) == true) {
                val localMeditationsMap = loadDownloadedMeditations()
                localMeditationsMap?.remove(id.toLong())
                // When the last entry is removed, null is saved, which deletes the key.
                // loadDownloadedMeditations then returns null instead of an empty map.
                saveDownloadedMeditations(
                    if (localMeditationsMap?.isEmpty() == true) null
                    else localMeditationsMap
                )
            }
        } catch (e: Exception) {
            if (Timber.treeCount() > 0) {
                Timber.e(
                    e,
                    "#preferences error add meditation, id: $id, uri: $trackFileUri"
                )
            }
        }
    }

    private fun loadDownloadedMeditations(): HashMap<Long, String>? {
        // Returns null when the key is absent, so callers must handle both a missing map and an
        // empty one.
        if (sharedPreferences.contains(PREF_KEY_DOWNLOADED_MEDITATIONS)) {
            val type = object : TypeToken<HashMap<Long, String>>() {}.type
            return gson.fromJson(
                sharedPreferences.getString(PREF_KEY_DOWNLOADED_MEDITATIONS, ""),
                type
            )
        }
        return null
    }

    private fun saveDownloadedMeditations(meditations: HashMap<Long, String>?) {
        if (meditations != null) {
            sharedPreferences.edit().putString(PREF_KEY_DOWNLOADED_MEDITATIONS, gson.toJson(meditations))
                .apply()
        } else {
            sharedPreferences.edit().remove(PREF_KEY_DOWNLOADED_MEDITATIONS).apply()
        }
    }

    fun clearExpiredUnlocks() {
        // Joda's local now is turned into epoch milliseconds in the default time zone, the same
        // scale as the unlock timestamps. An unlock stamped 1000 ms before now is dropped, while
        // one stamped exactly now is kept.
        val nowTime = LocalDateTime.now().toDate().time
        val unlockList = getUnlockList()
        unlockList?.removeAll { it.timestamp < nowTime }
        // If every unlock has expired, the empty list makes saveUnlockList remove the key, and
        // getUnlockList then returns null.
        saveUnlockList(unlockList)
    }

    fun addUnlock(unlock: Unlock) {
        val unlockList = getUnlockList() ?: mutableListOf()
        // Appends without checking for duplicates, so the same unlock added twice is stored twice.
        unlockList.add(unlock)
        saveUnlockList(unlockList)
    }

    fun getUnlockList(): MutableList<Unlock>? {
        return if (sharedPreferences.contains(PREF_UNLOCK_LIST)) {
            // Gson builds the list from the stored JSON string. It returns null when the key is
            // missing.
            val type = object : TypeToken<List<Unlock?>?>() {}.type
            gson.fromJson(
                sharedPreferences.getString(PREF_UNLOCK_LIST, null), type
            )
        } else null
    }

    private fun saveUnlockList(unlockList: MutableList<Unlock>?) {
        // Both null and empty remove the key, so a stored unlock list is never an empty JSON
        // array.
        if (unlockList != null && unlockList.isNotEmpty()) {
            sharedPreferences.edit().putString(PREF_UNLOCK_LIST, gson.toJson(unlockList)).apply()
        } else {
            sharedPreferences.edit().remove(PREF_UNLOCK_LIST).apply()
        }
    }
}
