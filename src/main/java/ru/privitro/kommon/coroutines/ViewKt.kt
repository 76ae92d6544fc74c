/*
 * Delivers an EditText's text to a suspend block once typing pauses, while the lifecycle owner is
 * at least started. The watcher writes each new text into a state flow. A coroutine tied to the
 * lifecycle filters and debounces that flow, then collects it, cancelling a running block when
 * newer text arrives.
 */
package ru.privitro.kommon.coroutines

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn

@Suppress("EXPERIMENTAL_API_USAGE")
fun EditText.debouncedAfterTextChanged(
    lifecycleOwner: LifecycleOwner,
    timeoutMillis: Long = 200L,
    block: suspend (String) -> Unit,
): TextWatcher {
    // Starts as null so nothing is delivered before the first edit, since filterNotNull drops it;
    // a null Editable is dropped the same way.
    val stateFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    val viewLifecycle = lifecycleOwner.lifecycle

    viewLifecycle.coroutineScope.launchWhenStarted {
        // A zero or negative timeout skips debouncing, so each distinct text is delivered at once.
        val debounceFlow = if (timeoutMillis > 0) {
            stateFlow.filterNotNull().debounce(timeoutMillis)
        } else {
            stateFlow.filterNotNull()
        }

        // Only deliver text while the owner is at least started
        debounceFlow
            .distinctUntilChanged()
            .filter { viewLifecycle.currentState >= Lifecycle.State.STARTED }
            .flowOn(Dispatchers.Main)
            .collectLatest(block)
    }

    val watcher: TextWatcher = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            stateFlow.value = s?.toString()
        }
    }

    addTextChangedListener(watcher)

    // Returned so the caller can remove the watcher, because nothing here removes it.
    return watcher
}
