/*
 * Carries only a nullable title, with no id or equality override.
 */
package com.beldelor.hellobelly.data.models.belly.lists

class GroupItem(
    val title: String?
)
