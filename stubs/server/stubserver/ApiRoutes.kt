/*
 * Stand-in part: what the route sets of the app's APIs share (BellyRoutes, TipsRoutes, YosemiteRoutes).
 * Users and their tokens (header "Authorization: Token token=<token>"), linked accounts, favourite
 * cards and tracked events are kept in memory; content comes from the data files in
 * stubs/data/<prefix>/ and is served in the locale of the user (or of the request); errors have the
 * shape the app's ErrorResponse reads: {"error": "..."} or, for invalid input (422), {"errors": [...]}.
 */
package stubserver

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import stubserver.StubServer.Request
import stubserver.StubServer.Response

abstract class ApiRoutes(val prefix: String) {

    /**
     * A user of one API: [fields] as the app sent them, [state] kept by the server. [pro] is a paid pro
     * account, which nothing here grants (tests may); [giftPro] is a gift's.
     */
    class User(val id: Long, val fields: MutableMap<String, String>, var token: String?, val createdAt: String) {
        val state = mutableMapOf<String, String>()
        var pro = false
        var giftPro = false
        val authentications = mutableListOf<JsonObject>()
        val favourites = mutableSetOf<Long>()
        val events = mutableListOf<String>()
        val lists = mutableMapOf<String, MutableList<JsonObject>>()
    }

    /** Thrown by a handler to answer with an error. */
    class Failure(val response: Response) : Exception()

    fun newToken() = UUID.randomUUID().toString().replace("-", "")
    fun now() = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()

    fun el(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is JsonElement -> value
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Collection<*> -> JsonArray(value.map(::el))
        else -> JsonPrimitive(value.toString())
    }

    fun obj(vararg pairs: Pair<String, Any?>) = JsonObject(pairs.associate { (key, value) -> key to el(value) })
    fun JsonObject.with(vararg pairs: Pair<String, Any?>) = JsonObject(this + obj(*pairs))
    fun JsonObject.str(key: String) = this[key]?.jsonPrimitive?.contentOrNull
    fun JsonObject.long(key: String) = str(key)?.toLongOrNull()

    fun ok(body: JsonElement, code: Int = 200) = StubServer.json(body.toString(), code)
    fun noContent() = Response(204, "")
    fun fail(code: Int, message: String) = Failure(ok(obj("error" to message), code))
    fun invalid(message: String) = Failure(ok(obj("errors" to listOf(message)), 422))

    fun Request.text(name: String) = param(name)?.takeIf { it.isNotBlank() } ?: throw invalid("$name can't be blank")
    fun Request.number(name: String) = text(name).toLongOrNull() ?: throw invalid("$name is not a number")
    fun date(value: String, name: String): LocalDate =
        runCatching { LocalDate.parse(value) }.getOrElse { throw invalid("$name is not a date") }

    val users = mutableListOf<User>()
    private var lastId = 1000L
    fun nextId() = ++lastId
    fun newUser(fields: MutableMap<String, String>) = User(nextId(), fields, newToken(), now()).also { users += it }

    private val parser = Json { @OptIn(ExperimentalSerializationApi::class) allowComments = true }

    abstract fun register()

    /** One of the data files' locales: the given one if they have it, else the first. */
    fun supported(locale: String?) = if (locale in LOCALES) locale!! else LOCALES[0]

    /** The content locale: the user's, else the request's "Locale" header (tips sends the device language). */
    fun locale(request: Request, user: User?) = supported(user?.fields?.get("locale") ?: request.headers["locale"])

    fun route(method: String, path: String, handler: (Request, MatchResult) -> Response) =
        StubServer.route(method, "/$prefix/$path") { request, match ->
            try {
                handler(request, match)
            } catch (failure: Failure) {
                failure.response
            }
        }

    /** The user of the request's token, null without a token; an unknown token answers 401. */
    fun user(request: Request): User? {
        val header = request.headers["authorization"] ?: return null
        val token = header.removePrefix("Token token=")
        return users.firstOrNull { it.token == token } ?: throw fail(401, "Not authorized")
    }

    fun signedIn(request: Request) = user(request) ?: throw fail(401, "Not authorized")

    /** The items of a data file, with "{base}" in its texts set to this server's address. */
    fun data(name: String, request: Request): List<JsonObject> {
        val text = StubServer.data("$prefix/$name.json").replace("{base}", "http://${request.headers["host"]}/")
        return parser.parseToJsonElement(text).jsonArray.map { it.jsonObject }
    }

    fun content(name: String, request: Request, user: User?) =
        data(name, request).filter { it.str("locale") == locale(request, user) }

