/*
 * Provides one shared, module-internal AdManager request parameters instance that declares no
 * members of its own.
 */
package ru.privitro.external.admanager

internal object TagBannerRequestParameters : ru.privitro.core.admanager.AdManager.RequestParameters
