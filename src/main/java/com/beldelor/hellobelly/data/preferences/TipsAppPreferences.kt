/*
 * Keeps the signed-in user and per-user app state in one private SharedPreferences file, and
 * re-reads each value from storage on every access. The user is stored as a single Gson JSON
 * string; saveUser also copies some of its fields (locale, month, OAuth details) into their own
 * keys, which the getters and observables then read. updateUser loads the stored user, applies
 * fields from a UserBundle and writes it back through saveUser, so those copied keys are refreshed
 * too. The observable methods emit a fresh getter value whenever their key changes. reset clears
 * the whole file, then writes the device time offset back.
 */
package com.beldelor.hellobelly.data.preferences

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.data.bundles.UserBundle
import com.beldelor.hellobelly.data.models.tips.User
import com.beldelor.hellobelly.extensions.asObservable
import com.beldelor.hellobelly.utils.AppDateUtils
import com.beldelor.hellobelly.utils.CustomOptional
import com.beldelor.hellobelly.utils.StringUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.Observable
import java.util.Locale

class TipsAppPreferences(context: Context) {
	private val preferences: SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
	private val gson: Gson = GsonBuilder().create()

	lateinit var appPreferences: BellyAppPreferences

	val playSoundCount: Int
		get() = preferences.getInt(PREFS_ATTR_PLAY_SOUND_COUNT, 0)

	/**
	 * Deserialized anew on each read, so changing the returned object stores nothing until it is
	 * passed to saveUser; null when the key is absent.
	 */
	val user: User?
		get() {
			return if (preferences.contains(PREFS_ATTR_USER)) {
				gson.fromJson(preferences.getString(PREFS_ATTR_USER, ""), User::class.java)
			} else {
				null
			}
		}

	/**
	 * Both day and month default to 1 when never written.
	 */
	val currentDayNum: Int
		get() = preferences.getInt(PREFS_ATTR_CURRENT_DAY_NUM, 1)

	val currentMonthNum: Int
		get() = preferences.getInt(PREFS_ATTR_CURRENT_MONTH_NUM, 1)

	/**
	 * Reads and parses the whole user JSON again on each access.
	 */
	val token: String?
		get() = user?.token

	val locale: String?
		get() = preferences.getString(PREFS_ATTR_LOCALE, null)

	val timeOffset: Int
		get() = preferences.getInt(PREFS_ATTR_TIME_OFFSET, 0)

	/**
	 * Kept apart from currentMonthNum, but saveUser overwrites both with the user's month,
	 * dropping any earlier selection.
	 */
	var selectedMonth: Int
		get() = preferences.getInt(PREFS_ATTR_SELECTED_MONTH, 1)
		set(selectedMonth) = preferences.edit().putInt(PREFS_ATTR_SELECTED_MONTH, selectedMonth).apply()

	val lastSyncDate: Long
		get() = preferences.getLong(PREFS_ATTR_LAST_SYNC_DATE, 0L)

	val lastSyncId: String?
		get() = preferences.getString(PREFS_ATTR_LAST_SYNC_ID, null)

	val isAppCustomized: Boolean
		get() = preferences.getBoolean(PREFS_ATTR_APP_CUSTOMIZED, false)

	/**
	 * -1 when no OAuth id has been saved.
	 */
	val userOauthId: Long
		get() = preferences.getLong(PREFS_ATTR_USER_OAUTH_ID, -1L)

	val userOauthProvider: String?
		get() = preferences.getString(PREFS_ATTR_USER_OAUTH_PROVIDER, null)

	var isPaywallSkipped: Boolean
		get() = preferences.getBoolean(PREFS_ATTR_PAYWALL_SKIPPED, false)
		set(isPaywallSkipped) = preferences.edit().putBoolean(PREFS_ATTR_PAYWALL_SKIPPED, isPaywallSkipped).apply()

	var isNotificationDialogShown: Boolean
		get() = preferences.getBoolean(PREFS_ATTR_NOTIFICATION_DIALOG_SHOWN, false)
		set(isShown) = preferences.edit().putBoolean(PREFS_ATTR_NOTIFICATION_DIALOG_SHOWN, isShown).apply()

	fun setAppCustomized(isCustomized: Boolean) {
		preferences.edit().putBoolean(PREFS_ATTR_APP_CUSTOMIZED, isCustomized).apply()
	}

