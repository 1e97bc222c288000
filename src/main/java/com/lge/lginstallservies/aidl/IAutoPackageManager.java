/*
 * Defines a cross-process package-management API over Android Binder, with a client side and a
 * server side of one call protocol. A caller gets an implementation from Stub.asInterface: the
 * local object itself when it lives in the same process, otherwise a Proxy. The Proxy flattens
 * each call's arguments into a Parcel in a fixed order and sends it with a numeric transaction
 * code. On the server, Stub.onTransact picks the case by that code, reads the arguments back in
 * the same order, calls the concrete method and writes any result into the reply. DESCRIPTOR and
 * the transaction codes are the state both sides share, so they must match exactly on both ends.
 */
package com.lge.lginstallservies.aidl;

import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Every method declares RemoteException because a call may cross a process boundary and fail in
 * transport, not only in the implementation.
 */
public interface IAutoPackageManager extends IInterface {

	/**
	 * Takes the same arguments as installPackage plus a trailing isNotify flag, which goes on the
	 * wire after aIsOverwrite.
	 */
	public void installPackageNotiOption(String aKey, Uri aUriPackage, int aFlag, IAutoPackageObserver aAutoPackageObserver,
			int aUserId, String aInstallerPackageName, boolean aIsOverwrite, boolean isNotify) throws RemoteException;

	public void installPackage(String aKey, Uri aUriPackage, int aFlag, IAutoPackageObserver aAutoPackageObserver,
			int aUserId, String aInstallerPackageName, boolean aIsOverwrite) throws RemoteException;

	public void deletePackageNotiOption(String aKey, String aPackageName, int aFlag, IAutoPackageObserver observer,
			int aUserId, boolean isNotify) throws RemoteException;
	
	public void deletePackage(String aKey, String aPackageName, int aFlag, IAutoPackageObserver observer, int aUserId) throws RemoteException;

	public int getVersionCode() throws RemoteException;

	public String getVersionName() throws RemoteException;

	public void setApplicationEnabledSetting(String aPackageName, int aNewState) throws RemoteException;

	public void clearApplicationUserData(String aPackageName) throws RemoteException;

	public String getSystemProperty(String aKey) throws RemoteException;

	/**
	 * Unlike the other install calls this one takes no key, so its parcel starts directly with the
	 * Uri presence flag.
	 */
	public void installSystemPackage(Uri aUriPackage, int aFlag, IAutoPackageObserver aAutoPackageObserver,
			int aUserId, String aInstallerPackageName, boolean aIsOverwrite, boolean isNotify) throws RemoteException;

	public void getPakcageSize(String aPackageName, ILGPackageSizeObserver lgPakcageSizeObserver) throws RemoteException;	

	/**
	 * Carries two more booleans than installPackage, sent in the order aIsOverwrite,
	 * aBootInstallFlag, isNotify; swapping them on one side silently swaps their meaning.
	 */
	public void installPackageBootOption(String aKey, Uri aUriPackage, int aFlag,
			IAutoPackageObserver aAutoPackageObserver, int aUserId, String aInstallerPackageName, boolean aIsOverwrite,
			boolean aBootInstallFlag, boolean isNotify) throws RemoteException;

	public void setDefaultApp(String aRole, Intent aComponentIntent) throws RemoteException;

	/**
	 * The Map is raw: the server writes it with Parcel.writeMap and the Proxy reads it back as a
	 * HashMap, so keys and values must be types a Parcel can write.
	 */
	public Map getAllPackageUsageStats() throws RemoteException;

	public void clearPackagePreferredActivities(String aPackageName) throws RemoteException;
	
	/**
	 * The array arguments are sent as a String array and a typed Uri array; a null array goes over
	 * as null rather than as an empty one.
	 */
	public void installDependencyApps(String aKey, Uri aUriPackage, String[] aStrArr, Uri[] aStrUriArr, IAutoPackageObserver aObserver) throws RemoteException;

	public void forceStopPackage(String aPackageName) throws RemoteException;
	
	public int isValidRightment(Uri aUriPackage) throws RemoteException;

	public void rebootDevice(String aReason) throws RemoteException;
	
	/**
	 * The boolean result travels as an int in the reply, 1 for true and 0 for false.
	 */
	public boolean installExistingPackage(IAutoPackageObserver aObserver, String aPackageName) throws RemoteException;
	
