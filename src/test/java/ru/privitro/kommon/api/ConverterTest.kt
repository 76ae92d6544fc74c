/*
 * Runs a Retrofit round trip against a local MockWebServer to check the converter from
 * kotlinXSerializationConverterFactory(Json) in both directions. The Note passed as @Body must
 * reach the server as compact JSON with a UTF-8 JSON content type, and the array queued beforehand
 * must come back as a list of Note.
 */
package ru.privitro.kommon.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

@RunWith(RobolectricTestRunner::class)
class ConverterTest {

    @Serializable
    data class Note(val id: Int, val text: String)

    interface NotesApi {
        @POST("notes")
        fun save(@Body note: Note): Call<List<Note>>
    }

    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun encodesRequestsAndDecodesResponses() {
        server.enqueue(MockResponse().setBody("""[{"id":1,"text":"a"},{"id":2,"text":"b"}]"""))
        val api = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(kotlinXSerializationConverterFactory(Json))
            .build()
            .create<NotesApi>()

        val response = api.save(Note(3, "c")).execute()

        assertEquals(listOf(Note(1, "a"), Note(2, "b")), response.body())
        // takeRequest gives the request the server has already recorded, so it is read after
        // execute; it would block if nothing had arrived.
        val request = server.takeRequest()
        assertEquals("""{"id":3,"text":"c"}""", request.body.readUtf8())
        assertEquals("application/json; charset=utf-8", request.getHeader("Content-Type"))
    }
}