	fun setCurrentDayNum(currentDayNum: Int) {
		preferences.edit().putInt(PREFS_ATTR_CURRENT_DAY_NUM, currentDayNum).apply()
	}

	fun setCurrentMonthNum(currentMonthNum: Int) {
		preferences.edit().putInt(PREFS_ATTR_CURRENT_MONTH_NUM, currentMonthNum).apply()
	}

	private fun setPlaySoundCount(playSoundCount: Int) {
		preferences.edit().putInt(PREFS_ATTR_PLAY_SOUND_COUNT, playSoundCount).apply()
	}

	fun setLastSyncDate(lastSyncDate: Long) {
		preferences.edit().putLong(PREFS_ATTR_LAST_SYNC_DATE, lastSyncDate).apply()
	}

	fun setLastSyncId(lastSyncId: String?) {
		preferences.edit().putString(PREFS_ATTR_LAST_SYNC_ID, lastSyncId).apply()
	}

	/**
	 * A null user removes only the user key; locale, months and OAuth keys keep their last values.
	 * Every put is its own apply() call, so observers of different keys may fire separately.
	 */
	fun saveUser(user: User?) {
		if (user == null) {
			preferences.edit().remove(PREFS_ATTR_USER).apply()
		} else {
			preferences.edit().putString(PREFS_ATTR_USER, gson.toJson(user)).apply()
			// An empty or null locale leaves the previously stored locale untouched.
			user.locale?.takeIf { it.isNotEmpty() }?.let { setLocale(it) }
			setCurrentMonthNum(user.currentMonthNum)
			selectedMonth = user.currentMonthNum

			user.let {
				// Rewritten on every save, so a user whose authentication list is now empty turns
				// the flag back to false.
				setUserOauthAuthorized(it.authentications.isNullOrEmpty().not())
			}

			// Provider and id come from the first authentication only, and are not cleared when
			// the list is empty, so earlier values stay.
			user.let {
				if (it.authentications.isNullOrEmpty().not()) {
					it.authentications?.firstOrNull()?.let { authentication ->
						setUserOauthProvider(authentication.provider)
						setUserOauthId(authentication.id)
					}
				}
			}
		}
	}

	fun setUserOauthAuthorized(isUserOauthAuthorized: Boolean) {
		preferences.edit().putBoolean(PREFS_ATTR_USER_OAUTH_AUTHORIZED, isUserOauthAuthorized).apply()
	}

	fun setUserOauthAuthorizedSkip(isUserOauthAuthorizedSkip: Boolean) {
		preferences.edit().putBoolean(PREFS_ATTR_USER_OAUTH_AUTHORIZED_SKIP, isUserOauthAuthorizedSkip).apply()
	}

	fun isUserOauthAuthorized(): Boolean = preferences.getBoolean(PREFS_ATTR_USER_OAUTH_AUTHORIZED, false)

	fun isUserOauthAuthorizedSkip(): Boolean = preferences.getBoolean(PREFS_ATTR_USER_OAUTH_AUTHORIZED_SKIP, false)

	/**
	 * The onboarding steps before the paywall are done (OnboardingActivity.changePage): logged in,
	 * the app customized, OAuth authorized or skipped. The paywall step ends onboarding either way.
	 */
	fun isOnboardingCompleted(): Boolean =
		isLoggedIn() && isAppCustomized && (isUserOauthAuthorized() || isUserOauthAuthorizedSkip())

	fun setUserOauthId(userOauthId: Long) {
		preferences.edit().putLong(PREFS_ATTR_USER_OAUTH_ID, userOauthId).apply()
	}

	fun setUserOauthProvider(oauthProvider: String?) {
		preferences.edit().putString(PREFS_ATTR_USER_OAUTH_PROVIDER, oauthProvider).apply()
	}

	/**
	 * With no stored user this ends in saveUser(null), which removes a key that is already
	 * missing. Bundle values that are null overwrite avatar, role, gender and location with null;
	 * birth date and locale are kept unless the bundle gives a usable value.
	 */
	fun updateUser(userBundle: UserBundle) {
		val user = this.user
		user?.let { user ->
			AppDateUtils.startOfDay(userBundle.birthAt)?.let {
				user.birthAt = AppDateUtils.formatIsoDate(it)
			}
			user.avatarId = userBundle.avatarId?.toLong()
			user.kidAvatarId = userBundle.kidAvatarId?.toLong()
			user.role = userBundle.userRole
			user.gender = userBundle.kidGender
			user.location = userBundle.location
			userBundle.locale?.takeIf { it.isNotEmpty() }?.let { user.locale = it }
		}
		saveUser(user)
	}

