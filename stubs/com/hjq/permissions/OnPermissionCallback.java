// Stand-in for the XXPermissions library's result callback (method names as the app calls them):
// a = denied(permissions, permanently), b = granted(permissions, allGranted).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void a(List<String> permissions, boolean permanently);

    void b(List<String> permissions, boolean allGranted);
}
