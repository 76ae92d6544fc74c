package com.beldelor.hellobelly.utils.ar

import com.google.ar.sceneform.Node
import com.google.ar.sceneform.ux.BaseTransformationController
import com.google.ar.sceneform.ux.TransformableNode
import com.google.ar.sceneform.ux.TransformationSystem

/**
 * A transformable node whose child model can also be raised or lowered with a two-finger drag.
 * [raisedNode] is the model inside this node; its height above the anchor stays between 0 and
 * [MAX_HEIGHT] metres.
 */
class RaiseTransformableNode(
    transformationSystem: TransformationSystem?,
    twoFingerDragGestureRecognizer: TwoFingerDragGestureRecognizer?,
    private val raisedNode: Node
) : TransformableNode(transformationSystem) {

    init {
        if (twoFingerDragGestureRecognizer != null) {
            addTransformationController(RaiseController(this, twoFingerDragGestureRecognizer))
        }
    }

    private inner class RaiseController(
        node: RaiseTransformableNode,
        recognizer: TwoFingerDragGestureRecognizer
    ) : BaseTransformationController<TwoFingerDragGestureRecognizer.TwoFingerDragGesture>(node, recognizer) {

        override fun canStartTransformation(gesture: TwoFingerDragGestureRecognizer.TwoFingerDragGesture): Boolean =
            isSelected

        override fun onContinueTransformation(gesture: TwoFingerDragGestureRecognizer.TwoFingerDragGesture) {
            // Dragging up the screen (negative delta) raises the model.
            val inches = gesture.pixelsToInches(gesture.deltaY)
            val position = raisedNode.localPosition
            position.y = (position.y - inches * METRES_PER_INCH).coerceIn(0f, MAX_HEIGHT)
            raisedNode.localPosition = position
        }

        override fun onEndTransformation(gesture: TwoFingerDragGestureRecognizer.TwoFingerDragGesture) {}
    }

    private companion object {
        const val METRES_PER_INCH = 0.25f
        const val MAX_HEIGHT = 2f
    }
}
