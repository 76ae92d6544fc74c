/*
 * Checks RxBus delivery: by event class, by event class narrowed to one id, and sticky events
 * replayed to subscribers that register after the send. Consumers run through the main looper, so
 * each test idles it before asserting.
 */
package com.beldelor.hellobelly.rxbus

import android.os.Looper
import io.reactivex.functions.Consumer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RxBusTest {

    private val bus = RxBus()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun deliversEventsByClassAndId() {
        val sounds = mutableListOf<Long>()
        val todos = mutableListOf<Int>()
        bus.register(AudioScreenStartEvent::class.java, Consumer { sounds += it.soundId })
        // Registered for id 3 only, so the event with id 4 is dropped and just 3 is recorded.
        bus.register(TodoMoveEndEvent::class.java, 3, Consumer { todos += it.id })

        bus.sendEvent(AudioScreenStartEvent(7))
        bus.sendEvent(TodoMoveEndEvent(4))
        bus.sendEvent(TodoMoveEndEvent(3))
        idle()

        assertEquals(listOf(7L), sounds)
        assertEquals(listOf(3), todos)
    }

    @Test
    fun stickyEventsReachLaterSubscribersWhileValid() {
        val routes = mutableListOf<String?>()
        bus.sendStickyEvent(RouteStickyEvent("card", 5))
        // The first sticky subscriber clears isValid, so the second registration gets no replay
        // and "card" is recorded once.
        bus.registerSticky(RouteStickyEvent::class.java, Consumer { routes += it.type; it.isValid = false })
        // Idling between the registrations lets the first consumer run, and mark the event
        // invalid, before the second subscriber registers.
        idle()
        bus.registerSticky(RouteStickyEvent::class.java, Consumer { routes += it.type })
        idle()

        assertEquals(listOf("card"), routes)
    }
}
