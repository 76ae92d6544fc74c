/*
 * Declares the Retrofit HTTP endpoints for this backend: user account and authentication, paywall
 * tracking, gift links, daily content, meditations, yoga, picture sequences, food items, hospital
 * bag and shopping lists, to-do items, help items, cards, tags and AR models. Retrofit generates
 * the implementation. Each call returns an RxJava Single that emits one parsed response, or a
 * Completable that only reports success or failure. List endpoints parse straight into Realm
 * lists. Arguments travel only as query parameters or path segments, and no method sends a request
 * body.
 */
package com.beldelor.hellobelly.core.network.api

import com.beldelor.hellobelly.core.network.response.Authentication
import com.beldelor.hellobelly.core.network.response.CreateUserResponse
import com.beldelor.hellobelly.core.network.response.GetUserResponse
import com.beldelor.hellobelly.core.network.response.ShareResponse
import com.beldelor.hellobelly.data.models.Gift
import com.beldelor.hellobelly.data.models.belly.BellyArModel
import com.beldelor.hellobelly.data.models.belly.BellyCard
import com.beldelor.hellobelly.data.models.belly.BellyMeditation
import com.beldelor.hellobelly.data.models.belly.BellySequence
import com.beldelor.hellobelly.data.models.belly.BellyTag
import com.beldelor.hellobelly.data.models.belly.BellyToday
import com.beldelor.hellobelly.data.models.belly.lists.BellyHelpItem
import com.beldelor.hellobelly.data.models.belly.lists.BellyHospitalBagItem
import com.beldelor.hellobelly.data.models.belly.lists.BellyShoppingListItem
import com.beldelor.hellobelly.data.models.belly.todo.BellyTodoItem
import com.beldelor.hellobelly.data.models.belly.yoga.BellyYogaLesson

import io.reactivex.Completable
import io.reactivex.Single
import io.realm.RealmList

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Bracketed query names such as user[locale] nest a field under a parent key. Retrofit drops any
 * query argument passed as null, so createUser sends only the nullable device, referral and
 * paywall fields the caller supplies.
 */
interface BellyApi {

    // region Authentication auth
    @POST("user")
    fun createUser(
        @Query("user[registered_at_week]") pregnancyWeek: Int,
        @Query("user[birth_at]") dueDate: String?,
        @Query("user[offset_seconds]") offset: Long?,
        @Query("user[locale]") locale: String,
        @Query("user[device_attributes][type]") deviceType: String,
        @Query("user[device_attributes][push_token]") pushToken: String?,
        @Query("user[device_attributes][device_id]") deviceId: String?,
        @Query("user[device_attributes][appsflyer_id]") appsflyerId: String?,
        @Query("user[device_attributes][gps_adid]") gpsAdId: String?,
        @Query("referral_code") referralCode: String?,
        @Query("user[paywall_variant]") paywallVariant: String?,
        @Query("user[paywall_skipped]") paywallSkipped: Boolean?
    ): Single<CreateUserResponse>

    /**
     * Same PUT user endpoint as updateUserSettings, but all three parameters are non-null, so
     * week, due date and locale are always sent together.
     */
    @PUT("user")
    fun updateUser(
        @Query("user[registered_at_week]") pregnancyWeek: Int,
        @Query("user[birth_at]") dueDate: String,
        @Query("user[locale]") locale: String
    ): Completable

    /**
     * Every parameter is nullable, so this works as a partial update: passing only pushToken sends
     * just user[device_attributes][push_token].
     */
    @PUT("user")
    fun updateUserSettings(
        @Query("user[offset_seconds]") offset: Long?,
        @Query("user[locale]") locale: String?,
        @Query("user[device_attributes][push_token]") pushToken: String?,
        @Query("user[device_attributes][device_id]") deviceId: String?,
        @Query("user[device_attributes][appsflyer_id]") appsflyerId: String?,
        @Query("user[device_attributes][gps_adid]") gpsAdId: String?
    ): Completable

    @GET("user")
    fun getUser(): Single<GetUserResponse>