    fun find(name: String, request: Request, id: String) =
        data(name, request).firstOrNull { it.str("id") == id } ?: throw fail(404, "Not found")

    /** The link to a picture for sharing an item of a data file ([kind]). */
    fun sharingPicture(request: Request, kind: String, id: String): Response {
        find(kind, request, id)
        return ok(obj("link" to "http://${request.headers["host"]}/$prefix/files/$kind/$id/sharing.png"))
    }

    /**
     * Users, linked accounts, tracking, and cards by [period] ("pregnancy_week", "month_num") or
     * timestamp; [userJson] gives a user as the app's user model reads it.
     */
    fun registerCommon(period: String, userJson: (User) -> JsonObject) {
        registerFiles()
        route("POST", "user/login") { request, _ ->
            val deviceId = request.text("device_id")
            val user = users.lastOrNull { it.fields["device_id"] == deviceId } ?: throw fail(404, "User not found")
            user.token = user.token ?: newToken()
            ok(userJson(user))
        }
        route("GET", "user") { request, _ -> ok(userJson(signedIn(request))) }
        route("POST", "user/logout") { request, _ -> signedIn(request).token = null; noContent() }
        route("POST", "user/track") { request, _ -> signedIn(request).events += "user"; noContent() }
        route("POST", "track/open_section") { request, _ ->
            signedIn(request).events += "open_section:" + request.text("section")
            noContent()
        }
        route("POST", "authentications") { request, _ ->
            val user = signedIn(request)
            val provider = request.text("authentication[provider]")
            val authentication = obj(
                "id" to nextId(), "provider" to provider, "token" to request.text("authentication[token]"),
                "uid" to request.param("authentication[uid]"), "email" to request.param("authentication[email]"),
            )
            user.authentications.removeAll { it.str("provider") == provider }
            user.authentications += authentication
            ok(authentication, 201)
        }

        route("GET", "cards") { request, _ ->
            val user = user(request)
            val cards = content("cards", request, user)
            val since = request.param("timestamp")
            val chosen = if (since != null) {
                val from = runCatching {
                    if (since.length == 10) LocalDate.parse(since).atStartOfDay(ZoneOffset.UTC).toInstant()
                    else Instant.parse(since)
                }.getOrElse { throw invalid("timestamp is not a time") }
                cards.filter { !Instant.parse(it.str("updated_at")).isBefore(from) }
            } else {
                val number = request.number(period).toString()
                cards.filter { it.str(period) == number && it.str("state") != "deleted" }
            }
            ok(JsonArray(chosen.map { card(it, user) }))
        }
        route("GET", """cards/(\d+)\.json""") { request, match ->
            ok(card(find("cards", request, match.groupValues[1]), user(request)))
        }
        route("POST", """cards/(\d+)/(favourite|unfavourite)""") { request, match ->
            val user = signedIn(request)
            val id = find("cards", request, match.groupValues[1]).long("id")!!
            if (match.groupValues[2] == "favourite") user.favourites += id else user.favourites -= id
            noContent()
        }
        route("GET", """cards/(\d+)/picture_for_sharing""") { request, match ->
            sharingPicture(request, "cards", match.groupValues[1])
        }
        route("GET", "tags") { request, _ ->
            val user = user(request)
            val cards = content("cards", request, user).filter { it.str("state") != "deleted" }
            ok(JsonArray(content("tags", request, user).map { tag ->
                tag.with("cards_count" to cards.count { card ->
                    card["tags"]!!.jsonArray.any { it.jsonPrimitive.content.equals(tag.str("title"), true) }
                })
            }))
        }
    }

    /**
     * The files that the data name (pictures, audio, video, 3D models), one placeholder a kind: a
     * picture, a second of silence (WAV, which the player reads whatever the name), a short clip, a
     * glTF model with no meshes.
     */
    fun registerFiles() = route("GET", """files/.+\.(\w+)""") { _, match ->
        val (file, type) = when (match.groupValues[1]) {
            "png" -> "placeholder.png" to "image/png"
            "jpg", "jpeg" -> "placeholder.jpg" to "image/jpeg"
            "mp3", "m4a", "wav" -> "placeholder.wav" to "audio/wav"
            "mp4" -> "placeholder.mp4" to "video/mp4"
            "sfb", "usdz", "glb", "gltf" -> "model.glb" to "model/gltf-binary"
            else -> throw fail(404, "Not found")
        }
        Response(200, "", type, StubServer.bytes("files/$file"))
    }

    private fun card(card: JsonObject, user: User?) =
        card.with("favourite" to (user?.favourites?.contains(card.long("id")) == true))

    companion object {
        val LOCALES = listOf("en", "ru")
    }
}
