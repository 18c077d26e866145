// Stand-in for LianLian's IRemoteServiceCallback binder interface (billing): how PayService answers the app.
package com.zenbevio.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteServiceCallback extends IInterface {
	void payEnd(boolean success, String result) throws RemoteException;

	String getVersion() throws RemoteException;

	void FastPayEnd(String a, String b) throws RemoteException;

	void BindCardEnd(boolean success, String a, String b, String c) throws RemoteException;

	abstract class Stub extends Binder implements IRemoteServiceCallback {
		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
