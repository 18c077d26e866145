/*
 * Lets the user pay for the order passed in as an extra, optionally using their wallet balance
 * first. On setup it shows the amounts and starts background loads of the payment methods and user
 * info; each load hands its parsed result to a UI-thread callback. Paying submits the order with a
 * method code and a wallet flag, then either settles through the wallet call or fetches gateway
 * data and starts the Alipay, WeChat, in-app browser or LianLian flow that matches the selected
 * method's code. Success arrives by several routes (Alipay result, local broadcast, activity
 * result, wallet response), which all open one shared success dialog that leads back to the order
 * details.
 */
package com.bridalio.www.module.order.activitys;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bridalio.www.api.TokenApi;
import com.bridalio.www.base.browser.WapPayBrowser_;
import com.bridalio.www.base.view.BaseAty;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.common.pay.alipay.PayResult;
import com.bridalio.www.common.error.DateFormatter;
import com.bridalio.www.common.error.ErrorHandler;
import com.bridalio.www.common.error.InputValidator;
import com.bridalio.www.common.error.ToastUtil;
import com.bridalio.www.common.views.MyListView;
import com.bridalio.www.common.views.listener.PageStateListener;
import com.bridalio.www.common.views.ConfirmDialog;
import com.bridalio.www.module.order.adapter.PaymentAdapter;
import com.bridalio.www.module.pay.LianLianPayHelper;
import com.bridalio.www.resterror.ErrorHandlerBean;
import com.bridalio.www.wxapi.WXEntryActivity;

import lanritra.unity.BaseUnity;
import lanritra.unity.GateWay;
import lanritra.unity.Order;
import lanritra.unity.Payment;
import lanritra.unity.PaymentList;
import lanritra.unity.Seller;
import lanritra.unity.User;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

/**
 * 在线支付页
 */
@EActivity(R.layout.ac_pay_order)
public class OrderPayAty extends BaseAty  implements PageStateListener{
	@ViewById
	MyListView paymentList;  //可供选择的支付方式列表
	/**
	 * Built in initViews with no items; filled and given a selection once the payment list
	 * arrives.
	 */
	PaymentAdapter paymentAdapter;
	@ViewById
	TextView amountText,balanceText,payAmountText; //支付金额
	@ViewById
	TextView payButton;
	@ViewById
	Toolbar toolbar;
	@ViewById
	LinearLayout walletLayout;  //余额支付的布局
	@ViewById
	CheckBox walletCheckBox;
	@Bean
	UserSession userSession; //简短版本的用户信息
	@Bean
	ErrorHandler responseChecker; //异常处理类
	@Bean
	ErrorHandlerBean restErrorHandler;
	@RestService
	protected TokenApi restClient; //需要带上用户凭证的用户请求接口
	@Extra
	Order order;      //待支付的订单清单
	@Extra
	Seller seller;
	/**
	 * Both dialogs are created lazily on first use and then reused, so their listeners are set
	 * only once.
	 */
	ConfirmDialog payResultDialog;
	ConfirmDialog walletConfirmDialog;
	/**
	 * Registered in initViews with the WeChat app id, which must happen before the sendReq in
	 * onGateWayLoaded.
	 */
	IWXAPI wxApi;
	
