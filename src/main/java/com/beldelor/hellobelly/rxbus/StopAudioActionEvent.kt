/*
 * Plain bus event naming the id of the sound to stop.
 */
package com.beldelor.hellobelly.rxbus

class StopAudioActionEvent(val soundId: Long) : RxEvent
