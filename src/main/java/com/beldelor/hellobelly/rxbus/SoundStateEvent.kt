/*
 * Id-keyed event with a sound's playing flag and its optional duration.
 */
package com.beldelor.hellobelly.rxbus

class SoundStateEvent(override val id: Long, var isPlaying: Boolean, var duration: Long?) : IdRxEvent<Long>
