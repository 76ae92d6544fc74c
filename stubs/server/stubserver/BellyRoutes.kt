/*
 * Stand-in for the Belly API (https://api-belly.beldelor.com/, BellyApi): its routes under /belly/.
 * Users are created with a due date (or a week) and a locale, and log in again by device id; their
 * week is counted from the due date; each user keeps its own hospital bag, shopping and to-do lists
 * (first filled from the data files), favourites, linked accounts and gift link. Content comes from
 * stubs/data/belly/ in the user's locale. Pro comes only from another user's gift token; a user may
 * give gift links only with a paid pro account, which nothing here grants (tests may set `pro`); a
 * gift's pro shows in the user's subscription as a guest pass.
 */
package stubserver

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import stubserver.StubServer.Request

object BellyRoutes : ApiRoutes("belly") {

    private const val GIFT_LINKS_LIMIT = 3

    override fun register() {
        registerCommon("pregnancy_week", ::userJson)
        route("POST", "user") { request, _ ->
            val fields = userFields(request)
            if (fields["birth_at"] == null) {
                val week = request.number("user[registered_at_week]")
                fields["birth_at"] = LocalDate.now().minusWeeks(week - 1).plusDays(280).toString()
            }
            request.param("referral_code")?.let { fields["referral_code"] = it }
            fields["locale"] = supported(fields["locale"])
            ok(userJson(newUser(fields)), 201)
        }
        route("PUT", "user") { request, _ ->
            val user = signedIn(request)
            user.fields += userFields(request)
            ok(userJson(user))
        }
        route("DELETE", """authentications/(\d+)""") { request, match ->
            if (!signedIn(request).authentications.removeIf { it.str("id") == match.groupValues[1] }) {
                throw fail(404, "Not found")
            }
            noContent()
        }
        route("POST", "track") { request, _ ->
            signedIn(request).events += "paywall:" + request.query.map { "${it.key}=${it.value[0]}" }
            noContent()
        }
        route("POST", "gift_links") { request, _ ->
            val user = signedIn(request)
            if (!user.pro) throw fail(403, "A pro account is needed to give gifts")
            val token = user.state.getOrPut("gift_token") { newToken() }
            val used = users.count { it.state["gift_from"] == token }
            if (used >= GIFT_LINKS_LIMIT) throw fail(429, "All gift links are used")
            val gift = content("gift_links", request, user).first()
            ok(gift.with("link" to "http://${request.headers["host"]}/belly/gifts/$token",
                "links_limit" to GIFT_LINKS_LIMIT, "used_links" to used), 201)
        }
        route("POST", "pro_accounts/unlock") { request, _ ->
            val user = signedIn(request)
            val token = request.text("token")
            if (users.none { it.state["gift_token"] == token && it !== user }) throw invalid("token is invalid")
            if (users.count { it.state["gift_from"] == token } >= GIFT_LINKS_LIMIT) throw invalid("token is used up")
            user.state["gift_from"] = token
            user.giftPro = true
            ok(userJson(user))
        }

        route("GET", "today") { request, _ ->
            val user = user(request)
            val week = user?.let { pregnancy(it).first }
            val sequence = week?.let { sequences(request, user, it).firstOrNull() }
            ok(JsonArray(content("today", request, user).map {
                if (it.str("type") != "womb") it
                else it.with("pregnancy_week" to week, "content_id" to sequence?.long("id"))
            }))
        }
        list("meditations")
        route("GET", """meditations/(\d+)/picture_for_sharing""") { request, match ->
            sharingPicture(request, "meditations", match.groupValues[1])
        }
        route("GET", """meditations/(\d+)/link_for_sharing""") { request, match ->
            ok(obj("link" to find("meditations", request, match.groupValues[1]).str("share_url")))
        }
        list("yoga_lessons")
        route("GET", "pictures_sequences") { request, _ ->
            ok(JsonArray(sequences(request, user(request), request.number("pregnancy_week"))))
        }
        route("GET", "ar_models") { request, _ ->
            val platform = request.text("platform")
            ok(JsonArray(content("ar_models", request, user(request)).filter { model ->
                model["platforms"]!!.jsonArray.any { it.jsonPrimitive.content == platform }
            }))
        }
        route("GET", "help_items") { request, _ ->
            val category = request.text("category")
            ok(JsonArray(content("help_items", request, user(request)).filter { it.str("category") == category }))
        }
        route("GET", "eat_or_not_items") { request, _ ->
            val parent = request.param("parent_id")
            // Without parent_id every item (groups and their items, which the app's search reads); with it, the group's items.
            ok(JsonArray(content("eat_or_not_items", request, user(request)).filter { parent == null || it.str("parent_id") == parent }))
        }

        for (kind in listOf("hospital_bag_items", "shopping_list_items", "to_do_list_items")) userList(kind)
    }

