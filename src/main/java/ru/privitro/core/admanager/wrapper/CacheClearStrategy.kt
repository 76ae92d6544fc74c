/*
 * Sealed choice of when CacheableAdManagerWrapper clears its native banner cache.
 */
package ru.privitro.core.admanager.wrapper

sealed class CacheClearStrategy {
    object OnDestroy : CacheClearStrategy()
}
