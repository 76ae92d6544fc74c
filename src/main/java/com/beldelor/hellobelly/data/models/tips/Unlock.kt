/*
 * Plain, non-Realm holder pairing a nullable id with a nullable ProAccount.
 */
package com.beldelor.hellobelly.data.models.tips

class Unlock {

    var id: Long? = null

    var proAccount: ProAccount? = null
}
