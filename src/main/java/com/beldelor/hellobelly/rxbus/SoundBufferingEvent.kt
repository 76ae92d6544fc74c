/*
 * Id-keyed event reporting whether the sound with that id is buffering.
 */
package com.beldelor.hellobelly.rxbus

class SoundBufferingEvent(override val id: Long, val buffering: Boolean) : IdRxEvent<Long>
