/*
 * Network response record for one linked authentication: provider, uid, email and token.
 */
package com.beldelor.hellobelly.core.network.response

class Authentication {
    var id: Long = 0
    var token: String? = null
    var provider: String? = null
    var uid: String? = null
    var email: String? = null
}
