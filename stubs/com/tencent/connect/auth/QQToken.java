// Stand-in for the QQ SDK's QQToken: the access token and open id of a QQ session.
package com.tencent.connect.auth;

public class QQToken {
	public String accessToken;
	public String openId;
}
