// Stand-in for the QQ SDK's Tencent (sign-in, not rebuilt): holds the token it is given; login always fails.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

public class Tencent {
	private final QQToken token = new QQToken();

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		listener.onError(new UiError("QQ登录不可用"));
	}

	public void logout(Context context) {
		token.accessToken = null;
		token.openId = null;
	}

	public boolean isSessionValid() {
		return token.accessToken != null && token.openId != null;
	}

	/**
	 * expiresIn is ignored, so a session never expires here, unlike the SDK's.
	 */
	public void setAccessToken(String accessToken, String expiresIn) {
		token.accessToken = accessToken;
	}

	public void setOpenId(String openId) {
		token.openId = openId;
	}

	public String getOpenId() {
		return token.openId;
	}

	public QQToken getQQToken() {
		return token;
	}
}
