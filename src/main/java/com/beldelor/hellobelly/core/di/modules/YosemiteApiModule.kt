/*
 * Sets up the Yosemite API client along the same path as the Belly module. A header interceptor
 * and a Bugfender-backed logger go into an OkHttp client. That client and a Gson converter sharing
 * the Belly list-item deserializers go into Retrofit, from which YosemiteApi is generated. The
 * headers object is built with no injected inputs, so this chain starts without any preferences
 * binding.
 */
package com.beldelor.hellobelly.core.di.modules

import com.beldelor.hellobelly.core.network.api.YosemiteApi
import com.beldelor.hellobelly.core.network.headers.YosemiteApiHeaders
import com.beldelor.hellobelly.core.network.json.belly.HospitalBugItemDeserializer
import com.beldelor.hellobelly.core.network.json.belly.PostProcessingEnabler
import com.beldelor.hellobelly.core.network.json.belly.ShoppingListItemDeserializer
import com.beldelor.hellobelly.data.models.belly.lists.BellyHospitalBagItem
import com.beldelor.hellobelly.data.models.belly.lists.BellyShoppingListItem
import com.bugfender.sdk.Bugfender
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import io.realm.RealmObject

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class YosemiteApiModule {

    /**
     * Sends each OkHttp log line to Bugfender at debug level under the "OkHttp" tag.
     */
    private fun logMessage(message: String) {
        Bugfender.d("OkHttp", message)
    }

    @Provides
    fun provideYosemiteApiHeaders(): YosemiteApiHeaders {
        return YosemiteApiHeaders()
    }

    @Provides
    fun provideOkHttpClient(apiHeaders: YosemiteApiHeaders): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(apiHeaders)

        val logging = HttpLoggingInterceptor { s -> logMessage(s) }
        // At BASIC level only request lines and response status, timing and size are logged.
        // Headers and bodies are left out, so values added by the header interceptor stay out of
        // the log.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC)

        // The logger is added after the header interceptor, so it runs second and sees the request
        // the headers step produced.
        builder.addInterceptor(logging)
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)
        return builder.build()
    }

    @Provides
    fun provideConverter(): Converter.Factory {
        val gsonBuilder = GsonBuilder()
        // snake_case key mapping: a field itemName maps to "item_name" in both directions.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        gsonBuilder.setExclusionStrategies(object : ExclusionStrategy{
            override fun shouldSkipField(f: FieldAttributes): Boolean {
                // Only fields declared directly on RealmObject are excluded, so Realm's base-class
                // state is never serialized while model fields still are.
                return f.declaringClass == RealmObject::class.java
            }

            override fun shouldSkipClass(clazz: Class<*>): Boolean {
                return false
            }

        })
        // Uses the same post-processing factory and list-item deserializers as the Belly
        // converter, so both APIs decode hospital-bag and shopping-list items with the same code.
        gsonBuilder.registerTypeAdapterFactory(PostProcessingEnabler())
        gsonBuilder.registerTypeAdapter(BellyHospitalBagItem::class.java, HospitalBugItemDeserializer())
        gsonBuilder.registerTypeAdapter(BellyShoppingListItem::class.java, ShoppingListItemDeserializer())

        return GsonConverterFactory.create(gsonBuilder.create())
    }

    @Provides
    fun provideRetrofit(
            client: OkHttpClient,
            converter: Converter.Factory,
    ): Retrofit {
        return Retrofit.Builder()
                .baseUrl(System.getProperty("hellobelly.yosemite.url", "https://api-yosemite.beldelor.com/"))
                .client(client)
                .addConverterFactory(converter)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    @Provides
    fun provideYosemiteApi(retrofit: Retrofit): YosemiteApi {
        return retrofit.create(YosemiteApi::class.java)
    }
}
