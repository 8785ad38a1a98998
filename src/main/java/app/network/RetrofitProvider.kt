/*
 * Builds the app's networking pieces: an OkHttp client that logs full request and response bodies,
 * and a Retrofit instance on a given client that decodes JSON with a lenient Gson.
 */
package app.network

import com.google.gson.GsonBuilder

import app.core.util.log.AdLogger

import okhttp3.logging.HttpLoggingInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider {


    val gson = GsonBuilder().setLenient().create()

    fun createHttpClient(): OkHttpClient {
        // Connects time out after 20 seconds and writes after 60, and the pool keeps up to 8 idle
        // connections for 15 seconds.
        return OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(8, 15, TimeUnit.SECONDS))
            .addInterceptor(HttpLoggingInterceptor {
                AdLogger.log(it, tag = "-NET-")
            }.apply { setLevel(level = HttpLoggingInterceptor.Level.BODY) }).build()
    }

    fun createRetrofit(client: OkHttpClient, baseUrl: String): Retrofit {
        // Retrofit rejects a baseUrl whose path does not end in a slash.
        return Retrofit.Builder().client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .baseUrl(baseUrl).build()
    }


}
