/*
 * Event keyed by sound category rather than sound id, so subscribers filter by category.
 */
package com.beldelor.hellobelly.rxbus

class SoundMoveEvent(var soundId: Long, soundCategory: String) : IdRxEvent<String> {
    override val id: String = soundCategory
}
