package com.dalvenor.base_lib.activity

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import app.core.base.callback.PermissionCallback
import app.core.base.util.PermissionUtil
import com.dalvenor.base_lib.R
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

class PermissionRequestActivity : Activity() {
    private var permissions: Array<String>? = null
    private var requestCode = 0
    private fun requestPermissionsIfNeeded(permissions: Array<String>) {
        if (PermissionUtil.arePermissionsGranted(this, *permissions)) {
            // If every permission is already granted, no dialog is shown: the callback fires at
            // once and the screen closes.
            if (callback != null) callback!!.onGranted()
            // The callback is a static field and can fire only once; clearing it drops the
            // caller's reference.
            callback = null
            finish()
            overridePendingTransition(0, 0) // remove enter/exit animation
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_permission)
        ImmersionBar.with(this).navigationBarDarkIcon(false).navigationBarEnable(true)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .init()
        val extras = intent.extras
        if (null != extras) {
            permissions = extras.getStringArray(KEY_PERMISSIONS)
            requestCode = extras.getInt(KEY_REQUEST_CODE, 0)
        }
        // With no permissions given, the screen closes and no callback method is called.
        if (permissions == null || permissions!!.isEmpty()) {
            finish() // nothing to do
            return
        }
        requestPermissionsIfNeeded(permissions!!)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (PermissionUtil.areAllResultsGranted(*grantResults)) {
            callback?.onGranted()
        } else if (!PermissionUtil.shouldShowRationale(this, *permissions)) {
            // Results are paired with permissions by index below, which needs both arrays to be
            // the same length.
            if (permissions.size != grantResults.size) {
                return
            }
            val denyPermissions = ArrayList<String>()
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    denyPermissions.add(permissions[i])
                }
            }
            callback?.onDenied(requestCode, denyPermissions)
        } else {
            callback?.onRationale(requestCode)
        }
        callback = null
        finish()
        overridePendingTransition(0, 0) // remove enter/exit animation
    }

    companion object {
        const val KEY_PERMISSIONS = "permission_key"
        const val KEY_REQUEST_CODE = "request_code"
        /**
         * Set this before starting the activity. It is cleared after any result, so each request
         * needs its own callback.
         */
        var callback: PermissionCallback? = null
    }
}
