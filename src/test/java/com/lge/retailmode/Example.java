/*
 * Runs three sections in one Robolectric test and prints each result. It parses the document named
 * by the content property and exports it again. It uses DevicePolicy before and after the shadow
 * manager names the app device owner. It then sends a round of IAutoPackageManager calls through a
 * binder proxy to InstallServiceStandIn and lists what that service recorded. The sections share
 * only the Application and the two properties, and a malformed document is reported without
 * stopping the later sections.
 */
package com.lge.retailmode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lge.lginstallservies.InstallServiceStandIn;
import com.lge.lginstallservies.aidl.IAutoPackageManager;
import com.lge.retailmode.admin.DeviceAdminAppReceiver;
import com.lge.retailmode.admin.DevicePolicy;
import com.lge.retailmode.content.ContentData;
import com.lge.retailmode.content.ContentDocument;
import com.lge.retailmode.content.ModelData;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDevicePolicyManager;

/**
 * Runs each job the way the app does, on -Dcontent=<content document> and -Dapp=<package name>:
 * mvn -q test -Dtest=Example -Dcontent=... -Dapp=... It prints what it does and asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        // Without -Dcontent, getProperty returns null and new File throws NullPointerException
        // before anything is printed.
        File contentFile = new File(System.getProperty("content"));
        String app = System.getProperty("app");
        Application context = RuntimeEnvironment.getApplication();

        System.out.println("== Content document " + contentFile);
        try {
            // An unreadable file throws IOException, which is not caught here and ends the run.
            ContentDocument doc = new ContentDocument(new String(Files.readAllBytes(contentFile.toPath()), "UTF-8"));
            for (Map.Entry<String, List<ModelData>> group : doc.models.entrySet()) {
                System.out.println("model " + group.getKey());
                for (ModelData m : group.getValue()) {
                    // Keys that a model entry leaves out print as null, or as
                    // ModelData.UNKNOWN_REGION for the region.
                    System.out.println("  region " + m.regionId + ", op " + m.operator + ", lang " + m.lang + ", advanced "
                            + m.advanced + ", mccmnc " + m.mccmnc + ", content " + m.contentId);
                }
            }
            for (Map.Entry<Integer, ContentData> entry : doc.content.entrySet()) {
                ContentData c = entry.getValue();
                System.out.println("content " + entry.getKey() + ": " + c.name + ", " + c.size + " bytes, version " + c.version
                        + ", " + c.url + ", retail " + c.retailId);
            }
            doc.retail.forEach((id, r) -> System.out.println("retail " + id + ": " + r.url + ", " + r.size + " bytes"));
            System.out.println("regions " + doc.region);
            System.out.println("languages " + doc.language);
            System.out.println("export " + doc.exportToJSON().toString(2));
        } catch (JSONException e) {
            // A missing required key, such as the top-level lang, also ends up here.
            System.out.println("not a content document: " + e.getMessage());
        }

        System.out.println("== Device policy");
        DevicePolicy policy = new DevicePolicy(context);
        // Prints false here, and the enableSystemApp below is refused with SecurityException, as
        // DevicePolicyTest expects.
        System.out.println("device owner: " + policy.isDeviceOwner(context));
        try {
            policy.enableSystemApp(app);
        } catch (SecurityException e) {
            System.out.println("enableSystemApp refused: " + e.getMessage());
        }
        // The host's part, as `dpm set-device-owner` would do it.
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(context, DeviceAdminAppReceiver.class);
        ShadowDevicePolicyManager host = shadowOf(dpm);
        host.setDeviceOwner(admin);
        System.out.println("set device owner " + admin.flattenToShortString() + "; device owner: " + policy.isDeviceOwner(context));
        policy.enableSystemApp(app);
        // wasSystemAppEnabled reads the shadow's own record, so true means the call reached the
        // manager for this package.
        System.out.println("enableSystemApp: " + app + " enabled " + host.wasSystemAppEnabled(app));
        policy.grantPermission();
        System.out.println("grantPermission: permission policy " + dpm.getPermissionPolicy(admin)
                + " (auto grant is " + DevicePolicyManager.PERMISSION_POLICY_AUTO_GRANT + ")");
        policy.wipeData();
        // Counts wipeData calls on this shadow; the one call here gives 1.
        System.out.println("wipeData: wipes " + host.getWipeCalledTimes());
        policy.rebootDevice();
        System.out.println("rebootDevice: handed on (the host records no reboot)");

        System.out.println("== Install service");
        // A separate service with version 1 and name "1.0", whose call list and usage counts start
        // empty.
        InstallServiceStandIn service = new InstallServiceStandIn(1, "1.0");
        IAutoPackageManager manager = IAutoPackageManager.Stub.asInterface(service.remoteBinder());
        // The apk need not exist: installPackage here only records the Uri and counts no name.
        manager.installPackage("example", Uri.fromFile(new File("/data/local/tmp/" + app + ".apk")), 0, null, 0,
                context.getPackageName(), true);
        // Prints false: nothing has counted app yet, and this call counts it.
        System.out.println("installExistingPackage: " + manager.installExistingPackage(null, app));
        manager.deletePackage("example", app, 0, null, 0);
        manager.setApplicationEnabledSetting(app, PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
        manager.clearApplicationUserData(app);
        manager.forceStopPackage(app);
        manager.setDefaultApp("android.app.role.BROWSER", new Intent(Intent.ACTION_VIEW).setPackage(app));
        manager.rebootDevice("example");
        System.out.println("version " + manager.getVersionCode() + " " + manager.getVersionName());
        System.out.println("os.arch " + manager.getSystemProperty("os.arch"));
        // installExistingPackage, deletePackage, setApplicationEnabledSetting,
        // clearApplicationUserData and forceStopPackage each counted app once, so it maps to 5;
        // setDefaultApp and rebootDevice count nothing.
        System.out.println("usage " + manager.getAllPackageUsageStats());
        // The content file was read above, so it exists and this prints 1; the ".missing" name
        // below prints 0.
        System.out.println("rights of " + contentFile + ": " + manager.isValidRightment(Uri.fromFile(contentFile)));
        File missing = new File(contentFile.getPath() + ".missing");
        System.out.println("rights of " + missing + ": " + manager.isValidRightment(Uri.fromFile(missing)));
        System.out.println("calls received:");
        // One line per call in the order sent, queries included, each as the name followed by the
        // arguments.
        service.calls.forEach(call -> System.out.println("  " + call));
    }
}
