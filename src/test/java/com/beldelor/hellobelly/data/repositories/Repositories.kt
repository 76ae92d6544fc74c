package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.PGApp
import io.reactivex.Observable
import io.reactivex.Single
import io.realm.Realm
import com.beldelor.hellobelly.MainLooper.until

/** What the repository tests share: the app's own graph and Realm (answers are waited for with MainLooper). */
object Repositories {

    val belly get() = PGApp.appComponent.getBellyDataRepository()
    val tips get() = PGApp.appComponent.getTipsDataRepository()
    val bellyPreferences get() = PGApp.appComponent.getBellyAppPreferences()
    val tipsPreferences get() = PGApp.appComponent.getTipsAppPreferences()
    val generalPreferences get() = PGApp.appComponent.getGeneralAppPreferences()

    fun realm(): Realm = Realm.getDefaultInstance().also { realm -> realm.executeTransaction { it.deleteAll() } }

    fun <T> Observable<T>.first(): T = test().also { until { it.valueCount() > 0 } }.values().first()

    /** The HTTP status that a failed call hands to the screens through handleErrorCode. */
    fun <T> Single<T>.errorCode(): Int = test().also { until { it.isTerminated } }.errors().single().let { (it as retrofit2.HttpException).code() }
}
