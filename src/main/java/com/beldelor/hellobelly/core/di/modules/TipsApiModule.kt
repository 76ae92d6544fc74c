/*
 * Wires the Tips API client. Stored preferences feed a header interceptor, which is the only
 * interceptor on the OkHttp client. A Gson converter with custom user and date handling completes
 * a Retrofit instance that is turned straight into TipsApi. This module exposes no Retrofit
 * binding, so the builder stays local to provideTipsApi.
 */
package com.beldelor.hellobelly.core.di.modules

import com.beldelor.hellobelly.core.network.api.TipsApi
import com.beldelor.hellobelly.core.network.headers.TipsApiHeaders
import com.beldelor.hellobelly.core.network.json.tips.CreateUserSerializer
import com.beldelor.hellobelly.core.network.json.tips.DateDeserializer
import com.beldelor.hellobelly.core.network.json.tips.DateSerializer
import com.beldelor.hellobelly.data.bundles.UserBundle
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import io.realm.RealmObject

import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class TipsApiModule {

    @Provides
    fun provideTipsApiHeaders(preferences: TipsAppPreferences): TipsApiHeaders {
        return TipsApiHeaders(preferences)
    }

    @Provides
    fun provideOkHttpClient(apiHeaders: TipsApiHeaders): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // No logging interceptor is added, so Tips traffic is not sent to the remote log.
        builder.addInterceptor(apiHeaders)

        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)
        return builder.build()
    }

    @Provides
    fun provideConverter(): Converter.Factory {
        val gsonBuilder = GsonBuilder()

        // Lenient parsing accepts JSON that strict mode rejects, such as unquoted names or
        // single-quoted strings.
        gsonBuilder.setLenient()
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        gsonBuilder.setExclusionStrategies(object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes): Boolean {
                return f.declaringClass == RealmObject::class.java
            }

            override fun shouldSkipClass(clazz: Class<*>): Boolean {
                return false
            }

        })

        // Date is registered twice: the serializer handles writing and the deserializer handles
        // reading. An adapter registered with only one side hands the other side to the next
        // adapter for that type.
        gsonBuilder
                .registerTypeAdapter(UserBundle::class.java, CreateUserSerializer())
                .registerTypeAdapter(Date::class.java, DateSerializer())
                .registerTypeAdapter(Date::class.java, DateDeserializer())
                .serializeNulls()

        return GsonConverterFactory.create(gsonBuilder.create())
    }

    @Provides
    fun provideTipsApi(client: OkHttpClient,
                       converter: Converter.Factory): TipsApi {
        // The base URL can be overridden by a system property. Retrofit throws if the URL's path
        // lacks its trailing slash.
        return Retrofit.Builder()
                .baseUrl(System.getProperty("hellobelly.tips.url", "https://api-ptips.beldelor.com/"))
                .client(client)
                .addConverterFactory(converter)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(TipsApi::class.java)
    }
}
