// Stand-in for the QQ SDK's UserInfo (sign-in, not rebuilt): there is no QQ server, so the request always fails.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
	public UserInfo(Context context, QQToken token) {
	}

	public void getUserInfo(IUiListener listener) {
		listener.onError(new UiError("QQ用户信息不可用"));
	}
}
