/*
 * Replaces all stored AR models with the given list inside one transaction, carrying each model's
 * download id over from its stored copy. If storage permission is granted and the model's file is
 * not downloaded, the id is set to -1 instead. A model with no stored copy whose file is already
 * downloaded gets 0.
 */
package com.beldelor.hellobelly.data.repositories

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.beldelor.hellobelly.data.models.belly.BellyArModel
import com.beldelor.hellobelly.utils.DownloadUtils
import io.realm.Realm
import io.realm.RealmList

class FetchArModelsTransaction(private val value: Any, private val repository: BellyDataRepository) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val models = value as RealmList<BellyArModel>
        val hasStoragePermissions = ContextCompat.checkSelfPermission(repository.context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        // If the list is empty, the wipe is skipped, so the stored models remain and the copy
        // writes nothing.
        if (!models.isEmpty()) {
            for (model in models) {
                val storedItem = realm.where(BellyArModel::class.java).equalTo("id",
                        model.id).findFirst()

                if (storedItem != null && storedItem.isValid) {
                    model.downloadId = storedItem.downloadId

                    if (hasStoragePermissions && !DownloadUtils.isDownloaded(model.modelUrl!!,
                                    repository.context)) {
                        model.downloadId = -1L
                    }
                } else if (hasStoragePermissions && DownloadUtils.isDownloaded(model.modelUrl!!,
                                repository.context)) {
                    model.downloadId = 0
                }
            }

            // The wipe must come after the loop, because the loop reads download ids from these
            // stored rows.
            realm.where(BellyArModel::class.java).findAll().deleteAllFromRealm()
        }

        realm.copyToRealmOrUpdate(models)
    }
}
