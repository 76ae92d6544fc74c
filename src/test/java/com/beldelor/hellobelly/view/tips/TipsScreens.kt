package com.beldelor.hellobelly.view.tips

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.beldelor.hellobelly.MainLooper
import com.beldelor.hellobelly.MainLooper.result
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.data.repositories.Repositories
import java.util.Calendar

/** What the tips screen tests share: a user whose child is [months] and [days] old, and views found by their text. */
object TipsScreens {

    /** A tips user past the onboarding (as Screens.tipsUser) whose child was born [months] and [days] ago. */
    fun user(device: String, months: Int, days: Int = 0) {
        Repositories.realm().close()
        val birth = Calendar.getInstance().apply { add(Calendar.MONTH, -months); add(Calendar.DAY_OF_MONTH, -days) }.time
        Repositories.tips.createUser(Repositories.tipsUser(device, birth = birth)).result()
        Repositories.tipsPreferences.setAppCustomized(true)
        Repositories.tipsPreferences.setUserOauthAuthorizedSkip(true)
    }

    /**
     * Lets the work that the app enqueued (the syncs) run once and drops the retry of the tips sync: the stub
     * has cards for a few months only and an empty month fails its run, and the retry, a minute on for a
     * device, would run at once here (the host meets delays) and commit again and again.
     */
    fun syncOnce() {
        val work = WorkManager.getInstance(MainLooper.context)
        MainLooper.until { work.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED))
            .get().all { it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0 } }
        work.cancelAllWork()
    }

    /** Clicks the clickable view that shows [text] (the text itself or the row around it). */
    fun Activity.tap(text: String, root: View = window.decorView) {
        Screens.tappable(root, text).performClick()
        Screens.settle(3)
    }

    fun Activity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        Screens.settle(3)
    }
}
