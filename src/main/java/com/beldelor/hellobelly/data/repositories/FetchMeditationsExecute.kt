/*
 * Realm transaction that replaces every stored BellyMeditation with the given list, setting
 * voiceDurationMillis to voiceDuration times 1000 wherever voiceDuration is set.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.BellyMeditation
import io.realm.Realm
import io.realm.RealmList

class FetchMeditationsExecute(private val value: Any?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val meditations = value as RealmList<BellyMeditation>
        // Remove the stored meditations before saving the fetched ones
        realm.where(BellyMeditation::class.java).findAll().deleteAllFromRealm()
        // Entries with a null voiceDuration keep their existing voiceDurationMillis; 4 becomes
        // 4000.
        meditations.filter { it.voiceDuration != null }.forEach { meditation ->
            meditation.voiceDurationMillis = (meditation.voiceDuration!! * 1000).toLong()
        }
        realm.copyToRealmOrUpdate(meditations)
    }
}
