/*
 * Declares the Retrofit calls that fetch lists of questions, parsed from JSON by Gson, and builds
 * the service. create() reads the trivia.server system property. When it is present, an OkHttp
 * interceptor moves every request URL onto that one server, including the absolute URLs passed to
 * getQuiz1 and getQuiz2.
 */
package com.cyderex.a.day.quizshow.api

import com.cyderex.a.day.quizshow.data.model.Question
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The trivia backend: the default quiz, and the two games at the full URLs the repository passes.
 */
interface TriviaService {
    @GET("dev")
    suspend fun getQuiz(): List<Question>

    @GET
    suspend fun getQuiz1(@Url url: String): List<Question>

    @GET
    suspend fun getQuiz2(@Url url: String): List<Question>

    companion object {
        private const val BASE_URL = "https://quiz.api.example/"

        /**
         * Setting that names a server standing in for every backend address, e.g.
         * -Dtrivia.server=http://127.0.0.1:8089. Each request then goes to that server with the
         * original host as its first path segment, so the server can tell the backends apart.
         */
        const val SERVER_PROPERTY = "trivia.server"

        fun create(): TriviaService {
            val client = OkHttpClient.Builder()
            // Without the property, no interceptor is added. A value that is not a valid http or
            // https URL makes toHttpUrl throw IllegalArgumentException out of create().
            System.getProperty(SERVER_PROPERTY)?.toHttpUrl()?.let { server ->
                client.addInterceptor { chain ->
                    val original = chain.request().url
                    val url = server.newBuilder()
                        .addPathSegment(original.host)
                        .addPathSegments(original.encodedPath.removePrefix("/"))
                        .encodedQuery(original.encodedQuery)
                        .build()
                    chain.proceed(chain.request().newBuilder().url(url).build())
                }
            }
            return Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TriviaService::class.java)
        }
    }
}
