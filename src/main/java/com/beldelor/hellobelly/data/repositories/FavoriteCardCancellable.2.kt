package com.beldelor.hellobelly.data.repositories

import io.reactivex.functions.Cancellable
import io.realm.RealmAsyncTask

class FavoriteCardCancellable(
    private val task: RealmAsyncTask
) : Cancellable {

    override fun cancel() {
        // Runs on disposal; an already-cancelled Realm task is left alone.
        if (!task.isCancelled) task.cancel()
    }
}