	@AfterInject
	void setupErrorHandler() {
		restClient.setRestErrorHandler(restErrorHandler);
		restErrorHandler.setCallback(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {  //处理返回按钮点击
		// Up opens the details of this same order and finishes this page, so Back will not return
		// to the payment screen.
		if (item.getItemId() == android.R.id.home) {
			OrderInfoTabAty_.intentBuilder(this).withOrderId(order.orderid).start();
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@CheckedChange
	void onWalletCheckedChanged(boolean checked) {
		if (checked) {
			//钱包余额超过需支付的费用时隐藏支付方式列表
			paymentList.setVisibility(Double.parseDouble(userSession.getUser(this).money) > Double.parseDouble(order.paymoney)?View.GONE:View.VISIBLE);
			updateWalletAmount();
		} else {
			paymentList.setVisibility(View.VISIBLE);
			payAmountText.setText(String.format("￥%s", InputValidator.trimTrailingZeros(order.paymoney)));
		}
	}
	
	@ItemClick
	void onPaymentItemClick(Payment payment) {
		// The adapter highlights by id, so the row redraw and the remembered selectedPayment must
		// be updated together.
		paymentAdapter.setSelectedId(payment.id);
		paymentAdapter.notifyDataSetChanged();
		selectedPayment = payment; //记录当前所选的支付方式
	}
	
	@AfterViews
	void initViews() {
		setSupportActionBar(toolbar);
		ActionBar actionBar = initActionBar();
		if (actionBar != null) {
			actionBar.setTitle(getString(R.string.online_pay));
		}
		// Sets the error callback again after the views are ready.
		restErrorHandler.setCallback(this);
		wxApi = WXAPIFactory.createWXAPI(this, WXEntryActivity.APP_ID);
		wxApi.registerApp(WXEntryActivity.APP_ID);
		inflater = LayoutInflater.from(this);
		paymentAdapter = new PaymentAdapter(this, null); //支付方式列表的适配器
		paymentList.setAdapter(paymentAdapter);
		amountText.setText(String.format("￥%s", InputValidator.trimTrailingZeros(order.paymoney)));
		balanceText.setText(String.format("￥%s", InputValidator.trimTrailingZeros(userSession.getUser(this).money)));
		// A positive balance shows the wallet option, already ticked; a zero or negative balance
		// leaves it hidden and shows the full order amount as the amount to pay.
		if (Double.parseDouble(userSession.getUser(this).money)>0) {
			walletLayout.setVisibility(View.VISIBLE);
			walletCheckBox.setChecked(true);    //如余额大于0，则显示余额的Switcher 并默认使用
			updateWalletAmount();
		} else {
			payAmountText.setText(String.format("￥%s", InputValidator.trimTrailingZeros(order.paymoney)));
		}
		// Both requests run on background threads at once; their callbacks may arrive in either
		// order.
		loadPaymentList();
		loadUserInfo();
	}
	
	//显示扣除余额后还需支付的金额
	private void updateWalletAmount() {
		// With a balance of 30 and a paymoney of 100, this branch shows subtractDecimal("100",
		// "30"); with a balance of 120 it shows "￥ 0".
		if (Double.parseDouble(userSession.getUser(this).money) < Double.parseDouble(order.paymoney)) {
			payAmountText.setText(String.format("￥%s", DateFormatter.subtractDecimal(order.paymoney, userSession.getUser(this).money)));
		} else {
			payAmountText.setText("￥ 0");
		}
	}
	
	@Background
	void loadPaymentList() {
		String responseStr = restClient.listPayments(userSession.getToken(this), seller.productid, order.orderid,"8");
		// A null body is reported as a parse error; otherwise the JSON goes to the UI-thread
		// callback.
		if (responseStr != null) {
			onPaymentListLoaded(new Gson().fromJson(responseStr, PaymentList.class));
		} else {
			showParseError();
		}
	}
	
	/**在界面上显示可供选择的支付方式列表，并默认选中第一项
	 */
	@UiThread
	void onPaymentListLoaded(PaymentList paymentList) {
		// Only a valid response with a non-empty list fills the adapter, and the first method is
		// preselected so Pay works without a tap; otherwise just the loading dialog is closed.
		if (responseChecker.handleResponse(this, paymentList) && paymentList.getData().getList() != null && !paymentList.getData().getList().isEmpty()) {
			paymentAdapter.replaceItems(paymentList.getData().getList());
			selectedPayment = paymentList.getData().getList().get(0);
			paymentAdapter.setSelectedId(paymentList.getData().getList().get(0).id);
			paymentAdapter.notifyDataSetChanged();
		} else {
			dismissLoadingDialog();
		}
	}
	
	/**
	 * Null until the list loads or a row is tapped; onPayClick checks it unless the wallet alone
	 * covers the order.
	 */
	Payment selectedPayment;  //当前的支付方式
	
	LayoutInflater inflater;
	
	@Click
	void onPayClick() {
		// For example, a balance of 100 with an order of 100 covers it (>=), and the flow goes to
		// the wallet confirmation instead of a third-party method.
		boolean walletCovers = walletCheckBox.isChecked() && Double.parseDouble(userSession.getUser(this).money) >= Double.parseDouble(order.paymoney);
		if (selectedPayment == null && !walletCovers) {
			ToastUtil.showToast(this, R.string.no_select_payment); //支付方式未加载时无法支付
			return;
		}
		showLoadingDialogByRes(R.string.requesting);
		// Ticked wallet with a shortfall sends flag "1" with the chosen method; an unticked wallet
		// sends flag "0".
		if (walletCheckBox.isChecked()) {
			if (walletCovers) {
				showWalletPayConfirm();  //余额足够支付
			} else {
				submitOrder(selectedPayment.id, "1");
			}			
		} else {
			submitOrder(selectedPayment.id, "0");
		}
	}
	
	@Background
	void submitOrder(String lastPaymentCode, String walletFlag) {
		// The method code sent here is also passed on to onSubmitResult, which uses it to pick the
		// next step.
		String resultJson = restClient.putOrder(userSession.getToken(this), order.orderid, lastPaymentCode , walletFlag);
		if (resultJson != null) {
			onSubmitResult(new Gson().fromJson(resultJson, BaseUnity.class), lastPaymentCode);
		} else {
			showParseError();
		}
	}
	
	@UiThread
	void onSubmitResult(BaseUnity result, String paymentId) {
		if (responseChecker.handleResponse(this, result)) {
			// Code "1", sent by the wallet confirmation, settles through confirmPayment; any other
			// code fetches gateway data for a third-party payment.
			if (paymentId.equals("1")) {
				confirmPayment();
			} else { 
				loadGateWay();
			}
		} else {
			dismissLoadingDialog();
		}
	}
	
	@Background
	void loadGateWay() {
		String responseStr = restClient.getPaymentGateway(userSession.getToken(this), order.orderid);
		if (responseStr != null) {
			onGateWayLoaded(new Gson().fromJson(responseStr, GateWay.class));
		} else {
			showParseError();
		}
	}
	
	Handler createHandler() {
		return new PayResultHandler(this); //给连连用的handler
	}
	
	@UiThread
	void onGateWayLoaded(GateWay result) {
		if (responseChecker.handleResponse(this, result)) {
			// Only these four codes start a flow; for any other code nothing is launched, but the
			// loading dialog is still closed.
			if (TextUtils.equals(selectedPayment.code, "alipaymobile")) {
				payByAlipay(result.getData().linker);
			} else if (TextUtils.equals(selectedPayment.code, "wxapppay")) {
				// The WeChat request is filled field by field from the gateway response, then
				// handed to the registered API.
				PayReq request = new PayReq();
				request.appId = result.getData().appid;
				request.partnerId = result.getData().partnerid;
				request.prepayId = result.getData().prepayid;
				request.packageValue = result.getData().w_package;
				request.nonceStr = result.getData().noncestr;
				request.timeStamp = result.getData().timestamp;
				request.sign = result.getData().sign;
				wxApi.sendReq(request);
			} else if (TextUtils.equals(selectedPayment.code, "tenpaywap")) {
				// Request code 1000 is the one that onWapPayResult listens for.
				WapPayBrowser_.intent(this).url(result.getData().linker).startForResult(1000);
			}  else if (TextUtils.equals(selectedPayment.code, "lianlianpay")) {
				LianLianPayHelper helper = new LianLianPayHelper();
				// The result of the LianLian payment comes back through the handler that
				// createHandler builds for this activity.
				helper.pay(result.getData().linker, createHandler(), 1, this,false);
			}
		}
		dismissLoadingDialog();
	}
	
	@Background
	void payByAlipay(String info) {
		// PayTask.pay blocks until the Alipay flow returns, which is why it runs on a background
		// thread and posts the result back.
		PayTask alipay = new PayTask(this);
		String result = alipay.pay(info, true);  //支付宝返回后校验，如非成功则报错
		onAlipayResult(result);
	}
	
	@UiThread
	void onAlipayResult(String result) {
		PayResult payResult = new PayResult(result);	
		String resultStatus = payResult.getResultStatus();
		// Only status "9000" opens the success dialog; any other status shows the pay_fail toast.
		if (TextUtils.equals(resultStatus, "9000")) {
			showPaySuccessDialog();
		} else {
			ToastUtil.showToast(this, R.string.pay_fail);
		}
		dismissLoadingDialog();
	}
	
	@Background
	void confirmPayment() {
		String resultStr = restClient.payByWallet(userSession.getToken(this), order.orderid);
		if (resultStr != null) {
			onConfirmResult(new Gson().fromJson(resultStr, BaseUnity.class));
		} else {
			showParseError();
		}
	}
	
	@UiThread
	void onConfirmResult(BaseUnity result) {
		if (responseChecker.handleResponse(this, result)) {
			showPaySuccessDialog();
		}
		dismissLoadingDialog();
	}
	
	@Background
	void loadUserInfo() {
		String responseStr = restClient.getMemberInfo(userSession.getToken(this)); //获取用户信息
		// A null body only closes the loading dialog; no error is shown, and the cached user stays
		// as it was.
		if (responseStr != null) {
			onUserLoaded(new Gson().fromJson(responseStr, User.class));
		} else {
			dismissLoadingDialog();
		}
	}
	
	@UiThread
	void onUserLoaded(User user) {
		if (responseChecker.handleResponse(this, user)) {
			// Saving the fresh user means later balance checks in onPayClick and
			// updateWalletAmount read the new money; here only the balance text is refreshed.
			userSession.saveUser(this, user.getData());
			balanceText.setText(String.format("￥%s", InputValidator.trimTrailingZeros(userSession.getUser(this).money)));
		}
	}
	
	void showPaySuccessDialog() {
		//弹出支付成功的对话框
		if (payResultDialog == null) {
			payResultDialog = new ConfirmDialog(this);
			payResultDialog.setCancelVisibility(View.GONE);
			payResultDialog.setTitle(getString(R.string.pay_result));
			payResultDialog.setMessage(getString(R.string.pay_success));
			payResultDialog.setListener(this);
			
		}
		payResultDialog.show();
	}
	
	void showWalletPayConfirm() {
		if (walletConfirmDialog == null) {
			walletConfirmDialog = new ConfirmDialog(this);
			walletConfirmDialog.setCanceledOnTouchOutside(true);
			walletConfirmDialog.setTitle(getString(R.string.tip));
			walletConfirmDialog.setMessage(getString(R.string.confirm_wallet_pay));
			walletConfirmDialog.setListener(new PageStateListener() {

				@Override
				public void onCancel() {
					// Cancelling closes the loading dialog that onPayClick opened before showing
					// this prompt.
					dismissLoadingDialog();
				}

				@Override
				public void onConfirm() {
					// Sends code "1" with flag "0", which onSubmitResult routes to confirmPayment.
					submitOrder("1", "0");
				}
				
			});
		}
		walletConfirmDialog.show();
	}
	
	@Override
	public void onConfirm() {
		//返回订单详情
		sendBroadcast(new Intent("com.bridalio.www.ACTION_ORDER_CHANGE"));
		setResult(2000, getIntent());
		OrderInfoTabAty_.intentBuilder(this).withOrderId(order.orderid).start();
		finish();
	}

	@Override
	public void onRequestError() {
		// Called by the REST error handler set up in setupErrorHandler.
		showParseError();
	}

	@Receiver(actions = "com.bridalio.www.ACTION_WX_PAY_OK", local = true)
	protected void onWxPayOk() {
		dismissLoadingDialog();
		showPaySuccessDialog();
	}

	@OnActivityResult(1000)
	void onWapPayResult(int resultCode) {
		// Only result code 1010 counts as paid; any other code is ignored here.
		if (resultCode == 1010) {
			dismissLoadingDialog();
			showPaySuccessDialog();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Closing the loading dialog first keeps it from outliving the destroyed activity.
		dismissLoadingDialog();
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Umeng session tracking; onResume and onPause must stay paired.
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
