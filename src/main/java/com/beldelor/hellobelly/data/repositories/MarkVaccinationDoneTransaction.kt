/*
 * Sets doneAt on the first TipsVaccine whose id matches, inside the Realm transaction.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.tips.TipsVaccine
import io.realm.Realm
import java.util.Date

class MarkVaccinationDoneTransaction(
    private val id: Any,
    private val doneAt: Date): Realm.Transaction {

    override fun execute(realm: Realm) {
        // The id must be a Long, or the cast throws.
        val vaccine = realm.where(TipsVaccine::class.java)
            .equalTo("id", id as Long)
            .findFirst()

        // When nothing matches, no data changes.
        vaccine?.doneAt = doneAt
    }

}
