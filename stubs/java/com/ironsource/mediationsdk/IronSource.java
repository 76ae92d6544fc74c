/* Stand-in for the IronSource mediation SDK (not served by Maven Central): its lifecycle hooks, which do nothing here. */
package com.ironsource.mediationsdk;

import android.app.Activity;

public final class IronSource {
    private IronSource() {}

    public static void onResume(Activity activity) {}

    public static void onPause(Activity activity) {}
}
