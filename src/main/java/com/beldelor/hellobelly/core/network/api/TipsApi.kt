/*
 * Declares Retrofit endpoints for user account and authentication, cards and tags, vaccinations,
 * recipes, sounds and section tracking. Calls return RxJava Singles that parse one response, often
 * into a RealmList, or Completables that report only completion. Creating and updating the user
 * send a UserBundle body, and creating a vaccination sends a raw Gson JsonObject, while the other
 * methods use query or path values.
 */
package com.beldelor.hellobelly.core.network.api

import com.beldelor.hellobelly.core.network.response.ShareResponse
import com.beldelor.hellobelly.data.bundles.UserBundle
import com.beldelor.hellobelly.data.models.tips.Authentication
import com.beldelor.hellobelly.data.models.tips.TipsCard
import com.beldelor.hellobelly.data.models.tips.TipsRecipe
import com.beldelor.hellobelly.data.models.tips.TipsSound
import com.beldelor.hellobelly.data.models.tips.TipsTag
import com.beldelor.hellobelly.data.models.tips.TipsVaccine
import com.beldelor.hellobelly.data.models.tips.User
import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Single
import io.realm.RealmList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TipsApi {

    //region Auth
    @POST("user")
    fun createUser(@Body user: UserBundle): Single<User>

    /**
     * Sends the whole UserBundle as the request body, serialized by the converter configured on
     * Retrofit.
     */
    @PUT("user")
    fun updateUser(@Body user: UserBundle): Completable

    @GET("user")
    fun getUser(): Single<User>

    /**
     * Returns a User, the same type as createUser and getUser.
     */
    @POST("user/login")
    fun login(@Query("device_id") deviceId: String): Single<User>

    /**
     * provider is required; token, email and uid are omitted when null.
     */
    @POST("authentications")
    fun createAuthentication(
        @Query("authentication[provider]") provider: String,
        @Query("authentication[token]") token: String?,
        @Query("authentication[email]") email: String?,
        @Query("authentication[uid]") uid: String?
    ): Single<Authentication>

    @POST("user/logout")
    fun logout(): Completable

    @POST("user/track")
    fun trackUser(): Completable
    //endregion

    //region Card
    @GET("cards/{card_id}/picture_for_sharing")
    fun getCardSharingPicture(
        @Path("card_id") cardId: Long
    ): Single<ShareResponse>

    @GET("recipes/{recipe_id}/picture_for_sharing")
    fun getRecipeSharingPicture(
        @Path("recipe_id") recipeId: Long
    ): Single<ShareResponse>

    @GET("cards")
    fun getCardsSince(@Query("timestamp") timestamp: String): Single<RealmList<TipsCard>>

    /**
     * Same cards endpoint as getCardsSince, filtered by month_num instead of a timestamp.
     */
    @GET("cards")
    fun getCardsForMonth(@Query("month_num") monthNum: Int): Single<RealmList<TipsCard>>

    @GET("tags")
    fun getTags(): Single<RealmList<TipsTag>>

    /**
     * The path ends in .json, e.g. card 5 becomes cards/5.json.
     */
    @GET("cards/{id}.json")
    fun getCard(@Path("id") cardId: Long): Single<TipsCard>

    /**
     * favourite fills a second path segment, so its string chooses the final URL.
     */
    @POST("cards/{card_id}/{favourite}")
    fun setCardFavourite(
        @Path("card_id") cardId: Long,
        @Path("favourite") favourite: String
    ): Completable
    //endregion

    //region Vaccination
    @POST("vaccinations")
    fun createVaccination(@Body body: JsonObject): Completable

    /**
     * Vaccinations are posted as an untyped JsonObject body but read back as TipsVaccine models.
     */
    @GET("vaccinations")
    fun getVaccinations(): Single<RealmList<TipsVaccine>>
    //endregion

    //region Recipes
    @GET("recipes")
    fun getRecipes(): Single<RealmList<TipsRecipe>>
    //endregion

    //region Sounds
    @GET("sounds")
    fun getSounds(): Single<RealmList<TipsSound>>
    //endregion

    //region Menu
    @POST("track/open_section")
    fun trackOpenSection(@Query("section") section: String): Completable
    //endregion

}
