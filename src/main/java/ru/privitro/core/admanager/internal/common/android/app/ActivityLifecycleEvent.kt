/*
 * Closed set of activity lifecycle events; Resume and Pause share the Visible parent so callers
 * can match both together.
 */
package ru.privitro.core.admanager.internal.common.android.app

sealed class ActivityLifecycleEvent {
    object Create : ActivityLifecycleEvent()
    object Start : ActivityLifecycleEvent()
    object Stop : ActivityLifecycleEvent()
    object Destroy : ActivityLifecycleEvent()
    sealed class Visible : ActivityLifecycleEvent() {
        object Resume : Visible()
        object Pause : Visible()
    }
}
