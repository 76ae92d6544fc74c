package com.beldelor.hellobelly

import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber

/** The app start: Robolectric makes PGApp from the manifest, and its onCreate builds the graph and starts the SDKs. */
@RunWith(RobolectricTestRunner::class)
class PGAppTest {

    @Test
    fun startsTheGraphAndTheSdks() {
        assertTrue(RuntimeEnvironment.getApplication() is PGApp)
        val preferences = PGApp.appComponent.getGeneralAppPreferences()

        // Without Google services' id a random UUID stands for the device.
        assertEquals(36, preferences.getDeviceId()!!.length)
        assertNotNull(preferences.getAppsflyerId())
        assertFalse(preferences.isFirstLaunchTime())
        assertTrue(Timber.treeCount() > 0)
        Realm.getDefaultInstance().close()
        assertNotNull(PGApp.appComponent.getBellyDataRepository().api)
    }
}
