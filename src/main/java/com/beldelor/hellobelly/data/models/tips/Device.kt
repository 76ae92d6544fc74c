/*
 * Plain device record: nullable id, string timestamps, type and push token.
 */
package com.beldelor.hellobelly.data.models.tips

class Device {

    var id: Long? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var type: String? = null
    var pushToken: String? = null
}
