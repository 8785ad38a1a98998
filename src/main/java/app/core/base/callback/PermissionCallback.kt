/*
 * Callbacks for a permission request's result: granted, denied permissions, or rationale needed.
 */
package app.core.base.callback

interface PermissionCallback {
    fun onGranted()

    fun onDenied(requestCode: Int, deniedPermissions: List<String>)

    fun onRationale(requestCode: Int)
}
