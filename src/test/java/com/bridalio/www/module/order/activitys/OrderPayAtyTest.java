// Pay (OrderPayAty), reached from the cart through checkout: each way of paying ends where its code leads.
package com.bridalio.www.module.order.activitys;

import static com.bridalio.www.AppDriver.texts;
import static com.bridalio.www.AppDriver.waitUntil;
import static com.bridalio.www.module.order.activitys.ConfirmOrderAtyTest.checkout;
import static com.bridalio.www.module.order.activitys.ConfirmOrderAtyTest.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.AppDriver;
import com.bridalio.www.base.browser.WapPayBrowser_;
import com.bridalio.www.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenbevio.secure.service.PayService;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class OrderPayAtyTest {
	OrderPayAty_ pay;

	@Before
	public void start() throws Exception {
		AppDriver.startApp("13800138000", "123456");
	}

	@After
	public void stop() throws Exception {
		AppDriver.stopApp();
	}

	/** The pay screen of a new order, its payment methods listed. */
	OrderPayAty_ payScreen(String... items) throws Exception {
		// Each item is given as "id:count". Checkout returns the pay screen of the new order.
		pay = checkout(items);
		final ListView methods = (ListView) pay.findViewById(R.id.listview);
		// Paying before the four methods and the member info have arrived would act on an empty
		// list or a stale balance. idleFor then lets their answers reach the views.
		waitUntil(() -> methods.getAdapter().getCount() == 4 && requests("/member/info").size() > 1);
		AppDriver.idleFor(100);
		return pay;
	}

	/** Pays by the method at this row of the list, with the wallet box as given. */
	void payBy(int row, boolean wallet) {
		CheckBox box = (CheckBox) pay.findViewById(R.id.ck_self_pay);
		// A click toggles the box, so it is clicked only when its state differs from the one
		// wanted.
		if (box.isChecked() != wallet) box.performClick();
		// The tests use these rows: 0 Alipay, 1 WeChat, 2 the wap gateway page, 3 LianLian.
		shadowOf((ListView) pay.findViewById(R.id.listview)).performItemClick(row);
		pay.findViewById(R.id.tv_submit).performClick();
	}

	/**
	 * Gives null unless the latest dialog is showing with exactly this text, so it also serves as
	 * a waitUntil condition.
	 */
	static Dialog dialogSaying(int message) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) return null;
		TextView text = (TextView) dialog.findViewById(R.id.tv_dialog_message);
		return text.getText().toString().equals(RuntimeEnvironment.getApplication().getString(message)) ? dialog : null;
	}

	@Test
	public void theWalletCoveringTheSumPaysAfterTheConfirmDialogAndOpensTheOrder() throws Exception {
		// Two items at ￥18 each, plus the ￥3 fee, minus the ￥5 discount, make ￥34. The ￥100 wallet
		// covers that, leaving ￥ 0 to pay, so the method list is hidden.
		payScreen("1001:2");
		List<String> shown = texts(pay.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("￥34", "￥100", "￥ 0")));
		assertEquals(View.GONE, pay.findViewById(R.id.listview).getVisibility());

		pay.findViewById(R.id.tv_submit).performClick();
		dialogSaying(R.string.confirm_wallet_pay).findViewById(R.id.btn_dialog_confirm).performClick();
		waitUntil(() -> dialogSaying(R.string.pay_success) != null);
		Map<String, String> put = requests("/order/put").get(0);
		// A wallet-only payment sends payment_id 1, not mixed. The wallet drops from 100 to 100 -
		// 34 = 66.00.
		assertEquals("1", put.get("payment_id"));
		assertEquals("0", put.get("is_mixed"));
		assertEquals("66.00", ShopServer.user("13800138000").money);
		assertEquals("WAIT_SELLER_ACCEPT", ShopServer.orders().get(0).process);

		dialogSaying(R.string.pay_success).findViewById(R.id.btn_dialog_confirm).performClick();
		// Confirming the success dialog opens the order's tabs for this order id and closes the
		// pay screen.
		Intent tabs = ConfirmOrderAtyTest.started(pay, OrderInfoTabAty_.class).intent;
		assertEquals(ShopServer.orders().get(0).orderid, tabs.getStringExtra("m_order_id"));
		assertTrue(pay.isFinishing());
	}

	@Test
	public void theWalletIsMixedWithTheGatewayOnlyWhileItsBoxIsChecked() throws Exception {
		// Six items come to 6 × 18 + 3 - 5 = ￥106. After the ￥100 wallet, ￥6.00 is left for a
		// gateway.
		payScreen("1001:6");
		List<String> shown = texts(pay.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("支付宝", "微信支付", "财付通", "连连支付", "￥106", "￥100", "￥6.00")));
		// With the box checked the order put is mixed (is_mixed 1). The same method unchecked
		// sends is_mixed 0.
		payBy(2, true);
		waitUntil(() -> requests("/payment/gateway").size() == 1);
		payBy(2, false);
		waitUntil(() -> requests("/payment/gateway").size() == 2);
		List<Map<String, String>> puts = requests("/order/put");
		assertEquals(Arrays.asList("4", "1"), Arrays.asList(puts.get(0).get("payment_id"), puts.get(0).get("is_mixed")));
		assertEquals(Arrays.asList("4", "0"), Arrays.asList(puts.get(1).get("payment_id"), puts.get(1).get("is_mixed")));
	}

	@Test
	public void anUnreachableShopToastsTheParseErrorWithoutACrash() throws Exception {
		payScreen("1001:2");
		List<Throwable> crashes = AppDriver.crashes();
		ShopServer.stop();
		// With the server stopped, the order put fails and is shown as the parse-error toast.
		payBy(0, false);
		waitUntil(() -> pay.getString(R.string.parse_err_tip).equals(ShadowToast.getTextOfLatestToast()));
		Thread.sleep(300);
		AppDriver.assertNoCrashIn(crashes, "module.order");
	}

	@Test
	public void payingWithNoPaymentMethodLoadedAsksForOneWithoutACrash() throws Exception {
		payScreen("1001:6");
		ShopServer.stop();
		// A new pay screen for the same order, built while the server is down, never loads its
		// methods.
		OrderPayAty_ again = Robolectric.buildActivity(OrderPayAty_.class, pay.getIntent()).setup().get();
		waitUntil(() -> again.getString(R.string.parse_err_tip).equals(ShadowToast.getTextOfLatestToast()));
		// With no method loaded, submitting asks for one instead of sending anything.
		again.findViewById(R.id.tv_submit).performClick();
		assertEquals(again.getString(R.string.no_select_payment), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void alipayAnsweringOtherThan9000ToastsNotPaid() throws Exception {
		payScreen("1001:2");
		payBy(0, false);
		waitUntil(() -> pay.getString(R.string.pay_fail).equals(ShadowToast.getTextOfLatestToast()));
		// The unpaid answer leaves the order waiting for payment.
		assertEquals("WAIT_BUYER_PAY", ShopServer.orders().get(0).process);
	}

	/** WeChat's answer as the WeChat app sends it: its response bundle through the SDK's channel to the app's .wxapi.WXPayEntryActivity. */
	static WXPayEntryActivity answer(int errCode) {
		// Goes through the SDK's own channel, so the app's manifest entry for WeChat is exercised
		// too.
		Application app = RuntimeEnvironment.getApplication();
		PayResp resp = new PayResp();
		resp.errCode = errCode;
		Bundle bundle = new Bundle();
		resp.toBundle(bundle);
		bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = app.getPackageName();
		args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
		args.content = "weixin://sendresp?appid=wx";
		args.bundle = bundle;
		assertTrue(MMessageActV2.send(app, args));
		Intent sent = shadowOf(app).getNextStartedActivity();
		// targetActivity is set only for an activity-alias. The name WeChat sends to must be an
		// alias of WXPayEntryActivity, or this fails.
		assertEquals(WXPayEntryActivity.class.getName(), app.getPackageManager().resolveActivity(sent, 0).activityInfo.targetActivity);
		return Robolectric.buildActivity(WXPayEntryActivity.class, sent).setup().get();
	}

	@Test
	public void wechatPaysThroughTheSdkAndItsAnswerReachesThePayScreen() throws Exception {
		payScreen("1001:2");
		payBy(1, false);
		// No WeChat app is present, so the SDK's sendReq log line is the sign that the request
		// went out.
		waitUntil(() -> !ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").isEmpty()
				&& ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").toString().contains("sendReq"));
		assertEquals(1, requests("/payment/gateway").size());

		// WeChat's codes: -2 is a user cancel and closes the entry screen, -1 is a failure, 0 is
		// success.
		assertTrue(answer(-2).isFinishing());
		assertEquals(pay.getString(R.string.user_cancel_do), ShadowToast.getTextOfLatestToast());
		answer(-1);
		assertEquals(pay.getString(R.string.pay_fail_tip), ShadowToast.getTextOfLatestToast());
		answer(0);
		waitUntil(() -> dialogSaying(R.string.pay_success) != null);
	}

	@Test
	public void wapOpensTheGatewayPageAndItsSuccessUrlReturns1010() throws Exception {
		payScreen("1001:2");
		payBy(2, false);
		IntentForResult request = ConfirmOrderAtyTest.started(pay, WapPayBrowser_.class);
		// The wap page is started for request code 1000 and answers 1010 when its success URL is
		// reached.
		assertEquals(1000, request.requestCode);
		WapPayBrowser_ browser = Robolectric.buildActivity(WapPayBrowser_.class, request.intent).setup().get();
		WebView web = (WebView) browser.findViewById(R.id.webview);
		String linker = shadowOf(web).getLastLoadedUrl();
		assertEquals(ShopServer.root().replace("api.php", "wap/pay?order=") + ShopServer.orders().get(0).orderid, linker);

		String success = ShopServer.root().replace("api.php", "paymobile/query/pay/success?pay_result=0");
		// Calls the page's client directly, as if the page had navigated to the success URL. The
		// client still loads the URL and sets result 1010.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, success);
		assertEquals(success, shadowOf(web).getLastLoadedUrl());
		assertEquals(1010, shadowOf(browser).getResultCode());
		// Robolectric does not route the result back, so it is handed to the pay screen here.
		shadowOf(pay).receiveResult(request.intent, 1010, shadowOf(browser).getResultIntent());
		assertTrue(dialogSaying(R.string.pay_success) != null);
	}

	@Test
	public void lianlianWithoutItsServiceToastsThatNoResultCame() throws Exception {
		payScreen("1001:2");
		payBy(3, false);
		// With no PayService bound, LianLian never answers and the missing result is toasted.
		waitUntil(() -> pay.getString(R.string.get_result_err).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void lianlianBindsItsServiceAndTheUnpaidAnswerIsToasted() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Binding to PayService now gets its real binder in-process, so the LianLian flow runs and
		// answers that the user cancelled.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, PayService.class),
				new ComponentName(app, PayService.class), new PayService().onBind(null));
		payScreen("1001:2");
		payBy(3, false);
		waitUntil(() -> "用户中途取消支付".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("WAIT_BUYER_PAY", ShopServer.orders().get(0).process);
	}
}
