/*
 * Turns the Application's activity lifecycle callbacks into a cold Flow of activity-and-event
 * pairs. Each collector registers its own SimpleActivityLifecycleCallbacks on baseType and
 * unregisters it through awaitClose when collection ends. Six callbacks map one-to-one onto
 * ActivityLifecycleEvent objects, and save-instance-state is not forwarded. trySend never suspends
 * inside the platform callbacks, so if the channel buffer is full the event is dropped instead of
 * blocking.
 */
package ru.privitro.core.admanager.internal.common.android.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import ru.privitro.kommon.coroutines.flow.FlowProxy

internal fun FlowProxy<Application>.activityLifecycle(): Flow<Pair<Activity, ActivityLifecycleEvent>> = callbackFlow {
    val callback = object : SimpleActivityLifecycleCallbacks() {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            trySend(activity to ActivityLifecycleEvent.Create)
        }

        override fun onActivityDestroyed(activity: Activity) {
            trySend(activity to ActivityLifecycleEvent.Destroy)
        }

        override fun onActivityPaused(activity: Activity) {
            trySend(activity to ActivityLifecycleEvent.Visible.Pause)
        }

        override fun onActivityResumed(activity: Activity) {
            trySend(activity to ActivityLifecycleEvent.Visible.Resume)
        }

        override fun onActivityStarted(activity: Activity) {
            trySend(activity to ActivityLifecycleEvent.Start)
        }

        override fun onActivityStopped(activity: Activity) {
            trySend(activity to ActivityLifecycleEvent.Stop)
        }
    }
    baseType.registerActivityLifecycleCallbacks(callback)
    awaitClose {
        baseType.unregisterActivityLifecycleCallbacks(callback)
    }
}
