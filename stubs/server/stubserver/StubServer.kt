/*
 * Stand-in for the servers that cannot be had here: the app's three APIs (belly, tips, yosemite)
 * and the ad manager's settings API. One small HTTP server on localhost; each API has its own path
 * prefix and a system property that points the app's base URL at it. State is kept in memory and
 * content comes from the data files in stubs/data.
 */
package stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

object StubServer {

    class Request(
        val method: String,
        val path: String,
        val query: Map<String, List<String>>,
        val headers: Map<String, String>,
        val body: String,
    ) {
        fun param(name: String): String? = query[name]?.firstOrNull()
    }

    class Response(val code: Int, val body: String, val contentType: String = "application/json", val bytes: ByteArray = body.toByteArray())

    private class Route(val method: String, val path: Regex, val handler: (Request, MatchResult) -> Response)

    /** The APIs: path prefix and the system property that the app reads its base URL from. */
    val apis = mapOf(
        "ads" to "admanager.settings.url",
        "belly" to "hellobelly.belly.url",
        "tips" to "hellobelly.tips.url",
        "yosemite" to "hellobelly.yosemite.url",
    )

    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null

    init {
        BellyRoutes.register()
        TipsRoutes.register()
        YosemiteRoutes.register()
        adsRoutes()
    }

    /** Adds a route; `path` is a regular expression over the whole path, e.g. `/belly/api/users/(\d+)/`. */
    fun route(method: String, path: String, handler: (Request, MatchResult) -> Response) {
        routes += Route(method, Regex(path), handler)
    }

    fun json(body: String, code: Int = 200) = Response(code, body)

    /** A data file of stubs/data, e.g. `ads/settings.json`. */
    fun data(name: String): String = String(bytes(name))

    /** A data file's bytes, e.g. `files/placeholder.png`. */
    fun bytes(name: String): ByteArray = StubServer::class.java.getResourceAsStream("/$name")!!.use { it.readBytes() }

    /** Starts the server once, on a free port, and points every API's base URL at it. */
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also {
            it.createContext("/") { exchange -> handle(exchange) }
            it.start()
            server = it
        }
        val base = "http://127.0.0.1:${running.address.port}/"
        apis.forEach { (prefix, property) -> System.setProperty(property, "$base$prefix/") }
        return base
    }

    private fun handle(exchange: HttpExchange) {
        val request = Request(
            exchange.requestMethod,
            exchange.requestURI.rawPath,
            parseQuery(exchange.requestURI.rawQuery),
            exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() },
            exchange.requestBody.bufferedReader().use { it.readText() },
        )
        val response = try {
            routes.firstNotNullOfOrNull { route ->
                route.path.matchEntire(request.path)
                    ?.takeIf { route.method == request.method }
                    ?.let { route.handler(request, it) }
            } ?: json("""{"message":"Not found: ${request.method} ${request.path}"}""", 404)
        } catch (e: Exception) {
            json("""{"message":"${e.message}"}""", 500)
        }
        val bytes = response.bytes
        exchange.responseHeaders.add("Content-Type", response.contentType)
        exchange.sendResponseHeaders(response.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** Form bodies and query strings: `a=1&b=2&b=3`. */
    fun parseQuery(query: String?): Map<String, List<String>> =
        query.orEmpty().split('&').filter { it.isNotEmpty() }
            .map { it.split('=', limit = 2).map { part -> URLDecoder.decode(part, "UTF-8") } }
            .groupBy({ it[0] }, { it.getOrElse(1) { "" } })
}
