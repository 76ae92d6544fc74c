/*
 * Retrofit endpoint fetching subscriptions for a device id, emitted once as a MultiAppProduct.
 */
package com.beldelor.hellobelly.core.network.api

import com.beldelor.hellobelly.data.models.MultiAppProduct

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface YosemiteApi {

    @GET("subscriptions")
    fun getSubscriptions(@Query("device_id") deviceId: String): Single<MultiAppProduct>

}
