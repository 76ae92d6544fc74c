package com.beldelor.hellobelly.data.repositories

import io.reactivex.functions.Cancellable
import io.realm.RealmAsyncTask

/**
 * Cancels the pending yoga lesson Realm async transaction when its Single ends or is disposed,
 * unless already cancelled.
 */
class YogaLessonCancellable(private val task: RealmAsyncTask) : Cancellable {

    override fun cancel() {

        if (!task.isCancelled) task.cancel()
    }
}
