// Stand-in for LianLian's IPayService binder interface (billing): a same-process binder, without a Proxy.
package com.zenbevio.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPayService extends IInterface {
	boolean isKhbPluginExists() throws RemoteException;

	void RequestMobilePay(String data, IRemoteServiceCallback callback) throws RemoteException;

	abstract class Stub extends Binder implements IPayService {
		private static final String DESCRIPTOR = "com.zenbevio.android.app.IPayService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IPayService asInterface(IBinder binder) {
			// A binder from another process gives null here, not an AIDL Proxy.
			return binder == null ? null : (IPayService) binder.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
