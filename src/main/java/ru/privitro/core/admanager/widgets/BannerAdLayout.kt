/*
 * A plain FrameLayout subclass with the three standard view constructors, used as the host for
 * banner ad views.
 */
package ru.privitro.core.admanager.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class BannerAdLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
