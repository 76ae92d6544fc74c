package com.beldelor.hellobelly.core.network.response

/**
 * The link that the picture_for_sharing and sharing_link endpoints answer with.
 */
class ShareResponse {
    var link: String? = null
}
