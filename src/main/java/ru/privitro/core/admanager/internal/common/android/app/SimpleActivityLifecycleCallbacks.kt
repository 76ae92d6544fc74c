package ru.privitro.core.admanager.internal.common.android.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Implements every callback as a no-op so subclasses override only the events they need; anything
 * not overridden is silently ignored.
 */
internal abstract class SimpleActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // do nothing on implementation
    }

    override fun onActivityDestroyed(activity: Activity) {
        // do nothing on implementation
    }

    override fun onActivityPaused(activity: Activity) {
        // do nothing on implementation
    }

    override fun onActivityResumed(activity: Activity) {
        // do nothing on implementation
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // do nothing on implementation
    }

    override fun onActivityStarted(activity: Activity) {
        // do nothing on implementation
    }

    override fun onActivityStopped(activity: Activity) {
        // do nothing on implementation
    }
}
