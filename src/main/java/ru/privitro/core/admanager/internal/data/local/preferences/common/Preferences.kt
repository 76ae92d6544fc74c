/*
 * Typed store contract with a suspending read, an observable stream and a read-modify-write
 * update.
 */
package ru.privitro.core.admanager.internal.data.local.preferences.common

import kotlinx.coroutines.flow.Flow

internal interface Preferences<Model> {

    suspend fun get(): Model

    fun observe(): Flow<Model>

    suspend fun update(block: (Model) -> Model)
}
