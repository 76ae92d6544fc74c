package com.beldelor.hellobelly.view.belly.main.baby

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.app.ActivityManager
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.graphics.drawable.LevelListDrawable
import android.util.Base64
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.MainLooper.context
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.data.models.belly.BellyArModel
import com.beldelor.hellobelly.data.repositories.Repositories
import com.beldelor.hellobelly.utils.DownloadUtils
import com.beldelor.hellobelly.view.belly.main.Sections
import com.beldelor.hellobelly.view.belly.main.Sections.click
import com.beldelor.hellobelly.view.belly.main.Sections.v
import com.beldelor.hellobelly.view.general.paywalls.unlock.UnlockContentActivity
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/**
 * The womb (BabyActivity) from the main screen's bottom bar: the week's baby, its picture sequence,
 * the 3D model through the app's download, AR hidden where ARCore is unsupported (the stand-in's
 * answer), close; another week than the current one goes to the unlock screen for a free user.
 */
@RunWith(RobolectricTestRunner::class)
class BabyActivityTest {

    private fun <T : View> BabyActivity.view(id: Int) = v<T>(id)

    @Test
    fun wombTabShowsTheWeeksBabyAndItsPicturesThenCloses() {
        val main = Sections.main(week = 10)
        click(main.v(R.id.nav_view_womb))
        val baby = Screens.next(main) as BabyActivity
        Screens.settle()

        // The current week, its model (the stub's model of weeks 10 and 11) and its pictures.
        assertEquals(Repositories.bellyPreferences.getLastWeekNumber(), baby.intent.getIntExtra("extra::week", 0))
        assertEquals("Baby at 10 weeks", baby.view<TextView>(R.id.tv_model_title).text.toString())
        assertEquals("About the size of a strawberry.", baby.view<TextView>(R.id.tv_model_description).text.toString())
        // Robolectric reports no OpenGL ES 3, so the pictures are the starting tab: their two frames are shown.
        assertEquals(View.VISIBLE, baby.view<View>(R.id.tv_model_art).visibility)
        val frames = baby.view<ImageView>(R.id.iv_baby).drawable as LevelListDrawable
        assertEquals(2, (frames.constantState as android.graphics.drawable.DrawableContainer.DrawableContainerState).childCount)
        assertEquals(View.GONE, baby.view<View>(R.id.progress_bar).visibility)
        assertEquals(View.GONE, baby.view<View>(R.id.tv_model_ar).visibility)

        click(baby.view(R.id.iv_close))
        assertTrue(baby.isFinishing)
    }

    @Test
    fun model3dComesThroughTheDownloadIntoTheViewer() {
        // A device with OpenGL ES 3 (told to each screen's own ActivityManager) whose user has let the app write its files.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPreCreated(activity: Activity, state: Bundle?) = shadowOf(activity.getSystemService(ActivityManager::class.java))
                .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x30000 })
            override fun onActivityCreated(activity: Activity, state: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = Sections.main(week = 10)
        click(main.v(R.id.nav_view_womb))
        val baby = Screens.next(main) as BabyActivity
        val viewer = baby.view<WebView>(R.id.web_viewer_full)
        shadowOf(viewer).performSuccessfulPageLoadClientCallbacks()
        Screens.settle()

        // The 3D tab starts; the model is queued with the system's download manager and its id kept with the model.
        assertEquals(View.VISIBLE, viewer.visibility)
        val model = Realm.getDefaultInstance().where(BellyArModel::class.java).findFirst()!!
        val downloads = context.getSystemService(DownloadManager::class.java)!!
        val request = shadowOf(shadowOf(downloads).getRequest(model.downloadId))
        assertEquals(model.modelUrl, request.uri.toString())
        val file = DownloadUtils.getDestinationUri(model.modelUrl!!, context)
        assertEquals(file, request.destination)

        // The system downloads it and says so.
        File(file.path!!).writeBytes(URL(model.modelUrl).readBytes())
        request.status = DownloadManager.STATUS_SUCCESSFUL
        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, model.downloadId))
        Screens.settle()

        // The viewer page got the file's URL; it answers on the console as the page does once the model is shown.
        val encoded = Base64.encodeToString(file.toString().toByteArray(), Base64.NO_WRAP)
        assertEquals("javascript:loadModel('$encoded')", shadowOf(viewer).lastLoadedUrl)
        assertEquals(View.VISIBLE, baby.view<View>(R.id.progress_bar).visibility)
        shadowOf(viewer).webChromeClient.onConsoleMessage(ConsoleMessage("status: 1", "file:///android_asset/viewer/index.html", 1, ConsoleMessage.MessageLevel.LOG))
        assertEquals(View.GONE, baby.view<View>(R.id.progress_bar).visibility)
    }

    @Test
    fun anotherWeeksBabyIsLockedForAFreeUser() {
        val main = Sections.main(week = 10)
        Sections.tap(main.v<RecyclerView>(R.id.rv_weeks), "Week 9")
        click(main.v(R.id.nav_view_womb))

        val unlock = Screens.next(main)
        assertEquals(UnlockContentActivity::class.java, unlock.javaClass)
        assertEquals(1, unlock.intent.getIntExtra("extra::content_type", -1))
        assertEquals(9, unlock.intent.getIntExtra("extra::content_week", -1))
    }
}
