/*
 * Receives WeChat's reply to a login authorization, shows its outcome as a toast, and on success
 * forwards the authorization code within the app. The first intent and every later one go through
 * api.handleIntent, which calls onResp. onResp finishes the activity after showing the toast.
 */
package com.bridalio.www.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bridalio.www.common.error.ToastUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	/** WeChat's app id: login, its callback, pay and the pay callback read this one setting. */
	public static final String APP_ID = "YOUR_WX_APP_ID";
	
	private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);        
    	api = WXAPIFactory.createWXAPI(this, APP_ID);
        
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Keeps getIntent in step with the latest delivery before it is handled.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	/**
	 * 用不到这个
	 * @param req
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * 授权返回
	 * @param resp
	 */
	@Override
	public void onResp(BaseResp resp) {
		// The default text covers a null reply and any code not matched below.
		String contentResp = "授权失败";
		if(resp!=null){
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				contentResp="用户拒绝授权";
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				contentResp="用户取消操作";
				break;
			case BaseResp.ErrCode.ERR_OK:
				contentResp="授权成功";
				Intent intent = new Intent();
				intent.setAction("com.bridalio.www.ACTION_WX_LOGIN_OK");
				// The code travels as a local broadcast limited to this package, so only
				// in-process receivers registered for this action see it.
				intent.setPackage(getPackageName());
				intent.putExtra("com.bridalio.www.EXTRA_ARG",((SendAuth.Resp) resp).code);
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
				break;
			}
		}
    	ToastUtil.showToast(this,contentResp);
		finish();
	}
}
