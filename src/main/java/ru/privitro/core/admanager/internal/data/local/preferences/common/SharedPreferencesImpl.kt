/*
 * Adapts SharedPreferences to the typed Preferences contract, with the delegated serializer
 * converting between stored keys and the model. Each access reaches the preferences through a
 * MutexElement wrapper.
 */
package ru.privitro.core.admanager.internal.data.local.preferences.common

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import ru.privitro.core.admanager.internal.common.android.content.observe
import ru.privitro.kommon.coroutines.MutexElement
import ru.privitro.kommon.coroutines.take
import ru.privitro.kommon.coroutines.flow.flow

internal class SharedPreferencesImpl<Model>(
    sharedPreferences: SharedPreferences,
    serializer: SharedPreferencesSerializer<Model>,
) : Preferences<Model>, SharedPreferencesSerializer<Model> by serializer {

    private val mutexSharedPreferences: MutexElement<SharedPreferences>
        by lazy { MutexElement(sharedPreferences) }

    /**
     * Resolves to the serializer's get(SharedPreferences) through delegation.
     */
    override suspend fun get(): Model = get(mutexSharedPreferences.get())

    override fun observe(): Flow<Model> = flow {
        val preferences = mutexSharedPreferences.get()
        // Maps each value of the observed preferences flow to a model and drops consecutive equal
        // models.
        emitAll(
            preferences.flow
                .observe { get(it) }
                .distinctUntilChanged()
        )
    }

    override suspend fun update(block: (Model) -> Model) {
        // Reads, transforms and writes inside take, so the update is not split across separate
        // wrapper accesses.
        mutexSharedPreferences.take { preferences ->
            val model = get(preferences)
            // apply updates memory at once and writes to disk asynchronously.
            put(preferences.edit(), block(model)).apply()
        }
    }
}