    /**
     * The three variant arguments default to null and are then omitted, so unlockPro(token) sends
     * only the token parameter.
     */
    @POST("pro_accounts/unlock")
    fun unlockPro(
        @Query("token") token: String,
        @Query("paywall_variant") paywallVariant: String? = null,
        @Query("repeated_paywall_variant") repeatedPaywallVariant: String? = null,
        @Query("discount_paywall_variant") discountPaywallVariant: String? = null
    ): Single<GetUserResponse>

    /**
     * With all three variants null, the POST reaches track with no query string; any response body
     * is ignored.
     */
    @POST("track")
    fun trackPaywall(
        @Query("paywall_variant") paywallVariant: String?,
        @Query("repeated_paywall_variant") repeatedPaywallVariant: String?,
        @Query("discount_paywall_variant") discountPaywallVariant: String?
    ): Completable

    @POST("gift_links")
    fun createGiftLink(): Single<Gift>

    /**
     * device_id is non-null and always sent, and the result has the same type as getUser.
     */
    @POST("user/login")
    fun login(@Query("device_id") deviceId: String): Single<GetUserResponse>

    /**
     * provider is always required; token, email and uid are each omitted when null, so the caller
     * chooses which credentials to send.
     */
    @POST("authentications")
    fun createAuthentication(
        @Query("authentication[provider]") provider: String,
        @Query("authentication[token]") token: String?,
        @Query("authentication[email]") email: String?,
        @Query("authentication[uid]") uid: String?
    ): Single<Authentication>

    /**
     * The id fills the {id} path segment, e.g. id 7 targets authentications/7.
     */
    @DELETE("authentications/{id}")
    fun deleteAuthentication(@Path("id") id: Long): Completable

    @POST("user/logout")
    fun logout(): Completable

    @POST("user/track")
    fun trackUser(): Completable
    //endregion

    //region Today
    @GET("today")
    fun getToday(): Single<RealmList<BellyToday>>

    @GET("meditations")
    fun getMeditations(): Single<RealmList<BellyMeditation>>

    @GET("meditations/{meditationId}")
    fun getMeditation(@Path("meditationId") meditationId: Long): Single<BellyMeditation>

    @GET("meditations/{meditation_id}/picture_for_sharing")
    fun getMeditationSharingPicture(
        @Path("meditation_id") meditationId: Long
    ): Single<ShareResponse>

    @GET("meditations/{meditationId}/link_for_sharing")
    fun getMeditationSharingLink(@Path("meditationId") meditationId: Long): Single<ShareResponse>

    @GET("yoga_lessons")
    fun getYogaLessons(): Single<RealmList<BellyYogaLesson>>

    @GET("yoga_lessons/{yoga_id}")
    fun getYogaLesson(@Path("yoga_id") yogaId: Long): Single<BellyYogaLesson>

    /**
     * pregnancy_week selects one week, e.g. 20 requests pictures_sequences?pregnancy_week=20.
     */
    @GET("pictures_sequences")
    fun getPictureSequences(
        @Query("pregnancy_week") pregnantWeek: Int
    ): Single<RealmList<BellySequence>>
    //endregion

    //region Feeding
    @GET("eat_or_not_items")
    fun getEatOrNotItems(): Single<RealmList<BellyHelpItem>>

    /**
     * Same endpoint as getEatOrNotItems, narrowed by a parent_id query value.
     */
    @GET("eat_or_not_items")
    fun getEatOrNotItemsByParent(
        @Query("parent_id") parentId: Long
    ): Single<RealmList<BellyHelpItem>>
    //endregion

    //region Shopping lists
    @GET("hospital_bag_items")
    fun getHospitalBagItems(): Single<RealmList<BellyHospitalBagItem>>

    /**
     * Title and count are non-null and always sent; the created item is parsed from the response.
     */
    @POST("hospital_bag_items")
    fun createHospitalBagItem(
        @Query("hospital_bag_item[title]") title: String,
        @Query("hospital_bag_item[count]") count: Int
    ): Single<BellyHospitalBagItem>

