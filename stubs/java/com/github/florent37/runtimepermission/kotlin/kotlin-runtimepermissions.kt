// Stand-in for florent37's runtime-permission-kotlin (com.github.florent37:runtime-permission-kotlin),
// which the registry does not serve: `askPermission(...) { accepted }.onDeclined { result -> }`,
// asking through the platform's permission API (see RuntimePermission).
package com.github.florent37.runtimepermission.kotlin

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.github.florent37.runtimepermission.PermissionResult
import com.github.florent37.runtimepermission.RuntimePermission

class KotlinRuntimePermission(var runtimePermission: RuntimePermission) {
    private val declined = mutableListOf<(PermissionResult) -> Unit>()

    init {
        runtimePermission.onDenied { result -> declined.forEach { it(result) } }
    }

    fun onDeclined(block: (PermissionResult) -> Unit): KotlinRuntimePermission {
        declined.add(block)
        return this
    }

    internal fun ask(): KotlinRuntimePermission {
        runtimePermission.ask()
        return this
    }
}

fun FragmentActivity.askPermission(
    vararg permissions: String,
    acceptedblock: (PermissionResult) -> Unit
): KotlinRuntimePermission =
    KotlinRuntimePermission(RuntimePermission.askPermission(this, *permissions).onAccepted { acceptedblock(it) }).ask()

fun Fragment.askPermission(
    vararg permissions: String,
    acceptedblock: (PermissionResult) -> Unit
): KotlinRuntimePermission =
    KotlinRuntimePermission(RuntimePermission.askPermission(this, *permissions).onAccepted { acceptedblock(it) }).ask()
