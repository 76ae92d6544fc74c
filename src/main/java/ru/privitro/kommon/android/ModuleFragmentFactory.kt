package ru.privitro.kommon.android

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/**
 * Base for factories that handle only some fragment classes.
 */
abstract class ModuleFragmentFactory : FragmentFactory() {

    /**
     * @return a fragment of the given className, or `null` if it does not
     * handle the provided className.
     */
    abstract fun instantiateOrNull(className: String): Fragment?
}
