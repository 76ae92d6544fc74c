/*
 * Sticky playing state of one sound, not id-filtered and valid until isValid is cleared.
 */
package com.beldelor.hellobelly.rxbus

class SoundStateStickyEvent(var soundId: Long, var isPlaying: Boolean) : RxStickyEvent {
    override var isValid: Boolean = true
}
