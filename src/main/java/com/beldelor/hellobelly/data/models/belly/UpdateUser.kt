/*
 * Immutable payload for a user update: birth date, week, whether the baby is born, and content
 * language.
 */
package com.beldelor.hellobelly.data.models.belly

import java.util.Date

class UpdateUser(
        val birthAt: Date,
        val week: Int,
        val isBabyBorn: Boolean,
        val contentLanguage: String
)
