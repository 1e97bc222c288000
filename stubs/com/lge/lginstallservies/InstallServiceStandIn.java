/*
 * Stand-in for the device's install service, the privileged system app that serves
 * IAutoPackageManager. The real service is another program of the device and is not rebuilt here:
 * this one installs, removes and changes nothing. It records each call as it arrived and answers
 * from what it holds.
 */
package com.lge.lginstallservies;

import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.lge.lginstallservies.aidl.IAutoPackageManager;
import com.lge.lginstallservies.aidl.IAutoPackageObserver;
import com.lge.lginstallservies.aidl.ILGPackageDataObserver;
import com.lge.lginstallservies.aidl.ILGPackageSizeObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstallServiceStandIn extends IAutoPackageManager.Stub {

	/** Each call received, in order: the method's name, then its arguments as they arrived. */
	public final List<List<Object>> calls = new ArrayList<>();

	private final Map<String, Integer> mUsage = new HashMap<>();
	private final int mVersionCode;
	private final String mVersionName;

	public InstallServiceStandIn(int aVersionCode, String aVersionName) {
		mVersionCode = aVersionCode;
		mVersionName = aVersionName;
	}

	/**
	 * Stands in for the binder driver between two processes: this binder attaches no interface,
	 * so asInterface wraps it in a Proxy, and each transaction is forwarded to this service.
	 */
	public IBinder remoteBinder() {
		return new Binder() {
			@Override
			protected boolean onTransact(int aCode, Parcel aData, Parcel aReply, int aFlags) throws RemoteException {
				return InstallServiceStandIn.this.transact(aCode, aData, aReply, aFlags);
			}
		};
	}

	private void record(String aMethod, Object... aArgs) {
		List<Object> call = new ArrayList<>();
		call.add(aMethod);
		call.addAll(Arrays.asList(aArgs));
		calls.add(call);
	}

	private void named(String aPackageName) {
		mUsage.merge(aPackageName, 1, Integer::sum);
	}

	@Override
	public void installPackageNotiOption(String aKey, Uri aUriPackage, int aFlag, IAutoPackageObserver aAutoPackageObserver,
			int aUserId, String aInstallerPackageName, boolean aIsOverwrite, boolean isNotify) {
		record("installPackageNotiOption", aKey, aUriPackage, aFlag, aAutoPackageObserver, aUserId, aInstallerPackageName, aIsOverwrite, isNotify);
	}

	@Override
	public void installPackage(String aKey, Uri aUriPackage, int aFlag, IAutoPackageObserver aAutoPackageObserver,
			int aUserId, String aInstallerPackageName, boolean aIsOverwrite) {
		record("installPackage", aKey, aUriPackage, aFlag, aAutoPackageObserver, aUserId, aInstallerPackageName, aIsOverwrite);
	}

	@Override
	public void deletePackageNotiOption(String aKey, String aPackageName, int aFlag, IAutoPackageObserver observer,
			int aUserId, boolean isNotify) {
		record("deletePackageNotiOption", aKey, aPackageName, aFlag, observer, aUserId, isNotify);
		named(aPackageName);
	}

	@Override
	public void deletePackage(String aKey, String aPackageName, int aFlag, IAutoPackageObserver observer, int aUserId) {
		record("deletePackage", aKey, aPackageName, aFlag, observer, aUserId);
		named(aPackageName);
	}

	@Override
	public int getVersionCode() {
		record("getVersionCode");
		return mVersionCode;
	}

	@Override
	public String getVersionName() {
		record("getVersionName");
		return mVersionName;
	}

	@Override
	public void setApplicationEnabledSetting(String aPackageName, int aNewState) {
		record("setApplicationEnabledSetting", aPackageName, aNewState);
		named(aPackageName);
	}

	@Override
	public void clearApplicationUserData(String aPackageName) {
		record("clearApplicationUserData", aPackageName);
		named(aPackageName);
	}

	@Override
	public String getSystemProperty(String aKey) {
		record("getSystemProperty", aKey);
		return System.getProperty(aKey);
	}

	@Override
	public void installSystemPackage(Uri aUriPackage, int aFlag, IAutoPackageObserver aAutoPackageObserver,
			int aUserId, String aInstallerPackageName, boolean aIsOverwrite, boolean isNotify) {
		record("installSystemPackage", aUriPackage, aFlag, aAutoPackageObserver, aUserId, aInstallerPackageName, aIsOverwrite, isNotify);
	}

	@Override
	public void getPakcageSize(String aPackageName, ILGPackageSizeObserver lgPakcageSizeObserver) {
		record("getPakcageSize", aPackageName, lgPakcageSizeObserver);
		named(aPackageName);
	}

	@Override
	public void installPackageBootOption(String aKey, Uri aUriPackage, int aFlag,
			IAutoPackageObserver aAutoPackageObserver, int aUserId, String aInstallerPackageName, boolean aIsOverwrite,
			boolean aBootInstallFlag, boolean isNotify) {
		record("installPackageBootOption", aKey, aUriPackage, aFlag, aAutoPackageObserver, aUserId, aInstallerPackageName,
				aIsOverwrite, aBootInstallFlag, isNotify);
	}

	@Override
	public void setDefaultApp(String aRole, Intent aComponentIntent) {
		record("setDefaultApp", aRole, aComponentIntent);
	}

	@Override
	public Map getAllPackageUsageStats() {
		record("getAllPackageUsageStats");
		return new HashMap<>(mUsage);
	}

	@Override
	public void clearPackagePreferredActivities(String aPackageName) {
		record("clearPackagePreferredActivities", aPackageName);
		named(aPackageName);
	}

	@Override
	public void installDependencyApps(String aKey, Uri aUriPackage, String[] aStrArr, Uri[] aStrUriArr, IAutoPackageObserver aObserver) {
		record("installDependencyApps", aKey, aUriPackage, aStrArr, aStrUriArr, aObserver);
	}

	@Override
	public void forceStopPackage(String aPackageName) {
		record("forceStopPackage", aPackageName);
		named(aPackageName);
	}

	@Override
	public int isValidRightment(Uri aUriPackage) {
		record("isValidRightment", aUriPackage);
		return aUriPackage != null && "file".equals(aUriPackage.getScheme()) && new File(aUriPackage.getPath()).exists() ? 1 : 0;
	}

	@Override
	public void rebootDevice(String aReason) {
		record("rebootDevice", aReason);
	}

	@Override
	public boolean installExistingPackage(IAutoPackageObserver aObserver, String aPackageName) {
		record("installExistingPackage", aObserver, aPackageName);
		boolean known = mUsage.containsKey(aPackageName);
		named(aPackageName);
		return known;
	}

	@Override
	public void clearAppUserData(String aPackageName, ILGPackageDataObserver aPakcageDataObserver) {
		record("clearAppUserData", aPackageName, aPakcageDataObserver);
		named(aPackageName);
	}
}
