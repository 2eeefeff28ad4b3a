/*
 * Runs a local HTTP server that plays the trivia backend for tests. Construction starts it and
 * publishes its base URL as the TriviaService server property, so services created afterwards
 * reach it; close clears the property and stops the server. The dispatcher records every request
 * path, serves any /media/ path with the same video bytes, and answers quiz paths with the JSON
 * registered through serve.
 */
package com.cyderex.a.day.quizshow

import com.cyderex.a.day.quizshow.api.TriviaService
import com.google.gson.Gson
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/**
 * A trivia backend on this machine for tests: the app reaches it through the trivia.server
 * setting. It answers each path with the questions given for it, and /media/ with a short video.
 */
class Backend : Closeable {
    private val server = MockWebServer()
    private val quizzes = mutableMapOf<String, String>()
    /**
     * Every request path in arrival order, media included; entries are appended under a lock
     * because the dispatcher runs on the server's own threads.
     */
    val paths = mutableListOf<String>()
    /**
     * Response code for registered quiz paths only: unregistered paths always get 404, and media
     * always gets the default 200.
     */
    var status = 200

    init {
        // Read relative to the working directory, so the tests must run from the module root; a
        // missing file makes the constructor throw.
        val video = File("src/main/res/raw/splash_video.mp4").readBytes()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                synchronized(paths) { paths += path }
                if (path.startsWith("/media/")) return MockResponse().setBody(Buffer().write(video))
                val body = quizzes[path] ?: return MockResponse().setResponseCode(404)
                return MockResponse().setResponseCode(status).setBody(body)
            }
        }
        // Port 0 lets the system pick a free port, bound to loopback only.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty(TriviaService.SERVER_PROPERTY, server.url("/").toString())
    }

    /** Serves [questions] at the backend path of a quiz, e.g. /quiz.api.example/dev. */
    fun serve(path: String, questions: List<Map<String, String>>) {
        quizzes[path] = Gson().toJson(questions)
    }

    /**
     * All values are strings, numbers included; answer is always "b", and link points at this
     * server's media path. For example, question(3) yields sno "3", options A3 to D3 and points
     * "10".
     */
    fun question(sno: Int, difficulty: String = "easy", points: Int = 10, audio: String = "FALSE") = mapOf(
        "sno" to "$sno", "question" to "Question $sno?", "a" to "A$sno", "b" to "B$sno", "c" to "C$sno",
        "d" to "D$sno", "answer" to "b", "code" to "c$sno", "difficulty" to difficulty,
        "Explanation" to "", "link" to server.url("/media/q$sno.mp4").toString(), "type" to "video",
        "points" to "$points", "audio" to audio,
    )

    override fun close() {
        System.clearProperty(TriviaService.SERVER_PROPERTY)
        server.shutdown()
    }

    companion object {
        const val DEFAULT = "/quiz.api.example/dev"
        const val GAME_1 = "/quiz1.api.example/dev"
        const val GAME_2 = "/quiz2.api.example/dev"
    }
}