	public void clearAppUserData(String aPackageName, ILGPackageDataObserver aPakcageDataObserver) throws RemoteException;

	/**
	 * Server-side base: a service subclasses Stub, implements the interface methods and hands the
	 * Stub out as its IBinder; onTransact turns incoming parcels back into calls to those methods.
	 */
	public static abstract class Stub extends Binder implements IAutoPackageManager {

		/**
		 * Written as the first item of every request, checked by enforceInterface on receipt and
		 * returned for INTERFACE_TRANSACTION, so any difference between client and server makes
		 * every call fail.
		 */
		private static final String DESCRIPTOR = "com.lge.lginstallservies.aidl.IAutoPackageManager";

		public Stub() {
			// Registers this object under DESCRIPTOR so that queryLocalInterface in the same
			// process returns it directly instead of a Proxy.
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Null in gives null out; a binder owned by this process yields the Stub itself, so calls
		 * run as plain method calls with no parceling; any other binder is wrapped in a new Proxy.
		 */
		public static IAutoPackageManager asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			// The instanceof check guards against a local object registered under the same
			// descriptor that does not implement this interface.
			if (iin != null && (iin instanceof IAutoPackageManager)) {
				return (IAutoPackageManager)iin;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		/**
		 * The 21 codes run from FIRST_CALL_TRANSACTION + 0 to + 20; the Proxy sends them and the
		 * onTransact switch dispatches on them, so renumbering one side alone routes calls to the
		 * wrong method with misread arguments.
		 */
		static final int TRANSACTION_installPackageNotiOption = IBinder.FIRST_CALL_TRANSACTION + 0;
		static final int TRANSACTION_installPackage = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_deletePackageNotiOption = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_deletePackage = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_getVersionCode = IBinder.FIRST_CALL_TRANSACTION + 4;
		static final int TRANSACTION_getVersionName = IBinder.FIRST_CALL_TRANSACTION + 5;
		static final int TRANSACTION_setApplicationEnabledSetting = IBinder.FIRST_CALL_TRANSACTION + 6;
		static final int TRANSACTION_clearApplicationUserData = IBinder.FIRST_CALL_TRANSACTION + 7;
		static final int TRANSACTION_getSystemProperty = IBinder.FIRST_CALL_TRANSACTION + 8;
		static final int TRANSACTION_installSystemPackage = IBinder.FIRST_CALL_TRANSACTION + 9;
		static final int TRANSACTION_getPakcageSize = IBinder.FIRST_CALL_TRANSACTION + 10;
		static final int TRANSACTION_installPackageBootOption = IBinder.FIRST_CALL_TRANSACTION + 11;
		static final int TRANSACTION_setDefaultApp = IBinder.FIRST_CALL_TRANSACTION + 12;
		static final int TRANSACTION_getAllPackageUsageStats = IBinder.FIRST_CALL_TRANSACTION + 13;
		static final int TRANSACTION_clearPackagePreferredActivities = IBinder.FIRST_CALL_TRANSACTION + 14;
		static final int TRANSACTION_installDependencyApps= IBinder.FIRST_CALL_TRANSACTION + 15;
		static final int TRANSACTION_forceStopPackage= IBinder.FIRST_CALL_TRANSACTION + 16;
		static final int TRANSACTION_isValidRightment= IBinder.FIRST_CALL_TRANSACTION + 17;
		static final int TRANSACTION_rebootDevice= IBinder.FIRST_CALL_TRANSACTION + 18;
		static final int TRANSACTION_installExistingPackage= IBinder.FIRST_CALL_TRANSACTION + 19;
		static final int TRANSACTION_clearAppUserData= IBinder.FIRST_CALL_TRANSACTION + 20;

		/**
		 * Each case reads arguments in exactly the order the matching Proxy method wrote them,
		 * because a Parcel has no field names, only a read position.
		 */
		@Override
		public boolean onTransact(int aCode, Parcel aData, Parcel aReply, int aFlags) throws RemoteException {
			switch (aCode) {
				// Answers the framework's descriptor query without enforceInterface, since this
				// request carries no interface token.
				case INTERFACE_TRANSACTION: {
					aReply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_installPackageNotiOption: {
					// Every transaction case begins here; Parcel.enforceInterface throws
					// SecurityException when the caller's token differs from DESCRIPTOR, so
					// mismatched clients are rejected before any argument is read.
					aData.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = aData.readString();
					Uri _arg1;
					// A nullable Uri goes on the wire as an int flag followed by the Uri only when
					// the flag is nonzero. For example, a Proxy call installPackageNotiOption("k",
					// null, 2, null, 0, "p", true, false) writes token, "k", 0, 2, a null binder,
					// 0, "p", 1, 0, and this branch sets _arg1 to null.
					if ((0 != aData.readInt())) {
						_arg1 = Uri.CREATOR.createFromParcel(aData);
					}
					else {
						_arg1 = null;
					}
					int _arg2;
					_arg2 = aData.readInt();
					IAutoPackageObserver _arg3;
					// The observer arrives as a raw binder and is turned into a typed interface by
					// the observer's own Stub.asInterface, so callbacks from the implementation go
					// back across to the caller.
					_arg3 = IAutoPackageObserver.Stub.asInterface(aData.readStrongBinder());
					int _arg4;
					_arg4 = aData.readInt();
					String _arg5;
					_arg5 = aData.readString();
					boolean _arg6;
					// Booleans are sent as ints; any nonzero value reads as true.
					_arg6 = (0 != aData.readInt());
					boolean _arg7;
					_arg7 = (0 != aData.readInt());
					installPackageNotiOption(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
					// Written only after the implementation returns normally; the Proxy's
					// readException reads this header first, so it must precede any result value.
					aReply.writeNoException();
					return true;
				}
				case TRANSACTION_installPackage: {
					aData.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = aData.readString();
					Uri _arg1;
					if ((0 != aData.readInt())) {
						_arg1 = Uri.CREATOR.createFromParcel(aData);
					}
					else {
						_arg1 = null;
					}
					int _arg2;
					_arg2 = aData.readInt();
					IAutoPackageObserver _arg3;
					_arg3 = IAutoPackageObserver.Stub.asInterface(aData.readStrongBinder());
					int _arg4;
					_arg4 = aData.readInt();
					String _arg5;
					_arg5 = aData.readString();
					boolean _arg6;
					_arg6 = (0 != aData.readInt());
					installPackage(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
					aReply.writeNoException();
					return true;
				}
				case TRANSACTION_deletePackageNotiOption: {
					aData.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = aData.readString();
					String _arg1;
					_arg1 = aData.readString();
					int _arg2;
					_arg2 = aData.readInt();
					IAutoPackageObserver _arg3;
					_arg3 = IAutoPackageObserver.Stub.asInterface(aData.readStrongBinder());
					int _arg4;
					_arg4 = aData.readInt();
					boolean _arg5;
					_arg5 = (0 != aData.readInt());
					deletePackageNotiOption(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
					aReply.writeNoException();
					return true;
				}
				case TRANSACTION_deletePackage: {
					aData.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = aData.readString();
					String _arg1;
					_arg1 = aData.readString();
					int _arg2;
					_arg2 = aData.readInt();
					IAutoPackageObserver _arg3;
					_arg3 = IAutoPackageObserver.Stub.asInterface(aData.readStrongBinder());
					int _arg4;
					_arg4 = aData.readInt();
					deletePackage(_arg0, _arg1, _arg2, _arg3, _arg4);
					aReply.writeNoException();
					return true;
				}
				// Result-returning cases write the no-exception header before the value, matching
				// the Proxy, which calls readException and then readInt.
				case TRANSACTION_getVersionCode: {

					aData.enforceInterface(DESCRIPTOR);
					int _result;
					_result = getVersionCode();
					aReply.writeNoException();
					aReply.writeInt(_result);
					return true;

				}
				case TRANSACTION_getVersionName: {
					aData.enforceInterface(DESCRIPTOR);
					String _result;
					_result = getVersionName();
					aReply.writeNoException();
					aReply.writeString(_result);
					return true;
				}
				case TRANSACTION_setApplicationEnabledSetting: {
					aData.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = aData.readString();
					int _arg1;
					_arg1 = aData.readInt();
					setApplicationEnabledSetting(_arg0, _arg1);
					aReply.writeNoException();
					return true;
				}
				case TRANSACTION_clearApplicationUserData: {
					aData.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = aData.readString();
					clearApplicationUserData(_arg0);
					aReply.writeNoException();
					return true;
				}
				case TRANSACTION_getSystemProperty: {
					aData.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = aData.readString();
					String _result;
					// A null String result is carried through writeString and comes back as null
					// on the client.
					_result = getSystemProperty(_arg0);
					aReply.writeNoException();
					aReply.writeString(_result);
					return true;

				}
				case TRANSACTION_installSystemPackage: {
					aData.enforceInterface(DESCRIPTOR);
					Uri _arg0;
					// Reading starts with the Uri flag here because the Proxy writes no key for
					// this call.
					if ((0 != aData.readInt())) {
						_arg0 = Uri.CREATOR.createFromParcel(aData);
					}
					else {
						_arg0 = null;
					}
					int _arg1;
					_arg1 = aData.readInt();
					IAutoPackageObserver _arg2;
					_arg2 = IAutoPackageObserver.Stub.asInterface(aData.readStrongBinder());
					int _arg3;
					_arg3 = aData.readInt();
					String _arg4;
					_arg4 = aData.readString();
					boolean _arg5;
					_arg5 = (0 != aData.readInt());
					boolean _arg6;
					_arg6 = (0 != aData.readInt());
					installSystemPackage(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
					aReply.writeNoException();
					return true;
				}
				case TRANSACTION_getPakcageSize: {
					aData.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = aData.readString();
					ILGPackageSizeObserver _arg1;
					// The size observer is a separate callback type from IAutoPackageObserver and
					// is rebuilt with its own Stub.asInterface.
					_arg1 = ILGPackageSizeObserver.Stub.asInterface(aData.readStrongBinder());
					getPakcageSize(_arg0, _arg1);
					aReply.writeNoException();
					return true;

				}
				case TRANSACTION_installPackageBootOption: {
					aData.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = aData.readString();
					Uri _arg1;
					if ((0 != aData.readInt())) {
						_arg1 = Uri.CREATOR.createFromParcel(aData);
					}
					else {
						_arg1 = null;
					}
					int _arg2;
					_arg2 = aData.readInt();
					IAutoPackageObserver _arg3;
					_arg3 = IAutoPackageObserver.Stub.asInterface(aData.readStrongBinder());
					int _arg4;
					_arg4 = aData.readInt();
					String _arg5;
					_arg5 = aData.readString();
					boolean _arg6;
					_arg6 = (0 != aData.readInt());
					boolean _arg7;
					_arg7 = (0 != aData.readInt());
					boolean _arg8;
					_arg8 = (0 != aData.readInt());
					// Nine arguments, the longest signature here; the three booleans are read in
					// the order the Proxy wrote them.
					installPackageBootOption(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8);
					aReply.writeNoException();
					return true;
				}
				case TRANSACTION_setDefaultApp: {
					aData.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = aData.readString();
					Intent _arg1;
					// An Intent uses the same presence-flag scheme as Uri, rebuilt through
					// Intent.CREATOR.
					if ((0 != aData.readInt())) {
						_arg1 = Intent.CREATOR.createFromParcel(aData);
					}
					else {
						_arg1 = null;
					}
					setDefaultApp(_arg0, _arg1);
					aReply.writeNoException();
					return true;
				}
				case TRANSACTION_getAllPackageUsageStats: {

					aData.enforceInterface(DESCRIPTOR);
					Map _result;
					_result = getAllPackageUsageStats();
					aReply.writeNoException();
					// Pairs with readHashMap in the Proxy; both ends must use the generic map
					// encoding for the reply to decode.
					aReply.writeMap(_result);
					return true;
				}
				case TRANSACTION_clearPackagePreferredActivities: {
					aData.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = aData.readString();
					clearPackagePreferredActivities(_arg0);
					aReply.writeNoException();
					return true;
				}
				case TRANSACTION_installDependencyApps:{
					aData.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = aData.readString();
					Uri _arg1;
					if ((0 != aData.readInt())) {
						_arg1 = Uri.CREATOR.createFromParcel(aData);
					}
					else {
						_arg1 = null;
					}
					String[] _arg2;
					// Pairs with writeStringArray; a length written as -1 for a null array becomes
					// null here.
					_arg2 = aData.createStringArray();
					Uri[] _arg3;
					// Pairs with writeTypedArray; each element is rebuilt through Uri.CREATOR, and
					// null elements are carried by the typed-array encoding.
					_arg3 = aData.createTypedArray(Uri.CREATOR);
					IAutoPackageObserver _arg4;
					_arg4 = IAutoPackageObserver.Stub.asInterface(aData.readStrongBinder());
					installDependencyApps(_arg0, _arg1, _arg2, _arg3, _arg4);
					aReply.writeNoException();
					return true;
				}
				case TRANSACTION_forceStopPackage:{
					aData.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = aData.readString();
					forceStopPackage(_arg0);
					aReply.writeNoException();
					return true;
				}
				case TRANSACTION_isValidRightment:{
					aData.enforceInterface(DESCRIPTOR);
					Uri _arg0;
					if ((0 != aData.readInt())) {
						_arg0 = Uri.CREATOR.createFromParcel(aData);
					}
					else {
						_arg0 = null;
					}
					// The int result goes back as is; its meaning is left to the implementation
					// and the caller.
					int _result = isValidRightment(_arg0);
					aReply.writeNoException();
					aReply.writeInt(_result);
					return true;					
				}
				case TRANSACTION_rebootDevice:{
					aData.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = aData.readString();
					rebootDevice(_arg0);
					aReply.writeNoException();
					return true;					
				}
				case TRANSACTION_installExistingPackage:{
					aData.enforceInterface(DESCRIPTOR);
					// Argument order is observer then package name, the reverse of most other
					// calls, and must match the Proxy.
					IAutoPackageObserver _arg0 = IAutoPackageObserver.Stub.asInterface(aData.readStrongBinder());
					String _arg1 = aData.readString();
					boolean _result = installExistingPackage(_arg0, _arg1);
					aReply.writeNoException();
					// Encodes the boolean as 1 or 0 for the Proxy's nonzero test.
					aReply.writeInt(_result ? 1 : 0);
					return true;					
				}
				case TRANSACTION_clearAppUserData:{
					aData.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = aData.readString();
					ILGPackageDataObserver _arg1;
					_arg1 = ILGPackageDataObserver.Stub.asInterface(aData.readStrongBinder());
					clearAppUserData(_arg0, _arg1);
					aReply.writeNoException();
					return true;
				}
			}
			// Codes not listed above go to Binder's default handling, which covers framework
			// requests and returns false for unknown codes.
			return super.onTransact(aCode, aData, aReply, aFlags);
		}

		private static class Proxy implements IAutoPackageManager {

			/**
			 * The remote service's binder; every call is routed through its transact.
			 */
			private IBinder mRemote;

			Proxy(IBinder aRemote) {
				mRemote = aRemote;
			}

			@Override
			public IBinder asBinder() {
				// Returns the remote binder, not this object, so passing the Proxy on to another
				// process passes the real service.
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void installPackageNotiOption(String aKey, Uri aUriPackage, int aFlag, IAutoPackageObserver aAutoPackageObserver,
					int aUserId, String aInstallerPackageName, boolean aIsOverwrite, boolean isNotify) throws RemoteException {
				// Parcels come from a shared pool and every Proxy method returns both to it in its
				// finally block; using either after recycle is not allowed.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					// Must be written first, because onTransact calls enforceInterface before
					// reading anything else.
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(aKey);
					// Writes 1 then the Uri, or just 0 for null, matching the flag test in
					// onTransact.
					if ((aUriPackage != null)) {
						_data.writeInt(1);
						aUriPackage.writeToParcel(_data, 0);
					}
					else {
						_data.writeInt(0);
					}
					_data.writeInt(aFlag);
					// A null observer is sent as a null binder, since asBinder cannot be called on
					// null.
					_data.writeStrongBinder((((aAutoPackageObserver != null)) ? (aAutoPackageObserver.asBinder()) : (null)));
					_data.writeInt(aUserId);
					_data.writeString(aInstallerPackageName);
					_data.writeInt(((aIsOverwrite) ? (1) : (0)));
					_data.writeInt(((isNotify) ? (1) : (0)));
					// Flags of 0 make this a blocking two-way call: the thread waits until the
					// server has filled the reply.
					mRemote.transact(Stub.TRANSACTION_installPackageNotiOption, _data, _reply, 0);
					// Rethrows an exception the server wrote into the reply, so server-side
					// failures reach the caller here.
					_reply.readException();
				} finally {
					// Runs even when transact or readException throws, so the pooled parcels are
					// not lost on failure.
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void installPackage(String aKey, Uri aUriPackage, int aFlag, IAutoPackageObserver aAutoPackageObserver,
					int aUserId, String aInstallerPackageName, boolean aIsOverwrite) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(aKey);
					if ((aUriPackage != null)) {
						_data.writeInt(1);
						aUriPackage.writeToParcel(_data, 0);
					}
					else {
						_data.writeInt(0);
					}
					_data.writeInt(aFlag);
					_data.writeStrongBinder((((aAutoPackageObserver != null)) ? (aAutoPackageObserver.asBinder()) : (null)));
					_data.writeInt(aUserId);
					_data.writeString(aInstallerPackageName);
					_data.writeInt(((aIsOverwrite) ? (1) : (0)));
					mRemote.transact(Stub.TRANSACTION_installPackage, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void deletePackageNotiOption(String aKey, String aPackageName, int aFlag, IAutoPackageObserver observer, int aUserId,
					boolean isNotify) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(aKey);
					_data.writeString(aPackageName);
					_data.writeInt(aFlag);
					// Same null-observer guard as the install calls; the delete calls send the
					// package name as a String instead of a Uri.
					_data.writeStrongBinder((((observer != null)) ? (observer.asBinder()) : (null)));
					_data.writeInt(aUserId);
					_data.writeInt(((isNotify) ? (1) : (0)));
					mRemote.transact(Stub.TRANSACTION_deletePackageNotiOption, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			
			@Override
			public void deletePackage(String aKey, String aPackageName, int aFlag, IAutoPackageObserver observer, int aUserId) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(aKey);
					_data.writeString(aPackageName);
					_data.writeInt(aFlag);
					_data.writeStrongBinder((((observer != null)) ? (observer.asBinder()) : (null)));
					_data.writeInt(aUserId);
					mRemote.transact(Stub.TRANSACTION_deletePackage, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public int getVersionCode() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getVersionCode, _data, _reply, 0);
					_reply.readException();
					// The int is read only after readException, the same order in which onTransact
					// wrote the header and the value.
					_result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				// Returned after the finally block, so the parcels are already recycled and
				// _result holds a plain copy of the value.
				return _result;
			}

			@Override
			public String getVersionName() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getVersionName, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void setApplicationEnabledSetting(String aPackageName, int aNewState) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(aPackageName);
					_data.writeInt(aNewState);
					mRemote.transact(Stub.TRANSACTION_setApplicationEnabledSetting, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void clearApplicationUserData(String aPackageName) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(aPackageName);
					mRemote.transact(Stub.TRANSACTION_clearApplicationUserData, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public String getSystemProperty(String aKey) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(aKey);
					mRemote.transact(Stub.TRANSACTION_getSystemProperty, _data, _reply, 0);
					_reply.readException();
					// A null reply string from the server is returned as null.
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void installSystemPackage(Uri aUriPackage, int aFlag, IAutoPackageObserver aAutoPackageObserver, int aUserId,
					String aInstallerPackageName, boolean aIsOverwrite, boolean isNotify) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					// No key is written; the first item after the token is the Uri flag, as
					// onTransact expects for this code.
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((aUriPackage != null)) {
						_data.writeInt(1);
						aUriPackage.writeToParcel(_data, 0);
					}
					else {
						_data.writeInt(0);
					}
					_data.writeInt(aFlag);
					_data.writeStrongBinder((((aAutoPackageObserver != null)) ? (aAutoPackageObserver.asBinder()) : (null)));
					_data.writeInt(aUserId);
					_data.writeString(aInstallerPackageName);
					_data.writeInt(((aIsOverwrite) ? (1) : (0)));
					_data.writeInt(((isNotify) ? (1) : (0)));
					mRemote.transact(Stub.TRANSACTION_installSystemPackage, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void getPakcageSize(String aPackageName, ILGPackageSizeObserver lgPakcageSizeObserver) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(aPackageName);
					// Null-safe binder write for the size observer, through which the server
					// reports results.
					_data.writeStrongBinder((((lgPakcageSizeObserver != null)) ? (lgPakcageSizeObserver.asBinder()) : (null)));
					mRemote.transact(Stub.TRANSACTION_getPakcageSize, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void installPackageBootOption(String aKey, Uri aUriPackage, int aFlag, IAutoPackageObserver aAutoPackageObserver,
					int aUserId, String aInstallerPackageName, boolean aIsOverwrite, boolean aBootInstallFlag, boolean isNotify)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(aKey);
					if ((aUriPackage != null)) {
						_data.writeInt(1);
						aUriPackage.writeToParcel(_data, 0);
					}
					else {
						_data.writeInt(0);
					}
					_data.writeInt(aFlag);
					_data.writeStrongBinder((((aAutoPackageObserver != null)) ? (aAutoPackageObserver.asBinder()) : (null)));
					_data.writeInt(aUserId);
					_data.writeString(aInstallerPackageName);
					_data.writeInt(((aIsOverwrite) ? (1) : (0)));
					// The position of aBootInstallFlag between aIsOverwrite and isNotify is fixed
					// by the read order in onTransact.
					_data.writeInt(((aBootInstallFlag) ? (1) : (0)));
					_data.writeInt(((isNotify) ? (1) : (0)));
					mRemote.transact(Stub.TRANSACTION_installPackageBootOption, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void setDefaultApp(String aRole, Intent aComponentIntent) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(aRole);
					// Nullable Intent, sent with the same 1/0 presence flag used for Uri.
					if ((aComponentIntent != null)) {
						_data.writeInt(1);
						aComponentIntent.writeToParcel(_data, 0);
					}
					else {
						_data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_setDefaultApp, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public Map getAllPackageUsageStats() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				Map _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getAllPackageUsageStats, _data, _reply, 0);
					_reply.readException();
					// Uses the Proxy class's class loader to rebuild map values that need one; the
					// server side wrote the map with writeMap.
					_result = _reply.readHashMap(getClass().getClassLoader());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;				
			}

			@Override
			public void clearPackagePreferredActivities(String aPackageName) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(aPackageName);
					mRemote.transact(Stub.TRANSACTION_clearPackagePreferredActivities, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}				
			}
			@Override
			public void installDependencyApps(String aKey, Uri aUriPackage, String[] aStrArr, Uri[] aStrUriArr, IAutoPackageObserver aObserver) throws RemoteException{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(aKey);
					if ((aUriPackage != null)) {
						_data.writeInt(1);
						aUriPackage.writeToParcel(_data, 0);
					}
					else {
						_data.writeInt(0);
					}
					// Writes the array length, or -1 for null, then each string.
					_data.writeStringArray(aStrArr);
					// Flags of 0 write each Uri with its normal encoding; the array length comes
					// first.
					_data.writeTypedArray(aStrUriArr, 0);
					_data.writeStrongBinder((((aObserver != null)) ? (aObserver.asBinder()) : (null)));
					mRemote.transact(Stub.TRANSACTION_installDependencyApps, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}					
			}
			@Override
			public void forceStopPackage(String aPackageName) throws RemoteException{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(aPackageName);
					mRemote.transact(Stub.TRANSACTION_forceStopPackage, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}						
			}
			@Override
			public int isValidRightment(Uri aUriPackage)throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((aUriPackage != null)) {
						_data.writeInt(1);
						aUriPackage.writeToParcel(_data, 0);
					}
					else {
						_data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_isValidRightment, _data, _reply, 0);
					_reply.readException();
					// Returning inside try is fine: the int is read before finally recycles the
					// reply.
					return _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}						
			}	
			@Override
			public void rebootDevice(String aReason) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(aReason);
					mRemote.transact(Stub.TRANSACTION_rebootDevice, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}						
			}	
			@Override
			public boolean installExistingPackage(IAutoPackageObserver aObserver, String aPackageName) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Observer first, then package name, matching the read order of this code in
					// onTransact.
					_data.writeStrongBinder((((aObserver != null)) ? (aObserver.asBinder()) : (null)));
					_data.writeString(aPackageName);
					mRemote.transact(Stub.TRANSACTION_installExistingPackage, _data, _reply, 0);
					_reply.readException();
					
					// Any nonzero int counts as true, the reverse of the 1/0 write on the server.
					return (_reply.readInt() != 0);				
					
				} finally {
					_reply.recycle();
					_data.recycle();
				}							
			}
			@Override
			public void clearAppUserData(String aPackageName, ILGPackageDataObserver aPakcageDataObserver) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(aPackageName);
					// The data observer is sent as a binder so the server can report back once the
					// clearing is done.
					_data.writeStrongBinder((((aPakcageDataObserver != null)) ? (aPakcageDataObserver.asBinder()) : (null)));
					mRemote.transact(Stub.TRANSACTION_clearAppUserData, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}	
			}
		}
	}
}
