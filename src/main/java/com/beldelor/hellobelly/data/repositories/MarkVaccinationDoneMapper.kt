/*
 * Maps each upstream value, used as a vaccine id, to a Single that stamps that vaccine with the
 * fixed doneAt date and then emits the id.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm
import java.util.Date

class MarkVaccinationDoneMapper(
    private val realm: Realm,
    private val doneAt: Date): Function<Any, SingleSource<out Any>> {

    override fun apply(t: Any): SingleSource<out Any> =
        Single.create(
            MarkVaccinationDoneSubscribe(
                realm,
                t,
                doneAt
            )
        )

}
