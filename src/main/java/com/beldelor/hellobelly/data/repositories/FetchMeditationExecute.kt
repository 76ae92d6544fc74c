/*
 * Realm transaction that inserts or updates one BellyMeditation, first multiplying voiceDuration
 * by 1000 into voiceDurationMillis.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.BellyMeditation
import io.realm.Realm

class FetchMeditationExecute(private val value: Any?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val meditation = value as BellyMeditation
        // A null voiceDuration leaves voiceDurationMillis unchanged; 3 becomes 3000.
        meditation.voiceDuration?.let { duration ->
            meditation.voiceDurationMillis = (duration * 1000).toLong()
        }
        realm.copyToRealmOrUpdate(meditation)
    }
}