    private fun userJson(user: User): JsonObject {
        val (week, day) = pregnancy(user)
        val birthAt = LocalDate.parse(user.fields["birth_at"])
        return obj(
            "id" to user.id, "token" to user.token, "blocked" to false, "locale" to user.fields["locale"],
            "birth_at" to birthAt.toString(), "conceived_at" to birthAt.minusDays(280).toString(),
            "current_pregnancy_week" to week, "current_pregnancy_wday" to day, "gift_pro" to user.giftPro,
            "pro_account" to obj("pro_account" to (user.pro || user.giftPro), "purchased_product_ids" to listOf<String>(),
                "subscription" to if (user.pro || user.giftPro) subscription(user) else null),
            "authentications" to user.authentications,
            "device" to obj("type" to user.fields["type"], "push_token" to user.fields["push_token"],
                "created_at" to user.createdAt, "updated_at" to user.createdAt),
        )
    }

    /** The pro account's subscription: a gift's pro is a guest pass, a paid one renews. */
    private fun subscription(user: User) = obj(
        "expires_at" to null, "expired" to false, "cancelled" to false, "will_renew" to user.pro,
        "guest_pass" to (user.giftPro && !user.pro),
    )

    /** The fields sent as user[name] and user[device_attributes][name], by name; the locale made a content locale. */
    private fun userFields(request: Request): MutableMap<String, String> {
        val fields = request.query.filterKeys { it.startsWith("user[") }
            .entries.associateTo(mutableMapOf()) { it.key.substringAfterLast('[').removeSuffix("]") to it.value[0] }
        fields["birth_at"]?.let { fields["birth_at"] = date(it, "user[birth_at]").toString() }
        fields["locale"]?.let { fields["locale"] = supported(it) }
        return fields
    }

    /** Week and day of the pregnancy today, counted from 280 days before the due date: (1, 0) to (42, 7). */
    private fun pregnancy(user: User): Pair<Int, Int> {
        val days = ChronoUnit.DAYS.between(LocalDate.parse(user.fields["birth_at"]).minusDays(280), LocalDate.now())
        return when {
            days < 0 -> Pair(1, 0)
            days / 7 + 1 > 42 -> Pair(42, 7)
            else -> Pair((days / 7 + 1).toInt(), (days % 7).toInt())
        }
    }

    private fun sequences(request: Request, user: User?, week: Number) = content("pictures_sequences", request, user)
        .filter { week.toLong() in it.long("start_week")!!..it.long("end_week")!! }

    private fun list(name: String) {
        route("GET", name) { request, _ -> ok(JsonArray(content(name, request, user(request)))) }
        route("GET", """$name/(\d+)""") { request, match -> ok(find(name, request, match.groupValues[1])) }
    }

    /** A list of the user's own, first filled from the data file: items are added, changed and removed. */
    private fun userList(kind: String) {
        val param = kind.removeSuffix("s")
        fun items(request: Request, user: User) =
            user.lists.getOrPut(kind) { content(kind, request, user).toMutableList() }
        fun index(items: List<JsonObject>, id: String) =
            items.indexOfFirst { it.str("id") == id }.takeIf { it >= 0 } ?: throw fail(404, "Not found")
        // A new item: hospital bag and shopping items carry every key their deserializers read.
        fun created(request: Request, id: Long) = if (kind == "to_do_list_items") obj(
            "id" to id, "title" to request.text("$param[title]"), "label" to request.number("$param[label]"),
            "text" to null, "image_url" to null, "completed" to false, "liked" to false, "disliked" to false,
            "custom" to true,
        ) else obj(
            "id" to id, "title" to request.text("$param[title]"), "count" to request.number("$param[count]"),
            "completed" to false, "label" to "custom", "image_url" to null, "for" to null,
        )

        route("GET", kind) { request, _ -> ok(JsonArray(items(request, signedIn(request)))) }
        route("POST", kind) { request, _ ->
            val items = items(request, signedIn(request))
            val item = created(request, nextId())
            items += item
            ok(item, 201)
        }
        route("PUT", """$kind/(\d+)""") { request, match ->
            val items = items(request, signedIn(request))
            val i = index(items, match.groupValues[1])
            val count = if (kind == "to_do_list_items") "label" else "count"
            items[i] = items[i].with(
                "title" to request.text("$param[title]"), count to request.number("$param[$count]"),
                "completed" to (request.text("$param[completed]") == "true"))
            ok(items[i])
        }
        route("DELETE", """$kind/(\d+)""") { request, match ->
            val items = items(request, signedIn(request))
            items.removeAt(index(items, match.groupValues[1]))
            noContent()
        }
        if (kind != "to_do_list_items") route("GET", "$kind/sharing_link") { request, _ ->
            ok(obj("link" to "http://${request.headers["host"]}/belly/shared/$kind/${signedIn(request).id}"))
        }
    }
}
