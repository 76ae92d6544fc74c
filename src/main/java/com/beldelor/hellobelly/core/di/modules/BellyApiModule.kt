/*
 * Builds the dependency chain for the Belly REST API. Stored preferences feed a header
 * interceptor, which goes into an OkHttp client that also logs, and that client plus a Gson
 * converter feed a Retrofit instance from which BellyApi is generated. Dagger works out the order
 * from the parameter types, so each provider needs only its inputs to be bindable in the same
 * component.
 */
package com.beldelor.hellobelly.core.di.modules

import com.beldelor.hellobelly.core.network.api.BellyApi
import com.beldelor.hellobelly.core.network.headers.BellyApiHeaders
import com.beldelor.hellobelly.core.network.json.belly.HospitalBugItemDeserializer
import com.beldelor.hellobelly.core.network.json.belly.PostProcessingEnabler
import com.beldelor.hellobelly.core.network.json.belly.ShoppingListItemDeserializer
import com.beldelor.hellobelly.data.models.belly.lists.BellyHospitalBagItem
import com.beldelor.hellobelly.data.models.belly.lists.BellyShoppingListItem
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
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
class BellyApiModule {

    /**
     * Forwards each OkHttp log line to Bugfender at debug level under the tag "OkHttp", so request
     * traces go to the remote log.
     */
    private fun logMessage(message: String) {
        Bugfender.d("OkHttp", message)
    }

    /**
     * No scope annotation is present, so Dagger calls this and the other providers again for each
     * dependent that asks for their result.
     */
    @Provides
    fun provideBellyApiHeaders(preferencesBelly: BellyAppPreferences): BellyApiHeaders {
        return BellyApiHeaders(preferencesBelly)
    }

    @Provides
    fun provideBellyApi(retrofit: Retrofit): BellyApi {
        return retrofit.create(BellyApi::class.java)
    }

    @Provides
    fun provideOkHttpClient(apiHeaders: BellyApiHeaders): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Application interceptors run in the order they are added, so the headers step runs first
        // and the logger sees the request with its changes.
        builder.addInterceptor(apiHeaders)

        val logging = HttpLoggingInterceptor { s -> logMessage(s) }
        // BASIC logs only the request line and the response code, duration and size. Headers and
        // bodies are not logged, so header values set by the previous interceptor are not written
        // out.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC)

        builder.addInterceptor(logging)
        // Connecting and reading each wait up to 60 seconds before the call fails with a timeout.
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)
        return builder.build()
    }

    @Provides
    fun provideConverter(): Converter.Factory {
        val gsonBuilder = GsonBuilder()
        // Maps camelCase fields to snake_case JSON keys. For example, a field dueDate is read and
        // written as "due_date".
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        gsonBuilder.setExclusionStrategies(object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes): Boolean {
                // Skips only fields declared on RealmObject itself, which keeps Realm's base-class
                // internals out of the JSON while subclass fields are still mapped.
                return f.declaringClass == RealmObject::class.java
            }

            override fun shouldSkipClass(clazz: Class<*>): Boolean {
                return false
            }

        })
        gsonBuilder.registerTypeAdapterFactory(PostProcessingEnabler())
        // registerTypeAdapter binds to the exact class, so these deserializers apply to
        // BellyHospitalBagItem and BellyShoppingListItem but not to their subclasses.
        gsonBuilder.registerTypeAdapter(BellyHospitalBagItem::class.java, HospitalBugItemDeserializer())
        gsonBuilder.registerTypeAdapter(BellyShoppingListItem::class.java, ShoppingListItemDeserializer())

        return GsonConverterFactory.create(gsonBuilder.create())
    }

    @Provides
    fun provideRetrofit(client: OkHttpClient,
                        converter: Converter.Factory): Retrofit {
        // A system property can override the default base URL. Retrofit throws when given a base
        // URL whose path does not end in a slash, so an override must keep the trailing "/".
        return Retrofit.Builder()
                .baseUrl(System.getProperty("hellobelly.belly.url", "https://api-belly.beldelor.com/"))
                .client(client)
                .addConverterFactory(converter)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

}
