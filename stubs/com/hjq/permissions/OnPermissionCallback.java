// Stand-in for the XXPermissions library's result callback.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onDenied(List<String> permissions, boolean permanently);

    void onGranted(List<String> permissions, boolean allGranted);
}
