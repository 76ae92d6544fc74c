package com.beldelor.hellobelly.data.repositories

import io.reactivex.functions.Cancellable
import io.realm.RealmAsyncTask

/**
 * Cancels the pending yoga lessons Realm async transaction when its Single ends or is disposed,
 * unless already cancelled.
 */
class YogaLessonsCancellable(private val task: RealmAsyncTask) : Cancellable {

    override fun cancel() {

        if (!task.isCancelled) task.cancel()
    }
}
