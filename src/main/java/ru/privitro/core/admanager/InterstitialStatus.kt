/*
 * Load state of an interstitial, read through the wrapper's status property.
 */
package ru.privitro.core.admanager

enum class InterstitialStatus {
    Loading, Loaded, Error
}
