/*
 * Checks DevicePolicy against Robolectric's DevicePolicyManager. It checks that the manifest
 * declares DeviceAdminAppReceiver as the package's device admin, and that calls are refused while
 * the app is not device owner. Once the shadow names the app owner, it checks that each call
 * leaves its mark on the shadow or the manager.
 */
package com.lge.retailmode.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.admin.DeviceAdminInfo;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDevicePolicyManager;

@RunWith(RobolectricTestRunner.class)
public class DevicePolicyTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);

    @Test
    public void hostKnowsTheAppAsDeviceAdmin() throws Exception {
        Intent enabled = new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setPackage(app.getPackageName());
        // GET_META_DATA loads the receiver's metadata, which DeviceAdminInfo needs below to read
        // the admin's policy list.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(enabled, PackageManager.GET_META_DATA);

        assertEquals(1, receivers.size());
        ResolveInfo receiver = receivers.get(0);
        assertEquals(DeviceAdminAppReceiver.class.getName(), receiver.activityInfo.name);
        // The system expects a device admin receiver to require BIND_DEVICE_ADMIN, so that only
        // the system can deliver its broadcasts.
        assertEquals(Manifest.permission.BIND_DEVICE_ADMIN, receiver.activityInfo.permission);
        // The constructor throws if the metadata is absent or unreadable, so reaching usesPolicy
        // already shows that the policy file parses.
        DeviceAdminInfo info = new DeviceAdminInfo(app, receiver);
        assertTrue(info.usesPolicy(DeviceAdminInfo.USES_POLICY_WIPE_DATA));
    }

    @Test
    public void beforeTheAppIsAdminItIsRefused() {
        DevicePolicy policy = new DevicePolicy(app);

        assertFalse(policy.isDeviceOwner(app));
        // A new Application has no device owner, so the manager refuses the call.
        assertThrows(SecurityException.class, () -> policy.enableSystemApp("com.example.browser"));
    }

    @Test
    public void asDeviceOwnerEachCallReachesThePolicyManager() {
        ComponentName admin = new ComponentName(app, DeviceAdminAppReceiver.class);
        ShadowDevicePolicyManager host = shadowOf(dpm);
        host.setDeviceOwner(admin);
        DevicePolicy policy = new DevicePolicy(app);

        assertTrue(policy.isDeviceOwner(app));
        policy.enableSystemApp("com.example.browser");
        assertTrue(host.wasSystemAppEnabled("com.example.browser"));
        policy.grantPermission();
        // Read from the manager for this admin component, so grantPermission must have set
        // auto-grant under it.
        assertEquals(DevicePolicyManager.PERMISSION_POLICY_AUTO_GRANT, dpm.getPermissionPolicy(admin));
        policy.wipeData();
        assertEquals(1, host.getWipeCalledTimes());
    }
}
