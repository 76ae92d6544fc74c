/*
 * Plain bus event pairing a sound id with a required time.
 */
package com.beldelor.hellobelly.rxbus

class UpdateTimerAudioActionEvent(val soundId: Long, val time: Long) : RxEvent
