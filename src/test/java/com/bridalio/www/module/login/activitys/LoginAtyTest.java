package com.bridalio.www.module.login.activitys;

import static com.bridalio.www.AppDriver.follow;
import static com.bridalio.www.AppDriver.startApp;
import static com.bridalio.www.AppDriver.stopApp;
import static com.bridalio.www.AppDriver.tapMyRow;
import static com.bridalio.www.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.base.browser.GeneralBrowserAty_;
import com.bridalio.www.module.main.activitys.MainAty_;
import com.bridalio.www.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

// Login from the My tab: by password (its checks, a wrong password), by WeChat; the password box and the forgot-password page.
@RunWith(RobolectricTestRunner.class)
public class LoginAtyTest {
	MainAty_ main;

	@After
	public void stopShop() throws Exception {
		stopApp();
	}

	LoginAty_ openLogin() throws Exception {
		// Starting with no account and password leaves the app logged out, so the My row opens the
		// login screen.
		main = startApp(null, null);
		tapMyRow(main);
		return follow(LoginAty_.class);
	}

	void loggedInAndMyTabShowsUser(LoginAty_ login, String name) throws Exception {
		waitUntil(() -> login.isFinishing());
		// 10 is the result code of a successful login. Main gets it by hand and then shows the
		// member's name.
		assertEquals(10, shadowOf(login).getResultCode());
		shadowOf(main).receiveResult(login.getIntent(), 10, shadowOf(login).getResultIntent());
		assertEquals(name, ((TextView) main.findViewById(R.id.username_tip)).getText().toString());
	}

	@Test
	public void passwordLoginLoadsMemberAndMyTabShowsIt() throws Exception {
		LoginAty_ login = openLogin();
		((EditText) login.findViewById(R.id.et_account)).setText("13800138000");
		((EditText) login.findViewById(R.id.et_password)).setText("123456");
		login.findViewById(R.id.bt_submit).performClick();
		loggedInAndMyTabShowsUser(login, "测试用户");
	}

	@Test
	public void emptyFieldsSendNothingAndWrongPasswordToastsServerError() throws Exception {
		LoginAty_ login = openLogin();
		login.findViewById(R.id.bt_submit).performClick();
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.et_account)).setText("13800138000");
		login.findViewById(R.id.bt_submit).performClick();
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		// Local checks stop before any /account/ request is made.
		assertTrue(ShopServer.requests().stream().noneMatch(r -> r.get("r").startsWith("/account/")));

		((EditText) login.findViewById(R.id.et_password)).setText("654321");
		login.findViewById(R.id.bt_submit).performClick();
		// The server refuses the wrong password and its message is toasted; the screen stays open.
		waitUntil(() -> "登录时密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
	}

	@Test
	public void aLoginAnswerThatIsNotJsonToastsTheParseError() throws Exception {
		main = startApp(null, null);
		// Only requests made after this call can see the changed root, whose answer is not JSON.
		System.setProperty("shop.api.root", ShopServer.root().replace("api.php", "error.php"));
		tapMyRow(main);
		LoginAty_ login = follow(LoginAty_.class);
		((EditText) login.findViewById(R.id.et_account)).setText("13800138000");
		((EditText) login.findViewById(R.id.et_password)).setText("123456");
		login.findViewById(R.id.bt_submit).performClick();
		waitUntil(() -> login.getString(R.string.parse_err_tip).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
	}

	@Test
	public void passwordBoxShowsPasswordAndForgotPasswordOpensBrowser() throws Exception {
		LoginAty_ login = openLogin();
		EditText password = (EditText) login.findViewById(R.id.et_password);
		((CompoundButton) login.findViewById(R.id.rb_show_pw)).setChecked(true);
		// The input type also carries class bits, so only the variation bits are compared.
		assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType() & InputType.TYPE_MASK_VARIATION);
		((CompoundButton) login.findViewById(R.id.rb_show_pw)).setChecked(false);
		assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType() & InputType.TYPE_MASK_VARIATION);

		login.findViewById(R.id.tv_find_password).performClick();
		GeneralBrowserAty_ page = follow(GeneralBrowserAty_.class);
		assertEquals("找回密码", page.getSupportActionBar().getTitle().toString());
	}

	@Test
	public void wechatAnswerLogsInThroughWechatlogin() throws Exception {
		LoginAty_ login = openLogin();
		assertTrue(login.findViewById(R.id.login_wechat).isShown());
		// Only WeChat login is offered.
		assertFalse(login.findViewById(R.id.login_qq).isShown());
		login.findViewById(R.id.login_wechat).performClick();

		// WeChat answers as its app does: the SendAuth.Resp in an intent to <package>.wxapi.WXEntryActivity,
		// signed with the opensdk's own message checksum over content, SDK version and WeChat's package.
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.code = "wxcode42";
		resp.state = "wechat_sdk_demo_test";
		Bundle bundle = new Bundle();
		resp.toBundle(bundle);
		String content = "weixin://sendresp?appid=" + WXEntryActivity.APP_ID;
		int sdk = 638058496;
		// The answer is addressed to the entry activity under the app's own package.
		Intent intent = new Intent().setComponent(new ComponentName(login, "cn.xfli.wm.wxapi.WXEntryActivity"));
		intent.putExtras(bundle);
		intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
		intent.putExtra("_mmessage_content", content);
		intent.putExtra("_mmessage_sdkVersion", sdk);
		intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
		intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
		// The entry activity handles the answer on creation and finishes itself.
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
		assertTrue(entry.isFinishing());
		assertEquals("授权成功", ShadowToast.getTextOfLatestToast());

		loggedInAndMyTabShowsUser(login, "微信用户");
		Map<String, String> wechat = null;
		// The last /account/wechatlogin request is kept. If there is none, wechat stays null and
		// the lookup below throws.
		for (Map<String, String> r : ShopServer.requests()) {
			if ("/account/wechatlogin".equals(r.get("r"))) {
				wechat = r;
			}
		}
		// The code from WeChat's answer reaches the server as wxcode.
		assertEquals("wxcode42", wechat.get("wxcode"));
	}
}
