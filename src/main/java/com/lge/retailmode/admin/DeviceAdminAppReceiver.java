package com.lge.retailmode.admin;

import android.app.admin.DeviceAdminReceiver;

/**
 * The app's device admin component. The host enables it from the manifest; DevicePolicy names it
 * as the admin in its calls.
 */
public class DeviceAdminAppReceiver extends DeviceAdminReceiver {
}
