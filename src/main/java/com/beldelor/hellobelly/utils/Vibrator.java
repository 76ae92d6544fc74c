/*
 * Gives one short vibration of 100 ms at amplitude 75 when the device has a vibrator, and does
 * nothing otherwise.
 */
package com.beldelor.hellobelly.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;

/**
 * Provides static method
 */
public final class Vibrator {

  public static void vibrate(Context context) {
    vibrateWithAmplitude(context, 100, 75);
  }

  private static void vibrateWithAmplitude(Context context, long duration, long amplitude) {
    android.os.Vibrator v = (android.os.Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    if (v == null || !v.hasVibrator()) {
      return;
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Devices without amplitude control get -1, the platform's default amplitude, instead of 75.
      int amplitudeValue = v.hasAmplitudeControl() ? (int) amplitude : -1;
      v.vibrate(VibrationEffect.createOneShot(duration, amplitudeValue));
    } else {
      //deprecated in API 26
      v.vibrate(duration);
    }
  }

}
