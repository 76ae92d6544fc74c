package com.beldelor.hellobelly.utils.ar

import com.google.ar.sceneform.ux.BaseTransformableNode
import com.google.ar.sceneform.ux.SelectionVisualizer

/**
 * Selection visualizer that draws nothing: the placed model is shown without the default footprint
 * ring under it.
 */
class CustomVisualizer : SelectionVisualizer {
    override fun applySelectionVisual(node: BaseTransformableNode) {}

    override fun removeSelectionVisual(node: BaseTransformableNode) {}
}
