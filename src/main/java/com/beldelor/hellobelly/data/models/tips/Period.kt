/*
 * Data class pairing an optional date with a mutable list of TipsVaccine entries.
 */
package com.beldelor.hellobelly.data.models.tips

import java.util.Date

data class Period(var date: Date?, var vaccines: MutableList<TipsVaccine>)
