package stubserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** Calls the stub server's routes over HTTP as the app's APIs do: query parameters, JSON bodies, token header. */
@RunWith(RobolectricTestRunner::class)
class StubServerTest {

    private val base = StubServer.start()
    private val client = OkHttpClient()

    private class Answer(val code: Int, val json: JsonElement?) {
        operator fun get(key: String) = json!!.jsonObject[key]!!
        val list get() = json!!.jsonArray.map { it.jsonObject }
    }

    private fun call(method: String, path: String, token: String? = null, body: String? = null, locale: String? = null): Answer {
        val request = Request.Builder().url(base + path)
            .method(method, body?.toRequestBody() ?: if (method == "GET") null else ByteArray(0).toRequestBody())
        token?.let { request.header("Authorization", "Token token=$it") }
        locale?.let { request.header("Locale", it) }
        client.newCall(request.build()).execute().use { response ->
            val text = response.body!!.string()
            return Answer(response.code, if (text.isEmpty()) null else Json.parseToJsonElement(text))
        }
    }

    private fun JsonObject.text(key: String) = this[key]!!.jsonPrimitive.content
    private fun Answer.text(key: String) = json!!.jsonObject.text(key)

    private fun bellyUser(device: String, locale: String = "ru"): String {
        val user = call("POST", "belly/user?user%5Bregistered_at_week%5D=12&user%5Blocale%5D=$locale" +
            "&user%5Bdevice_attributes%5D%5Bdevice_id%5D=$device")
        assertEquals(201, user.code)
        return user.text("token")
    }

    @Test
    fun bellyUsersLogInByDeviceAndGetCardsOfTheirWeekAndLocale() {
        val token = bellyUser("device-a")
        val user = call("GET", "belly/user", token)
        assertEquals(12, user["current_pregnancy_week"].jsonPrimitive.int)
        assertEquals("ru", user.text("locale"))
        assertEquals(LocalDate.now().minusWeeks(11).plusDays(280).toString(), user.text("birth_at"))

        assertEquals(204, call("POST", "belly/cards/101/favourite", token).code)
        val cards = call("GET", "belly/cards?pregnancy_week=1", token).list
        assertEquals(listOf("101" to true, "102" to false), cards.map { it.text("id") to it["favourite"]!!.jsonPrimitive.boolean })
        assertEquals(listOf("102", "104"), call("GET", "belly/cards?timestamp=2024-03-01", token).list.map { it.text("id") })
        assertEquals(422, call("GET", "belly/cards", token).code)

        assertEquals(204, call("POST", "belly/user/logout", token).code)
        val refused = call("GET", "belly/user", token)
        assertEquals(401, refused.code)
        assertEquals("Not authorized", refused.text("error"))
        assertEquals(404, call("POST", "belly/user/login?device_id=nobody").code)
        val again = call("POST", "belly/user/login?device_id=device-a")
        assertEquals(200, call("GET", "belly/user", again.text("token")).code)
    }

    @Test
    fun bellyListsAreEachUsersOwn() {
        val token = bellyUser("device-b", locale = "en")
        val created = call("POST", "belly/hospital_bag_items?hospital_bag_item%5Btitle%5D=Socks&hospital_bag_item%5Bcount%5D=1", token)
        assertEquals("custom", created.text("label"))
        val id = created.text("id")
        call("PUT", "belly/hospital_bag_items/$id?hospital_bag_item%5Btitle%5D=Socks" +
            "&hospital_bag_item%5Bcount%5D=3&hospital_bag_item%5Bcompleted%5D=true", token)
        val bag = call("GET", "belly/hospital_bag_items", token).list
        assertEquals(listOf("Passport", "Nightgown", "Diapers", "Socks"), bag.map { it.text("title") })
        assertEquals("3" to "true", bag.last().let { it.text("count") to it.text("completed") })
        assertTrue(bag.all { it.keys.containsAll(listOf("id", "title", "count", "completed", "label", "image_url", "for")) })

        assertEquals(204, call("DELETE", "belly/hospital_bag_items/$id", token).code)
        assertEquals(404, call("DELETE", "belly/hospital_bag_items/$id", token).code)
        val blank = call("POST", "belly/to_do_list_items?to_do_list_item%5Btitle%5D=&to_do_list_item%5Blabel%5D=8", token)
        assertEquals(422, blank.code)
        assertEquals("to_do_list_item[title] can't be blank", blank["errors"].jsonArray[0].jsonPrimitive.content)
        assertEquals(3, call("GET", "belly/hospital_bag_items", bellyUser("device-c", locale = "en")).list.size)
    }

    @Test
    fun giftLinksUnlockProOnlyFromAPaidAccountAndUpToTheLimit() {
        val giver = bellyUser("device-giver")
        assertEquals(403, call("POST", "belly/gift_links", giver).code)
        BellyRoutes.users.last().pro = true
        val gift = call("POST", "belly/gift_links", giver)
        val token = gift.text("link").substringAfterLast('/')
        assertEquals(422, call("POST", "belly/pro_accounts/unlock?token=$token", giver).code)
        repeat(3) {
            val unlocked = call("POST", "belly/pro_accounts/unlock?token=$token", bellyUser("device-friend$it"))
            assertTrue(unlocked["pro_account"].jsonObject["pro_account"]!!.jsonPrimitive.boolean)
        }
        assertEquals(422, call("POST", "belly/pro_accounts/unlock?token=$token", bellyUser("device-late")).code)
        assertEquals(429, call("POST", "belly/gift_links", giver).code)
    }

    @Test
    fun tipsUsersComeAsJsonAndMarkVaccinationsDone() {
        val birth = LocalDate.now().minusMonths(2)
        val created = call("POST", "tips/user", locale = "ru",
            body = """{"user":{"role":"dad","birth_at":"$birth","avatar_id":"3","device_attributes":{"device_id":"tips-a"}}}""")
        val token = created.text("token")
        assertEquals(listOf("dad", "ru", "3", "3"), listOf("role", "locale", "current_month_num", "avatar_id").map { created.text(it) })

        assertEquals(204, call("POST", "tips/vaccinations", token, """{"vaccination_id":102,"date":"$birth"}""").code)
        val vaccine = call("GET", "tips/vaccinations", token).list.single { it.text("id") == "102" }
        assertEquals(listOf(birth.plusMonths(2), birth.plusMonths(3), birth).map { it.toString() },
            listOf("date_from", "date_to", "done_at").map { vaccine.text(it) })
        assertEquals(404, call("POST", "tips/vaccinations", token, """{"vaccination_id":9,"date":null}""").code)
        assertEquals(listOf("1", "2"), call("GET", "tips/cards?month_num=1", locale = "en").list.map { it.text("id") })
    }

    @Test
    fun yosemiteAnswersUnpaidUnlessATestAddsASubscription() {
        assertEquals(404, call("GET", "yosemite/subscriptions?device_id=device-y").code)
        YosemiteRoutes.subscriptions["device-y"] = JsonObject(mapOf("active" to Json.parseToJsonElement("true")))
        assertTrue(call("GET", "yosemite/subscriptions?device_id=device-y")["active"].jsonPrimitive.boolean)
    }
}
