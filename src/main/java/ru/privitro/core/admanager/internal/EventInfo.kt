/*
 * Bundles a visible activity with the visibility lifecycle event seen for it and its activity
 * class.
 */
package ru.privitro.core.admanager.internal

import android.app.Activity

import ru.privitro.core.admanager.internal.common.android.app.ActivityLifecycleEvent

data class EventInfo(
    val activity: Activity,
    val lifecycleEvent: ActivityLifecycleEvent.Visible,
    val activityType: Class<out Activity>,
)
