/*
 * The ad manager's settings API (ru.privitro.core.admanager, SettingsApiSpec): the ad settings kept
 * in stubs/data/ads/settings.json, in the API's envelope.
 */
package stubserver

internal fun adsRoutes() {
    StubServer.route("GET", "/ads/settings/ads_settings/") { _, _ ->
        StubServer.json("""{"status":"ok","message":"","data":${StubServer.data("ads/settings.json")}}""")
    }
}
