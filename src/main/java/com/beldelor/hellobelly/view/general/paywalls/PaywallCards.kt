/*
 * Builds the fixed, ordered list of eight paywall cards that PaywallCardsAdapter displays,
 * returning a new list on each call. Each card has a string resource, an icon drawable and a card
 * drawable. Only the womb and yoga entries add a bundled asset video, white title text and the
 * flag that makes the adapter give them a video player layout. The JvmName annotation sets the
 * name Java code uses for this file's class.
 */
@file:JvmName("PaywallCardsAdapterKt")

package com.beldelor.hellobelly.view.general.paywalls

import com.beldelor.hellobelly.R

/**
 * Order matters: the adapter uses list indexes as adapter positions and finds each video card by
 * its first index, so the womb card is at 1 and the yoga card is at 3.
 */
fun createPaywallCards(): List<Card> = ArrayList<Card>().apply {
    add(
        Card(
            R.string.belly_function_daily_tips_in_app,
            R.drawable.belly_paywall_icon_daily_tips,
            R.drawable.belly_paywall_bg_daily_tips
        )
    )
    // The video URL points into the app's assets folder; isWomb routes this card to the womb
    // player helper and callback.
    add(
        Card(
            R.string.belly_function_womb_in_app,
            R.drawable.belly_paywall_icon_womb,
            R.drawable.belly_paywall_card_womb,
            video = "file:///android_asset/video/womb_card.mp4",
            isWhite = true,
            isWomb = true
        )
    )
    add(
        Card(
            R.string.belly_function_meditation_in_app,
            R.drawable.belly_paywall_icon_meditation,
            R.drawable.belly_paywall_bg_meditation
        )
    )
    add(
        Card(
            R.string.belly_function_yoga_in_app,
            R.drawable.belly_paywall_icon_yoga,
            R.drawable.belly_paywall_card_yoga,
            video = "file:///android_asset/video/yoga_card.mp4",
            isWhite = true,
            isYoga = true
        )
    )
    add(
        Card(
            R.string.belly_function_symptoms_in_app,
            R.drawable.belly_paywall_icon_symptoms,
            R.drawable.belly_paywall_bg_symptoms
        )
    )
    add(
        Card(
            R.string.belly_function_eats_in_app,
            R.drawable.belly_paywall_icon_eats,
            R.drawable.belly_paywall_bg_eats
        )
    )
    add(
        Card(
            R.string.belly_function_hospital_bag_in_app,
            R.drawable.belly_paywall_icon_bag,
            R.drawable.belly_paywall_bg_bag
        )
    )
    add(
        Card(
            R.string.belly_function_todo_in_app,
            R.drawable.belly_paywall_icon_todo,
            R.drawable.belly_paywall_bg_todo
        )
    )
}
