package com.beldelor.hellobelly.data.repositories

import android.os.Looper
import com.beldelor.hellobelly.PGApp
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.observers.TestObserver
import io.realm.Realm
import org.robolectric.Shadows.shadowOf

/** What the repository tests share: the app's own graph and Realm, and waiting on the main looper. */
object Repositories {

    val belly get() = PGApp.appComponent.getBellyDataRepository()
    val tips get() = PGApp.appComponent.getTipsDataRepository()
    val bellyPreferences get() = PGApp.appComponent.getBellyAppPreferences()
    val tipsPreferences get() = PGApp.appComponent.getTipsAppPreferences()
    val generalPreferences get() = PGApp.appComponent.getGeneralAppPreferences()

    fun realm(): Realm = Realm.getDefaultInstance().also { realm -> realm.executeTransaction { it.deleteAll() } }

    /** Runs the main looper until the observer ends (network answers come back on it). */
    fun <T> TestObserver<T>.awaitOnMainLooper(): TestObserver<T> {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (isTerminated || valueCount() > 0) return this
            Thread.sleep(5)
        }
        error("no answer")
    }

    fun <T> Single<T>.get(): T = test().awaitOnMainLooper().assertNoErrors().values().single()

    fun <T> Observable<T>.first(): T = test().awaitOnMainLooper().values().first()

    /** The HTTP status that a failed call hands to the screens through handleErrorCode. */
    fun <T> Single<T>.errorCode(): Int = test().awaitOnMainLooper().errors().single().let { (it as retrofit2.HttpException).code() }
}
