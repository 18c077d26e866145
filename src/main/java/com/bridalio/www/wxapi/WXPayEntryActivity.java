/*
 * Receives WeChat's reply to a payment, using the same app id as the login screen. Both the
 * initial intent and any later one are passed to api.handleIntent, which calls onResp. Only
 * replies of the pay command type are acted on.
 */
package com.bridalio.www.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import cn.xfli.wm.R;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bridalio.www.common.error.ToastUtil;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WXEntryActivity.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * 支付的回调
	 * @param resp
	 */
	@Override
	public void onResp(BaseResp resp) {
		// Replies of any other type are ignored and, unlike pay replies, leave the activity open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

			switch (resp.errCode){
			case BaseResp.ErrCode.ERR_OK:
				Intent intent = new Intent();
				intent.setAction("com.bridalio.www.ACTION_WX_PAY_OK");
				// The broadcast carries no extras, so receivers learn only that a payment
				// succeeded.
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				ToastUtil.showToast(this,R.string.user_cancel_do);
				break;
			case BaseResp.ErrCode.ERR_COMM:
				ToastUtil.showToast(this,R.string.pay_fail_tip);
				break;
			// Any code besides success, cancel and ERR_COMM gets the generic error toast.
			default:
				ToastUtil.showToast(this,R.string.pay_err_no_knew);
				break;
			}

			finish();
		}
	}

}
