/*
 * Plain, non-Realm holder for an id, token, email, provider and uid.
 */
package com.beldelor.hellobelly.data.models.tips

class Authentication {

    var id: Long = 0
    var token: String? = null
    var email: String? = null
    var provider: String? = null
    var uid: String? = null
}
