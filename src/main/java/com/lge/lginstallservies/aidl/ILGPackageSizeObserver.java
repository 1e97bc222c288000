/*
 * Lets a callback with no methods be passed as a binder: a Stub marks itself under DESCRIPTOR when
 * built, asInterface uses that mark to tell an object of this process from a foreign binder, and
 * Proxy keeps the foreign one for asBinder.
 */
package com.lge.lginstallservies.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A binder callback that IAutoPackageManager carries as a strong binder. It declares no calls of
 * its own; Stub is the receiving side and Proxy wraps a remote binder.
 */
public interface ILGPackageSizeObserver extends IInterface {

	public static abstract class Stub extends Binder implements ILGPackageSizeObserver {

		private static final String DESCRIPTOR = "com.lge.lginstallservies.aidl.ILGPackageSizeObserver";

		public Stub() {
			// Without this registration queryLocalInterface finds nothing, and even a local Stub
			// would come back from asInterface as a Proxy.
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A null binder yields null, a binder in this process its local object, and a remote
		 * binder a Proxy.
		 */
		public static ILGPackageSizeObserver asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && (iin instanceof ILGPackageSizeObserver)) {
				return (ILGPackageSizeObserver)iin;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		private static class Proxy implements ILGPackageSizeObserver {

			private IBinder mRemote;

			Proxy(IBinder aRemote) {
				mRemote = aRemote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}
		}
	}
}
