/*
 * Three load states for a native ad: loading, loaded or error.
 */
package ru.privitro.core.admanager

enum class NativeAdStatus {
    Loading, Loaded, Error
}
