/*
 * Drives ViewVisibilityObserver under Robolectric with a 100 by 100 view in a FrameLayout root.
 * The observer's state flow starts INVISIBLE and changes only when a check runs. A check runs on a
 * layout of the root, which idling the main looper performs, or on a direct checkVisibility call
 * after updateScreenRectangle. The second test binds the observer to a fragment through
 * ViewVisibilityObserverDelegate. It checks that removing the fragment's view leaves the old
 * observer's last state untouched.
 */
package ru.privitro.kommon.utils

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.privitro.kommon.utils.ViewVisibilityObserver.VisibilityState.INVISIBLE
import ru.privitro.kommon.utils.ViewVisibilityObserver.VisibilityState.VISIBLE

@RunWith(RobolectricTestRunner::class)
class ViewVisibilityObserverTest {

    @Test
    fun followsTheViewOnTheScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        val item = View(activity)
        root.addView(item, FrameLayout.LayoutParams(100, 100))
        activity.setContentView(root)
        val observer = ViewVisibilityObserver(ViewVisibilityObserver.Parameters(item, root))
        // No layout has run yet, so no check has set the state.
        assertEquals(INVISIBLE, observer.visibilityStateFlow.value)

        // Each layout of the root checks again.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(VISIBLE, observer.visibilityStateFlow.value)

        item.visibility = View.GONE
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(INVISIBLE, observer.visibilityStateFlow.value)

        item.visibility = View.VISIBLE
        // This rectangle spans y 5,000 to 5,100 and misses the item, which sits at y 0 to 100.
        observer.updateScreenRectangle(Rect(0, 5_000, 100, 5_100))
        observer.checkVisibility()
        assertEquals(INVISIBLE, observer.visibilityStateFlow.value)
        observer.updateScreenRectangle(screenSize())
        observer.checkVisibility()
        assertEquals(VISIBLE, observer.visibilityStateFlow.value)
    }

    class Page : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = View(inflater.context)
    }

    @Test
    fun theObserverOfAGoneViewStopsFollowingItsRoot() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(root)
        val page = Page()
        activity.supportFragmentManager.beginTransaction().add(root.id, page).commitNow()
        // Each read of a delegated local goes through the delegate's getValue; dropped keeps the
        // instance from one read, so the later checks look at that object.
        val observer by ViewVisibilityObserverDelegate(page) { ViewVisibilityObserver.Parameters(page.requireView(), root) }
        val dropped = observer
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(VISIBLE, dropped.visibilityStateFlow.value)

        // The page's view goes, and the root's next layout no longer checks the dropped observer.
        activity.supportFragmentManager.beginTransaction().remove(page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // Had the dropped observer still been checked, its removed view would have turned it
        // INVISIBLE.
        assertEquals(VISIBLE, dropped.visibilityStateFlow.value)
    }
}
