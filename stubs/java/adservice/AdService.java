/*
 * Stand-in for the ad networks' servers (Google Ad Manager, Yandex Mobile Ads, Pangle), which
 * cannot be reached here. The stand-in SDKs in stubs/java ask it for every ad: a load is answered
 * on the main thread a moment later (as over a network), and it succeeds unless its ad unit is in
 * `failing`, when it fails with no fill. The targeting of each ad unit's last request is kept.
 */
package adservice;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class AdService {
    /** Ad units whose loads fail with no fill. */
    public static final Set<String> failing = ConcurrentHashMap.newKeySet();
    /** The targeting of each ad unit's last request. */
    public static final Map<String, Map<String, String>> targeting = new ConcurrentHashMap<>();
    /** How long an answer or a step of a shown ad takes, in milliseconds of the main looper's clock. */
    public static final long MOMENT = 100;

    private AdService() {}

    /** Answers a load of adUnit: onLoaded, or onFailed when the unit is failing. */
    public static void load(String adUnit, Map<String, String> requestTargeting, Runnable onLoaded, Runnable onFailed) {
        targeting.put(String.valueOf(adUnit), requestTargeting == null ? Collections.emptyMap() : requestTargeting);
        new Handler(Looper.getMainLooper()).postDelayed(failing.contains(adUnit) ? onFailed : onLoaded, MOMENT);
    }

    /** A full-screen ad played to its end: each step runs on the main thread, a moment after the one before. */
    public static void play(Runnable... steps) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < steps.length; i++) {
            handler.postDelayed(steps[i], MOMENT * (i + 1));
        }
    }
}