	/**
	 * Wrapped in CustomOptional because RxJava 2 streams cannot emit null, and a missing user must
	 * still produce an emission.
	 */
	fun userObservable(): Observable<CustomOptional<User>> {
		return preferences.asObservable(PREFS_ATTR_USER) {
			CustomOptional.of(user)
		}
	}

	fun currentDayObservable(): Observable<Int> {
		return preferences.asObservable(PREFS_ATTR_CURRENT_DAY_NUM) {
			currentDayNum
		}
	}

	fun currentMonthObservable(): Observable<Int> {
		return preferences.asObservable(PREFS_ATTR_CURRENT_MONTH_NUM) {
			currentMonthNum
		}
	}

	/**
	 * Read then write: from the default 0 the first call stores 1.
	 */
	fun incrementPlaySoundCount() {
		setPlaySoundCount(playSoundCount + 1)
	}

	fun setTimeOffset(timeOffset: Int) {
		preferences.edit().putInt(PREFS_ATTR_TIME_OFFSET, timeOffset).apply()
	}

	fun setLocale(locale: String?) {
		preferences.edit().putString(PREFS_ATTR_LOCALE, locale).apply()
	}

	/**
	 * Needs a stored user whose token is non-null; the JSON is parsed twice, once for each check.
	 */
	fun isLoggedIn(): Boolean {
		return user != null && token != null
	}

	fun localeObservable(): Observable<CustomOptional<String>> {
		return preferences.asObservable(PREFS_ATTR_LOCALE) {
			CustomOptional.of(locale)
		}
	}

	/**
	 * The clear and the new offset are separate apply() calls, applied in that order.
	 */
	fun reset() {
		preferences.edit().clear().apply()
		// save pref_key::time_offset
		setTimeOffset(AppDateUtils.timeZoneOffsetSeconds)
	}

	companion object {
		const val PREFS = "pt_cfg"

		/**
		 * These key strings are what is on disk; renaming one leaves its saved value unreadable.
		 */
		const val PREFS_ATTR_USER = "pref_key::user"
		const val PREFS_ATTR_LOCALE = "pref_key::locale"
		const val PREFS_ATTR_TIME_OFFSET = "pref_key::time_offset"

		const val PREFS_ATTR_USER_OAUTH_AUTHORIZED = "pref::user_oauth_authorized"
		const val PREFS_ATTR_USER_OAUTH_AUTHORIZED_SKIP = "pref::user_oauth_authorized_skip"
		const val PREFS_ATTR_USER_OAUTH_PROVIDER = "pref::user_oauth_provider"
		const val PREFS_ATTR_USER_OAUTH_ID = "pref::user_oauth_id"

		const val PREFS_ATTR_CURRENT_DAY_NUM = "pref::current_day_num"
		const val PREFS_ATTR_CURRENT_MONTH_NUM = "pref::current_month_num"
		const val PREFS_ATTR_SELECTED_MONTH = "pref::selected_month"
		const val PREFS_ATTR_LAST_SYNC_DATE = "pref::last_sync_date"
		const val PREFS_ATTR_LAST_SYNC_ID = "pref::last_sync_id"
		const val PREFS_ATTR_APP_CUSTOMIZED = "pref::app_customized"
		const val PREFS_ATTR_PAYWALL_SKIPPED = "pref::paywall_skipped"
		const val PREFS_ATTR_NOTIFICATION_DIALOG_SHOWN = "pref::notification_dialog_shown"
		const val PREFS_ATTR_PLAY_SOUND_COUNT = "pref::play_sound_count"

		/**
		 * The Cyrillic check comes first and gives "ru" even when the device language is not in
		 * the supported array. Otherwise the lowercased device language is returned if that array
		 * lists it; for example, a device language missing from the array falls back to "en".
		 */
		fun getSupportedLanguage(res: Resources): String {
			var lang = Locale.getDefault().language.lowercase()

			val langArray = with(res.getStringArray(R.array.belly_languages_lang)) {
				this.toList()
			}
			if (StringUtils.isCyrillicLocale()) {
				lang = "ru"
			} else if (!langArray.contains(lang)) {
				lang = "en"
			}
			return lang
		}
	}
}
