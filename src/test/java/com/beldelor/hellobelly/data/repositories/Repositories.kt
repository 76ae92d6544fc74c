package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.PGApp
import com.beldelor.hellobelly.data.bundles.UserBundle
import io.reactivex.Observable
import io.reactivex.Single
import io.realm.Realm
import java.util.Calendar
import java.util.Date
import com.beldelor.hellobelly.MainLooper.until

/** What the repository tests share: the app's own graph and Realm (answers are waited for with MainLooper). */
object Repositories {

    val belly get() = PGApp.appComponent.getBellyDataRepository()
    val tips get() = PGApp.appComponent.getTipsDataRepository()
    val bellyPreferences get() = PGApp.appComponent.getBellyAppPreferences()
    val tipsPreferences get() = PGApp.appComponent.getTipsAppPreferences()
    val generalPreferences get() = PGApp.appComponent.getGeneralAppPreferences()

    /** A tips user as onboarding sends it: a mother of a two-month-old, in English. */
    fun tipsUser(device: String, role: String = "mom", birth: Date = Calendar.getInstance().apply { add(Calendar.MONTH, -2) }.time) =
        UserBundle(role, "female", birth, null, "AndroidDevice", "en", 0, "1", "2", null, null, device, null, null, null, null, null)

    fun realm(): Realm = Realm.getDefaultInstance().also { realm -> realm.executeTransaction { it.deleteAll() } }

    fun <T> Observable<T>.first(): T = test().also { until { it.valueCount() > 0 } }.values().first()

    /** The HTTP status that a failed call hands to the screens through handleErrorCode. */
    fun <T> Single<T>.errorCode(): Int = test().also { until { it.isTerminated } }.errors().single().let { (it as retrofit2.HttpException).code() }
}