    /**
     * A null title is omitted, while count and completed are primitives, so every call sends both.
     */
    @PUT("hospital_bag_items/{id}")
    fun updateHospitalBagItem(
        @Path("id") id: Long,
        @Query("hospital_bag_item[title]") title: String?,
        @Query("hospital_bag_item[count]") count: Int,
        @Query("hospital_bag_item[completed]") completed: Boolean
    ): Completable

    /**
     * Deletes by path id; the Completable carries nothing back.
     */
    @DELETE("hospital_bag_items/{id}")
    fun deleteHospitalBagItem(@Path("id") id: Long): Completable

    @GET("hospital_bag_items/sharing_link")
    fun getHospitalBagSharingLink(): Single<ShareResponse>

    @GET("shopping_list_items")
    fun getShoppingListItems(): Single<RealmList<BellyShoppingListItem>>

    @POST("shopping_list_items")
    fun createShoppingListItem(
        @Query("shopping_list_item[title]") title: String,
        @Query("shopping_list_item[count]") count: Int
    ): Single<BellyShoppingListItem>

    /**
     * A null title is dropped; count and completed are always sent.
     */
    @PUT("shopping_list_items/{id}")
    fun updateShoppingListItem(
        @Path("id") id: Long,
        @Query("shopping_list_item[title]") title: String?,
        @Query("shopping_list_item[count]") count: Int,
        @Query("shopping_list_item[completed]") completed: Boolean
    ): Completable

    @DELETE("shopping_list_items/{id}")
    fun deleteShoppingListItem(@Path("id") id: Long): Completable

    @GET("shopping_list_items/sharing_link")
    fun getShoppingListSharingLink(): Single<ShareResponse>
    //endregion

    //region To do list
    @GET("to_do_list_items")
    fun getTodoItems(): Single<RealmList<BellyTodoItem>>

    /**
     * Unlike list items, to-do entries carry an Int label instead of a count.
     */
    @POST("to_do_list_items")
    fun createTodoItem(
        @Query("to_do_list_item[title]") title: String,
        @Query("to_do_list_item[label]") label: Int
    ): Single<BellyTodoItem>

    /**
     * A null title is omitted; label and completed are always sent.
     */
    @PUT("to_do_list_items/{id}")
    fun updateTodoItem(
        @Path("id") id: Long,
        @Query("to_do_list_item[title]") title: String?,
        @Query("to_do_list_item[label]") label: Int,
        @Query("to_do_list_item[completed]") completed: Boolean
    ): Completable

    @DELETE("to_do_list_items/{id}")
    fun deleteTodoItem(@Path("id") id: Long): Completable
    //endregion

    //region Help
    @GET("help_items")
    fun getHelpItems(@Query("category") category: String): Single<RealmList<BellyHelpItem>>
    //endregion

    //region Card
    @GET("cards/{card_id}/picture_for_sharing")
    fun getCardSharingPicture(
        @Path("card_id") cardId: Long
    ): Single<ShareResponse>

    /**
     * Same cards endpoint as getCardsForWeek, filtered instead by a timestamp string that Retrofit
     * URL-encodes as given.
     */
    @GET("cards")
    fun getCardsSince(@Query("timestamp") timestamp: String): Single<RealmList<BellyCard>>

    @GET("cards")
    fun getCardsForWeek(@Query("pregnancy_week") weekNum: Int): Single<RealmList<BellyCard>>

    @GET("tags")
    fun getTags(): Single<RealmList<BellyTag>>

    /**
     * The path ends in .json, so card 5 requests cards/5.json.
     */
    @GET("cards/{card_id}.json")
    fun getCard(@Path("card_id") cardId: Long): Single<BellyCard>

    /**
     * favourite becomes a second path segment, so the caller's string picks the final URL, e.g.
     * cardId 5 with value v posts to cards/5/v.
     */
    @POST("cards/{card_id}/{favourite}")
    fun setCardFavourite(
        @Path("card_id") cardId: Long,
        @Path("favourite") favourite: String
    ): Completable

    @GET("ar_models")
    fun getArModels(@Query("platform") platform: String): Single<RealmList<BellyArModel>>
    //endregion

    //region Menu
    @POST("track/open_section")
    fun trackOpenSection(@Query("section") section: String): Completable
    //endregion
}
