package ru.privitro.kommon.utils

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import ru.privitro.kommon.utils.screenSize

/**
 * Класс для проверки видимости элемента на экране
 * @param parameters параметры для отслеживания видимости [Parameters]
 */
class ViewVisibilityObserver(parameters: Parameters) {
    /**
     * Kept mutable so updateScreenRectangle can swap in a copy; the layout listener reads this
     * property, so it sees the new rectangle.
     */
    private var parameters: Parameters = parameters

    /**
     * Статусы видимости
     * VISIBLE -> [Parameters.verifiableView] видна на экране в пределах [Parameters.leftPercent],
     * [Parameters.topPercent], [Parameters.rightPercent] и [Parameters.bottomPercent]
     * INVISIBLE - > [Parameters.verifiableView] не видна на экране в пределах [Parameters.leftPercent],
     * [Parameters.topPercent], [Parameters.rightPercent] и [Parameters.bottomPercent]
     */
    enum class VisibilityState {
        VISIBLE,
        INVISIBLE
    }

    /**
     * Параметры для отслеживания видимости View
     * @param rootContainerView корневой контейнер, на который добавляется listener, и от которого необходимо
     * отслеживать изменение размеров
     * @param screenRectangle Rectangle в пределах которого проверяется view
     * @param verifiableView View для которой нужно проверить видимость
     * @param leftPercent процент верифицируемой view, который может заходить за левую границу
     * @param topPercent процент верифицируемой view, который может заходить за верхнюю границу
     * @param rightPercent процент верифицируемой view, который может заходить за правую границу
     * @param bottomPercent процент верифицируемой view, который может заходить за нижнюю границу
     */
    data class Parameters(
        val verifiableView: View,
        val rootContainerView: View,
        val screenRectangle: Rect = screenSize(),
        val leftPercent: Int = 0,
        val topPercent: Int = 0,
        val rightPercent: Int = 0,
        val bottomPercent: Int = 0
    )

    /**
     * Every layout change of the root re-runs the check. The lambda runs only after
     * construction, when the flow below exists; calling checkVisibility() directly here would
     * reach it before initialization.
     */
    private val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        checkVisibility()
    }

    init {
        parameters.rootContainerView.addOnLayoutChangeListener(layoutListener)
    }

    /**
     * Removes the root's layout listener, so a dropped observer no longer runs and can be freed.
     */
    fun release() {
        parameters.rootContainerView.removeOnLayoutChangeListener(layoutListener)
    }

    /**
     * INVISIBLE until the first check. StateFlow skips equal values, so collectors see only
     * changes.
     */
    private val _visibilityStateFlow = MutableStateFlow(VisibilityState.INVISIBLE)

    /**
     * Pixels trimmed from one side, truncated: width 200 at 10 percent gives 20, width 15 at 10
     * percent gives 1.
     */
    private fun rectWidthReducer(parameters: Parameters, value: Int): Int =
        parameters.verifiableView.width * (value) / 100

    private fun rectHeightReducer(parameters: Parameters, value: Int): Int =
        parameters.verifiableView.height * (value) / 100

    private fun isVisibleOnScreen(): VisibilityState =
        parameters
            .run {
                when {
                    // Zero height, or the view or an ancestor hidden or detached, counts as
                    // INVISIBLE without measuring.
                    verifiableView.height == 0 || !verifiableView.isShown -> VisibilityState.INVISIBLE
                    else -> {
                        val rect = Rect()
                        // False when the view is fully clipped, so nothing is trimmed.
                        if (verifiableView.getGlobalVisibleRect(rect)) {
                            rect
                                .apply {
                                    // Shrinks the visible part by the allowed overflow on each
                                    // side; VISIBLE if what remains overlaps screenRectangle at
                                    // all.
                                    left += rectWidthReducer(this@run, leftPercent)
                                    top += rectHeightReducer(this@run, topPercent)
                                    right -= rectWidthReducer(this@run, rightPercent)
                                    bottom -= rectHeightReducer(this@run, bottomPercent)
                                }
                                .intersect(screenRectangle)
                                .let { if (it) VisibilityState.VISIBLE else VisibilityState.INVISIBLE }
                        } else VisibilityState.INVISIBLE
                    }
                }
            }

    /**
     * Метод, обозначающий, что нужно проверить состояние [Parameters.verifiableView]
     * и обновить состояние в [_visibilityStateFlow] в зависимости от результата проверки
     */
    fun checkVisibility() {
        _visibilityStateFlow.value = isVisibleOnScreen()
    }

    /**
     * [StateFlow] с [VisibilityState]
     */
    val visibilityStateFlow: StateFlow<VisibilityState>
        get() = _visibilityStateFlow

    /**
     * Метод для переназначения [Parameters.screenRectangle]
     */
    fun updateScreenRectangle(screen: Rect) {
        // Takes effect at the next checkVisibility call or root layout change; the state is not
        // recomputed here.
        this@ViewVisibilityObserver.parameters = parameters.copy(screenRectangle = screen)
    }
}

/**
 * The whole display, in pixels.
 */
fun screenSize(): Rect =
    Resources.getSystem().displayMetrics.let { Rect(0, 0, it.widthPixels, it.heightPixels) }
