/*
 * Cards response: belly cards as a Realm list, plus Meta with the current pregnancy week, weekday
 * and that week's card count.
 */
package com.beldelor.hellobelly.core.network.response

import com.beldelor.hellobelly.data.models.belly.BellyCard
import io.realm.RealmList

class GetCardsResponse {

    class Meta {
        var currentPregnancyWeek: Int = 0
        var currentPregnancyWday: Int = 0
        var currentPregnancyWeekCardsCount: Int = 0
    }

    var bellyCards: RealmList<BellyCard>? = null
    var meta: Meta? = null
}
