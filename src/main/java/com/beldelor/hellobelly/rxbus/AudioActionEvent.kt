/*
 * Plain bus event carrying a play flag, a sound id and an optional time.
 */
package com.beldelor.hellobelly.rxbus

class AudioActionEvent(val play: Boolean, val soundId: Long, val time: Long?) : RxEvent
