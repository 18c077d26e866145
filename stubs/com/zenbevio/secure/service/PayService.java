// Stand-in for LianLian's PayService (billing): takes no payment and answers every pay request unpaid.
package com.zenbevio.secure.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.zenbevio.android.app.IPayService;
import com.zenbevio.android.app.IRemoteServiceCallback;

public class PayService extends Service {
	static final String UNPAID = "{\"ret_code\":\"1006\",\"ret_msg\":\"用户中途取消支付\"}";

	@Override
	public IBinder onBind(Intent intent) {
		return new IPayService.Stub() {
			@Override
			public boolean isKhbPluginExists() {
				return true;
			}

			@Override
			public void RequestMobilePay(String data, IRemoteServiceCallback callback) throws RemoteException {
				callback.payEnd(false, UNPAID);
			}
		};
	}
}
