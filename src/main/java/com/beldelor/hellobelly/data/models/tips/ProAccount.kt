/*
 * Plain holder for a pro-account flag and its optional Subscription details.
 */
package com.beldelor.hellobelly.data.models.tips

class ProAccount {

    var proAccount: Boolean = false
    var subscription: Subscription? = null
}
