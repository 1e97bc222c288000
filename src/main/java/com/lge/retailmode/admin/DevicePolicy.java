/*
 * Wraps the system DevicePolicyManager, using this app's DeviceAdminAppReceiver as the admin
 * component for calls that take one. It exposes enabling a system app, a device-owner check,
 * automatic permission granting, a data wipe and a reboot.
 */
package com.lge.retailmode.admin;

import android.annotation.TargetApi;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

public class DevicePolicy {
    private DevicePolicyManager mDpm;
    private final ComponentName mAdmin;

    public DevicePolicy(Context context) {
        mDpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        mAdmin = new ComponentName(context, DeviceAdminAppReceiver.class);
    }

    public void enableSystemApp(String packageName) {
        mDpm.enableSystemApp(mAdmin, packageName);
    }

    /**
     * The check goes by the package name of the given context rather than by mAdmin, so pass this
     * app's own context.
     */
    public boolean isDeviceOwner(Context context) {
        return mDpm.isDeviceOwnerApp(context.getPackageName());
    }

    @TargetApi(Build.VERSION_CODES.O)
    public void grantPermission() {
        // Below Android O the call is skipped silently and no error is raised.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            mDpm.setPermissionPolicy(mAdmin, DevicePolicyManager.PERMISSION_POLICY_AUTO_GRANT);
    }

    @TargetApi(Build.VERSION_CODES.P)
    public void wipeData() {
        // The combined flags also clear factory-reset-protection data and external storage, in
        // addition to the normal wipe.
        mDpm.wipeData(DevicePolicyManager.WIPE_RESET_PROTECTION_DATA | DevicePolicyManager.WIPE_EXTERNAL_STORAGE);
    }

    @TargetApi(Build.VERSION_CODES.O)
    public void rebootDevice() {
        // As with grantPermission, devices below O simply do nothing here.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            mDpm.reboot(mAdmin);
    }
}
