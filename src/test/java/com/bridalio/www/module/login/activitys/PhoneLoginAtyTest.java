package com.bridalio.www.module.login.activitys;

import static com.bridalio.www.AppDriver.follow;
import static com.bridalio.www.AppDriver.idleFor;
import static com.bridalio.www.AppDriver.startApp;
import static com.bridalio.www.AppDriver.stopApp;
import static com.bridalio.www.AppDriver.tapMyRow;
import static com.bridalio.www.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.base.browser.GeneralBrowserAty_;
import com.bridalio.www.module.main.activitys.MainAty_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

// SMS login from the login screen: captcha, code with its countdown, login; the form's checks; the agreement link.
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginAtyTest {
	MainAty_ main;
	/**
	 * Kept so the phone login's result can be handed to it.
	 */
	LoginAty_ login;

	@After
	public void stopShop() throws Exception {
		stopApp();
	}

	PhoneLoginAty_ openPhoneLogin() throws Exception {
		main = startApp(null, null);
		tapMyRow(main);
		login = follow(LoginAty_.class);
		login.findViewById(R.id.phone_login).performClick();
		PhoneLoginAty_ aty = follow(PhoneLoginAty_.class);
		// the captcha that the stand-in checks is the one shown (the loader may fetch it twice)
		waitUntil(() -> ((ImageView) aty.findViewById(R.id.image)).getDrawable() != null);
		return aty;
	}

	@Test
	public void smsCodeLogsInAndMyTabShowsUser() throws Exception {
		PhoneLoginAty_ aty = openPhoneLogin();
		String first = ShopServer.captcha();
		ImageView image = (ImageView) aty.findViewById(R.id.image);
		// Clearing the image first lets the wait tell the new captcha from the old one.
		image.setImageDrawable(null);
		image.performClick();
		waitUntil(() -> image.getDrawable() != null);
		assertNotEquals(first, ShopServer.captcha());

		((EditText) aty.findViewById(R.id.et_phone)).setText("13800138000");
		((EditText) aty.findViewById(R.id.et_image_code)).setText(ShopServer.captcha());
		TextView getCode = (TextView) aty.findViewById(R.id.tv_get_code);
		// Getting the code needs the phone and the captcha that is now shown.
		getCode.performClick();
		waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		// The button stays disabled for the countdown. After one second its text ends with 重新获取;
		// after a further 60 it is enabled again with its first text.
		assertFalse(getCode.isEnabled());
		idleFor(1000);
		assertTrue(getCode.getText().toString(), getCode.getText().toString().endsWith("重新获取"));
		idleFor(60000);
		assertTrue(getCode.isEnabled());
		assertEquals("获取验证码", getCode.getText().toString());

		((EditText) aty.findViewById(R.id.et_verify_code)).setText(ShopServer.smsCode("13800138000"));
		aty.findViewById(R.id.tv_submit).performClick();
		waitUntil(() -> aty.isFinishing());
		assertEquals(10, shadowOf(aty).getResultCode());
		// On 10 from here the login screen finishes itself and passes its own code on to main.
		shadowOf(login).receiveResult(aty.getIntent(), 10, shadowOf(aty).getResultIntent());
		assertTrue(login.isFinishing());
		shadowOf(main).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
		assertEquals("测试用户", ((TextView) main.findViewById(R.id.username_tip)).getText().toString());
	}

	@Test
	public void getCodeAndLoginCheckTheirFieldsBeforeSending() throws Exception {
		PhoneLoginAty_ aty = openPhoneLogin();
		EditText phone = (EditText) aty.findViewById(R.id.et_phone);
		// Get code checks the phone, its format (10 digits fail) and then the captcha. Login
		// checks the phone before the SMS code.
		aty.findViewById(R.id.tv_get_code).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		phone.setText("1380013800");
		aty.findViewById(R.id.tv_get_code).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		phone.setText("13800138000");
		aty.findViewById(R.id.tv_get_code).performClick();
		assertEquals("请输入图片验证码", ShadowToast.getTextOfLatestToast());
		aty.findViewById(R.id.tv_submit).performClick();
		assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
		phone.setText("");
		aty.findViewById(R.id.tv_submit).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		// None of these checks sends an /account/ request.
		assertTrue(ShopServer.requests().stream().noneMatch(r -> r.get("r").startsWith("/account/")));
	}

	@Test
	public void agreementLinkOpensTheAgreementPage() throws Exception {
		PhoneLoginAty_ aty = openPhoneLogin();
		TextView tip = (TextView) aty.findViewById(R.id.tv_user_protocol);
		Spanned text = (Spanned) tip.getText();
		// The agreement link is the first clickable span in the tip.
		text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tip);
		GeneralBrowserAty_ page = follow(GeneralBrowserAty_.class);
		assertEquals("用户协议", page.getSupportActionBar().getTitle().toString());
	}
}
