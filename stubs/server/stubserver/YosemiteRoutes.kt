/*
 * Stand-in for the Yosemite API (https://api-yosemite.beldelor.com/, YosemiteApi): its route under
 * /yosemite/, the cross-app subscription of a device. The stand-in answers unpaid: it knows no
 * subscription (404) unless a test adds one to `subscriptions`, in the shape of the app's MultiAppProduct.
 */
package stubserver

import kotlinx.serialization.json.JsonObject

object YosemiteRoutes : ApiRoutes("yosemite") {

    /** Subscriptions by device id. */
    val subscriptions = mutableMapOf<String, JsonObject>()

    override fun register() {
        route("GET", "subscriptions") { request, _ ->
            ok(subscriptions[request.text("device_id")] ?: throw fail(404, "Subscription not found"))
        }
    }
}
