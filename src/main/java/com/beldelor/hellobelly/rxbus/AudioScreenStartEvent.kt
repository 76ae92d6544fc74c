/*
 * Plain bus event carrying only the id of a sound.
 */
package com.beldelor.hellobelly.rxbus

class AudioScreenStartEvent(val soundId: Long) : RxEvent
