/*
 * Builds a fragment of a reified type through a FragmentFactory using its class name and class
 * loader, throwing IllegalStateException if there is no loader or a different class comes back.
 */
package ru.privitro.kommon.android

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

inline fun <reified F: Fragment> FragmentFactory.create(): F {
    val classLoader = F::class.java.classLoader
    return if (classLoader != null) {
        val fragment = instantiate(classLoader, fragmentName<F>())
        val instantiation = fragment as? F
        check(instantiation != null) {
            "Создался $fragment, а ожидалось ${fragmentName<F>()}"
        }
        instantiation
    } else {
        error("Невозможно создать инстанс фрагмента ${fragmentName<F>()}, classLoader == null")
    }
}

inline fun <reified T : Fragment> fragmentName() = T::class.java.name
