/*
 * Id-filtered bus event keyed by sound id, with an optional time.
 */
package com.beldelor.hellobelly.rxbus

class AudioTimerEvent(val soundId: Long, val time: Long?) : IdRxEvent<Long> {
    override val id: Long = soundId
}
