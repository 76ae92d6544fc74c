// Stand-in for florent37's RuntimePermission (com.github.florent37:runtime-permission), which the
// registry does not serve. It asks through the platform's own permission API: the permissions
// already held are answered at once; the others are requested by a headless fragment, whose
// onRequestPermissionsResult sorts them into accepted, denied and denied forever (denied with no
// rationale to show). Under Robolectric the held permissions are those its shadow grants.
package com.github.florent37.runtimepermission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RuntimePermission {
    public interface ResponseCallback {
        void onResponse(PermissionResult result);
    }

    private static final String TAG = "TAG_PERMISSION_FRAGMENT";

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();
    private final List<ResponseCallback> responseCallbacks = new ArrayList<>();
    private final List<ResponseCallback> acceptedCallbacks = new ArrayList<>();
    private final List<ResponseCallback> deniedCallbacks = new ArrayList<>();

    private RuntimePermission(FragmentActivity activity) {
        this.activity = activity;
    }

    public static RuntimePermission askPermission(FragmentActivity activity, String... permissions) {
        return new RuntimePermission(activity).request(permissions);
    }

    public static RuntimePermission askPermission(Fragment fragment, String... permissions) {
        return askPermission(fragment.requireActivity(), permissions);
    }

    public RuntimePermission request(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public RuntimePermission onResponse(ResponseCallback callback) {
        if (callback != null) responseCallbacks.add(callback);
        return this;
    }

    public RuntimePermission onAccepted(ResponseCallback callback) {
        if (callback != null) acceptedCallbacks.add(callback);
        return this;
    }

    public RuntimePermission onDenied(ResponseCallback callback) {
        if (callback != null) deniedCallbacks.add(callback);
        return this;
    }

    public void ask() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onReceivedPermissionResult(permissions, new ArrayList<>(), new ArrayList<>());
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionFragment old = (PermissionFragment) manager.findFragmentByTag(TAG);
        if (old != null) manager.beginTransaction().remove(old).commitNowAllowingStateLoss();
        PermissionFragment fragment = new PermissionFragment();
        fragment.owner = this;
        fragment.permissions = missing.toArray(new String[0]);
        manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    public void goToSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    void onReceivedPermissionResult(List<String> accepted, List<String> foreverDenied, List<String> denied) {
        PermissionResult result = new PermissionResult(this, accepted, foreverDenied, denied);
        for (ResponseCallback callback : responseCallbacks) callback.onResponse(result);
        List<ResponseCallback> callbacks = result.isAccepted() ? acceptedCallbacks : deniedCallbacks;
        for (ResponseCallback callback : callbacks) callback.onResponse(result);
    }

    /** The headless fragment that asks the system and hears its answer. */
    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 23000;
        RuntimePermission owner;
        String[] permissions;

        @Override
        public void onResume() {
            super.onResume();
            if (owner != null && permissions != null && permissions.length > 0) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grants) {
            if (requestCode != REQUEST_CODE || owner == null || names.length == 0) return;
            permissions = null;
            List<String> accepted = new ArrayList<>();
            List<String> foreverDenied = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                if (grants[i] == PackageManager.PERMISSION_GRANTED) {
                    accepted.add(names[i]);
                } else if (shouldShowRequestPermissionRationale(names[i])) {
                    denied.add(names[i]);
                } else {
                    foreverDenied.add(names[i]);
                }
            }
            RuntimePermission result = owner;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            result.onReceivedPermissionResult(accepted, foreverDenied, denied);
        }
    }
}
