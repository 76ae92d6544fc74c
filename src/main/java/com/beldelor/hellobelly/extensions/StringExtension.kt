/*
 * Display-text helpers that strip two invisible characters, truncate with an ellipsis, turn hex
 * strings into color ints, and render durations as zero-padded minutes and seconds.
 */
package com.beldelor.hellobelly.extensions

import android.graphics.Color

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Clean the text from the strange white space characters
 * @return Stripped string
 */
fun String.cleanText(): String {
  // Every occurrence of each character is removed; other whitespace is kept.
  var ret = this
  if (ret.contains("\uFEFF")) {
    ret = ret.replace("\uFEFF", "")
  }
  if (ret.contains("\u2028")) {
    ret = ret.replace("\u2028", "")
  }
  return ret
}

/**
 * Duration to readable string
 */
fun Long.durationToString(): String {
  val minutes = TimeUnit.MILLISECONDS.toMinutes(this)
  // Seconds are the remainder after whole minutes, so 125000 ms gives "02:05"; minutes never wrap
  // at an hour, so 3700000 ms gives "61:40".
  val seconds = TimeUnit.MILLISECONDS.toSeconds(this - TimeUnit.MINUTES.toMillis(minutes))
  return String.format(Locale.US, "%02d:%02d", minutes.toInt(), seconds.toInt())
}

/**
 * Ellipsize string
 */
fun String?.ellipsize(length: Int): String? {
  var ret = this
  // Null and strings within the limit come back unchanged; "abcdefgh" with length 6 becomes
  // "abc...", dots included in the six.
  if (ret != null && ret.length > length && ret.length >= 3) {
    ret = ret.substring(0, length - 3) + "..."
  }
  return ret
}

/**
 * Try to parse this as a color string
 */
fun String.parseColor(): Int? {
  // Blank input and any parse failure yield null; "ff0000" gets a "#" prefix first.
  return try {
    if (this.isEmpty() || this.isBlank()) {
      null
    } else {
      if (this.startsWith("#", true)) {
        Color.parseColor(this)
      } else {
        Color.parseColor("#$this")
      }
    }
  } catch (e: Exception) {
    null
  }
}

/**
 * Duration to readable string
 */
fun Float.durationToString(): String {
  // Input is in seconds and the fraction is truncated, so 65.9 gives "01:05".
  val longValue = (this * 1000).toLong()
  val minutes = TimeUnit.MILLISECONDS.toMinutes(longValue)
  val seconds = TimeUnit.MILLISECONDS.toSeconds(longValue - TimeUnit.MINUTES.toMillis(minutes))
  return String.format(Locale.US, "%02d:%02d", minutes.toInt(), seconds.toInt())
}

/**
 * Duration to readable string
 */
fun Double.durationToString(): String {
  val longValue = (this * 1000).toLong()
  val minutes = TimeUnit.MILLISECONDS.toMinutes(longValue)
  val seconds = TimeUnit.MILLISECONDS.toSeconds(longValue - TimeUnit.MINUTES.toMillis(minutes))
  return String.format(Locale.US, "%02d:%02d", minutes.toInt(), seconds.toInt())
}
