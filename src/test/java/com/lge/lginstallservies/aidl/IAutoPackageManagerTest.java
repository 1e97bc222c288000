/*
 * Checks under Robolectric that calls made through an IAutoPackageManager proxy reach
 * InstallServiceStandIn with every argument intact, and that its answers come back. The service
 * appends one list per call to calls, with the method name first and the arguments after, and the
 * tests compare those lists by index. JUnit builds a new instance for each test, so each test
 * starts with an empty list and no counted names.
 */
package com.lge.lginstallservies.aidl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;

import com.lge.lginstallservies.InstallServiceStandIn;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IAutoPackageManagerTest {
    private final InstallServiceStandIn service = new InstallServiceStandIn(42, "4.2");
    /**
     * remoteBinder attaches no interface, so asInterface finds no local object and hands back a
     * Proxy; this is what forces every call through a Parcel.
     */
    private final IAutoPackageManager proxy = IAutoPackageManager.Stub.asInterface(service.remoteBinder());
    /**
     * Read back in the same process, this binder maps to this very object, so the recorded lists
     * can hold it and compare it by identity.
     */
    private final IAutoPackageObserver observer = new IAutoPackageObserver.Stub() {};
    private final Uri apk = Uri.parse("file:///data/app/demo.apk");

    private List<Object> call(int index) {
        return service.calls.get(index);
    }

    @Test
    public void installCallsArriveWithEveryArgumentInOrder() throws Exception {
        assertFalse(proxy instanceof IAutoPackageManager.Stub);

        proxy.installPackage("k1", apk, 2, observer, 10, "com.installer", true);
        proxy.installPackageNotiOption("k2", null, 4, null, 11, "com.installer", false, true);
        proxy.installPackageBootOption("k3", apk, 8, observer, 12, "com.boot", false, true, false);
        proxy.installSystemPackage(apk, 16, observer, 13, "com.system", true, false);
        Uri[] parts = {apk, null};
        proxy.installDependencyApps("k4", apk, new String[] {"com.a", "com.b"}, parts, observer);
        // installExistingPackage returns whether the name was counted before: the first call
        // returns false and counts the name itself, so the second returns true; forceStopPackage
        // between them counts it once more.
        assertFalse(proxy.installExistingPackage(observer, "com.demo"));
        proxy.forceStopPackage("com.demo");
        assertTrue(proxy.installExistingPackage(observer, "com.demo"));

        assertEquals(Arrays.asList("installPackage", "k1", apk, 2, observer, 10, "com.installer", true), call(0));
        assertEquals(Arrays.asList("installPackageNotiOption", "k2", null, 4, null, 11, "com.installer", false, true), call(1));
        assertEquals(Arrays.asList("installPackageBootOption", "k3", apk, 8, observer, 12, "com.boot", false, true, false), call(2));
        assertEquals(Arrays.asList("installSystemPackage", apk, 16, observer, 13, "com.system", true, false), call(3));
        // List.equals compares arrays by reference, so this call is checked in pieces, with
        // assertArrayEquals for the two arrays.
        List<Object> dependency = call(4);
        assertEquals(Arrays.asList("installDependencyApps", "k4", apk), dependency.subList(0, 3));
        assertArrayEquals(new String[] {"com.a", "com.b"}, (String[]) dependency.get(3));
        assertArrayEquals(parts, (Uri[]) dependency.get(4));
        assertSame(observer, dependency.get(5));
        assertEquals(Arrays.asList("installExistingPackage", observer, "com.demo"), call(5));
    }

    @Test
    public void deleteCallsArriveWhole() throws Exception {
        proxy.deletePackage("k1", "com.demo", 2, observer, 10);
        proxy.deletePackageNotiOption("k2", "com.other", 4, null, 11, true);

        assertEquals(Arrays.asList("deletePackage", "k1", "com.demo", 2, observer, 10), call(0));
        assertEquals(Arrays.asList("deletePackageNotiOption", "k2", "com.other", 4, null, 11, true), call(1));
    }

    @Test
    public void queriesReturnTheServiceAnswers() throws Exception {
        // A real file is needed: InstallServiceStandIn answers isValidRightment with 1 only for a
        // file Uri whose path exists, and with 0 for the same path with ".missing" appended.
        File existing = File.createTempFile("rights", ".apk");
        existing.deleteOnExit();
        ILGPackageSizeObserver sizeObserver = new ILGPackageSizeObserver.Stub() {};

        assertEquals(42, proxy.getVersionCode());
        assertEquals("4.2", proxy.getVersionName());
        assertEquals(System.getProperty("java.version"), proxy.getSystemProperty("java.version"));
        assertEquals(1, proxy.isValidRightment(Uri.fromFile(existing)));
        assertEquals(0, proxy.isValidRightment(Uri.fromFile(new File(existing.getPath() + ".missing"))));
        proxy.getPakcageSize("com.demo", sizeObserver);
        proxy.clearApplicationUserData("com.demo");
        proxy.forceStopPackage("com.other");
        // Counts per package name: getPakcageSize and clearApplicationUserData give "com.demo" 2,
        // forceStopPackage gives "com.other" 1, and the version, property and rights queries count
        // nothing.
        Map stats = proxy.getAllPackageUsageStats();

        assertEquals(2, stats.size());
        assertEquals(2, stats.get("com.demo"));
        assertEquals(1, stats.get("com.other"));
        // The two version queries, getSystemProperty and both isValidRightment calls take indices
        // 0 to 4, so getPakcageSize is call(5).
        assertEquals(Arrays.asList("getPakcageSize", "com.demo", sizeObserver), call(5));
    }

    @Test
    public void manageCallsArriveWhole() throws Exception {
        ILGPackageDataObserver dataObserver = new ILGPackageDataObserver.Stub() {};
        // Intent does not override equals, so the recorded Intent is checked below with
        // filterEquals, which compares action, data, component and categories but ignores extras.
        Intent browser = new Intent(Intent.ACTION_VIEW).setComponent(new ComponentName("com.demo", "com.demo.Browser"));

        proxy.setApplicationEnabledSetting("com.demo", 2);
        proxy.clearApplicationUserData("com.demo");
        proxy.clearAppUserData("com.demo", dataObserver);
        proxy.clearPackagePreferredActivities("com.demo");
        proxy.forceStopPackage("com.demo");
        proxy.setDefaultApp("android.app.role.BROWSER", browser);
        proxy.rebootDevice("retail reset");

        assertEquals(Arrays.asList("setApplicationEnabledSetting", "com.demo", 2), call(0));
        assertEquals(Arrays.asList("clearApplicationUserData", "com.demo"), call(1));
        assertEquals(Arrays.asList("clearAppUserData", "com.demo", dataObserver), call(2));
        assertEquals(Arrays.asList("clearPackagePreferredActivities", "com.demo"), call(3));
        assertEquals(Arrays.asList("forceStopPackage", "com.demo"), call(4));
        assertEquals("android.app.role.BROWSER", call(5).get(1));
        assertTrue(browser.filterEquals((Intent) call(5).get(2)));
        assertEquals(Arrays.asList("rebootDevice", "retail reset"), call(6));
    }

    @Test
    public void binderRules() throws Exception {
        // asInterface of null is null, and asInterface of the service object itself, a Stub, is
        // that same object with no Proxy around it.
        assertNull(IAutoPackageManager.Stub.asInterface(null));
        assertSame(service, IAutoPackageManager.Stub.asInterface(service));
        assertSame(observer, IAutoPackageObserver.Stub.asInterface(observer.asBinder()));

        IBinder remote = service.remoteBinder();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        assertTrue(remote.transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0));
        assertEquals("com.lge.lginstallservies.aidl.IAutoPackageManager", reply.readString());

        Parcel foreign = Parcel.obtain();
        Parcel refusal = Parcel.obtain();
        // A token naming another interface: the test expects the Stub to refuse it with a
        // SecurityException written into the reply, so that readException raises it, and expects
        // no call to be recorded.
        foreign.writeInterfaceToken("com.example.IOther");
        remote.transact(IAutoPackageManager.Stub.TRANSACTION_getVersionCode, foreign, refusal, 0);
        assertThrows(SecurityException.class, refusal::readException);
        assertTrue(service.calls.isEmpty());

        // The test expects LAST_CALL_TRANSACTION to match no method of the Stub, so transact
        // reports false.
        assertFalse(remote.transact(IBinder.LAST_CALL_TRANSACTION, data, reply, 0));
    }
}
