// Stand-in for the XXPermissions library. A request that is not yet granted opens the system
// screen for it and checks again once the requesting activity is resumed.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds a permission request and, rather than receiving a permission result the way XXPermissions
 * does through its own hidden fragment, checks each permission again when the requesting activity
 * next resumes and reports the outcome then.
 */
public final class XXPermissions {

    private static final int REQUEST_CODE = 1025;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /** True when every permission is granted. */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's details page in the system settings. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        // The permissions argument is ignored here: this stub always opens the app's details page,
        // while XXPermissions opens the settings screen that fits the given permissions, such as
        // the overlay screen.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }

    public void request(OnPermissionCallback callback) {
        final List<String> requested = new ArrayList<>(permissions);
        final List<String> denied = denied(context, requested);
        if (denied.isEmpty()) {
            callback.onGranted(requested, true);
            return;
        }
        final Activity activity = findActivity(context);
        activity.getApplication().registerActivityLifecycleCallbacks(
                new ReturnWatcher(activity, requested, callback));
        // With the overlay permission denied, only its screen opens and the other denied runtime
        // permissions are not asked for in this request; on return they are reported denied.
        if (denied.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        } else {
            activity.requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    private static boolean isPermissionGranted(Context context, String permission) {
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private static List<String> denied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalArgumentException("a permission request needs an Activity context");
    }

    /** Reports the outcome once, when the requesting activity comes back to the front. */
    private static final class ReturnWatcher implements Application.ActivityLifecycleCallbacks {

        private final Activity activity;
        private final List<String> requested;
        private final OnPermissionCallback callback;

        ReturnWatcher(Activity activity, List<String> requested, OnPermissionCallback callback) {
            this.activity = activity;
            this.requested = requested;
            this.callback = callback;
        }

        @Override
        public void onActivityResumed(Activity resumed) {
            if (resumed != activity) {
                return;
            }
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            List<String> denied = denied(activity, requested);
            if (denied.isEmpty()) {
                callback.onGranted(requested, true);
                return;
            }
            List<String> granted = new ArrayList<>(requested);
            granted.removeAll(denied);
            if (!granted.isEmpty()) {
                callback.onGranted(granted, false);
            }
            callback.onDenied(denied, isPermanent(denied));
        }

        /** Special screens are always reported permanent; a runtime permission is when the
         * system would no longer show its rationale (the user chose "don't ask again"). */
        private boolean isPermanent(List<String> denied) {
            for (String permission : denied) {
                if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                        || !activity.shouldShowRequestPermissionRationale(permission)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onActivityDestroyed(Activity destroyed) {
            if (destroyed == activity) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }
}
