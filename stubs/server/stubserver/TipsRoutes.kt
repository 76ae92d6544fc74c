/*
 * Stand-in for the Tips API (https://api-ptips.beldelor.com/, TipsApi): its routes under /tips/.
 * Users are sent as a JSON body {"user": {..., "device_attributes": {...}}}, log in again by device
 * id, and have a month of the kid's age counted from its birth date; the vaccination plan is dated
 * from that birth date, and the vaccinations a user marks done are kept. Content comes from
 * stubs/data/tips/ in the user's locale, else in the request's "Locale" header.
 */
package stubserver

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import stubserver.StubServer.Request

object TipsRoutes : ApiRoutes("tips") {

    override fun register() {
        registerCommon("month_num", ::userJson)
        route("POST", "user") { request, _ ->
            val fields = userFields(request)
            fields["locale"] = supported(fields["locale"] ?: request.headers["locale"])
            ok(userJson(newUser(fields)), 201)
        }
        route("PUT", "user") { request, _ ->
            val user = signedIn(request)
            user.fields += userFields(request)
            ok(userJson(user))
        }
        route("GET", """recipes/(\d+)/picture_for_sharing""") { request, match ->
            sharingPicture(request, "recipes", match.groupValues[1])
        }
        route("GET", "recipes") { request, _ -> ok(JsonArray(content("recipes", request, user(request)))) }
        route("GET", "sounds") { request, _ -> ok(JsonArray(content("sounds", request, user(request)))) }
        route("GET", "vaccinations") { request, _ ->
            val user = user(request)
            val birth = user?.fields?.get("birth_at")?.let(LocalDate::parse) ?: LocalDate.now()
            ok(JsonArray(content("vaccinations", request, user).map {
                JsonObject(it - "age_from_months" - "age_to_months").with(
                    "date_from" to birth.plusMonths(it.long("age_from_months")!!).toString(),
                    "date_to" to birth.plusMonths(it.long("age_to_months")!!).toString(),
                    "done_at" to user?.state?.get("done:" + it.str("id")),
                )
            }))
        }
        route("POST", "vaccinations") { request, _ ->
            val user = signedIn(request)
            val body = body(request)
            val id = body["vaccination_id"]?.jsonPrimitive?.contentOrNull
                ?: throw invalid("vaccination_id can't be blank")
            find("vaccinations", request, id)
            val doneAt = body["date"]?.jsonPrimitive?.contentOrNull
            if (doneAt == null) user.state -= "done:$id" else user.state["done:$id"] = date(doneAt, "date").toString()
            noContent()
        }
    }

    private fun userJson(user: User): JsonObject {
        val birthAt = user.fields["birth_at"]
        val months = birthAt?.let { ChronoUnit.MONTHS.between(LocalDate.parse(it), LocalDate.now()) + 1 } ?: 1
        return obj(
            "id" to user.id, "token" to user.token, "blocked" to false, "role" to (user.fields["role"] ?: "mom"),
            "gender" to (user.fields["gender"] ?: "female"), "birth_at" to birthAt,
            "location" to user.fields["location"],
            "locale" to user.fields["locale"], "current_month_num" to months.coerceIn(1, 36),
            "avatar_id" to user.fields["avatar_id"]?.toLongOrNull(),
            "kid_avatar_id" to user.fields["kid_avatar_id"]?.toLongOrNull(),
            "avatar_url" to null, "authentications" to user.authentications, "gift_pro" to user.giftPro,
            "pro_account" to obj("pro_account" to (user.pro || user.giftPro), "subscription" to null),
            "device" to obj("id" to user.id, "type" to user.fields["type"], "push_token" to user.fields["push_token"],
                "created_at" to user.createdAt, "updated_at" to user.createdAt),
        )
    }

    private fun body(request: Request) =
        runCatching { Json.parseToJsonElement(request.body).jsonObject }.getOrElse { throw invalid("body is not JSON") }

    /** The user's fields and its device_attributes, by name; the locale made a content locale. */
    private fun userFields(request: Request): MutableMap<String, String> {
        val fields = mutableMapOf<String, String>()
        fun add(json: JsonObject): Unit = json.forEach { (name, value) ->
            if (value is JsonObject) add(value) else value.jsonPrimitive.contentOrNull?.let { fields[name] = it }
        }
        add(body(request)["user"] as? JsonObject ?: throw invalid("user can't be blank"))
        fields["birth_at"]?.let { fields["birth_at"] = date(it, "birth_at").toString() }
        fields["locale"]?.let { fields["locale"] = supported(it) }
        return fields
    }
}
