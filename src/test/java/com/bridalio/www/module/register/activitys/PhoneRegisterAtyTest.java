package com.bridalio.www.module.register.activitys;

import static com.bridalio.www.AppDriver.follow;
import static com.bridalio.www.AppDriver.startApp;
import static com.bridalio.www.AppDriver.stopApp;
import static com.bridalio.www.AppDriver.tapMyRow;
import static com.bridalio.www.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.module.login.activitys.LoginAty_;
import com.bridalio.www.module.main.activitys.MainAty_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

// Registration from the login screen's menu: SMS code, register, log in, load the member; the form's checks.
@RunWith(RobolectricTestRunner.class)
public class PhoneRegisterAtyTest {
	MainAty_ main;
	LoginAty_ login;

	@After
	public void stopShop() throws Exception {
		stopApp();
	}

	PhoneRegisterAty_ openRegister() throws Exception {
		// Null credentials start the app logged out, so the My row leads to login.
		main = startApp(null, null);
		tapMyRow(main);
		login = follow(LoginAty_.class);
		shadowOf(login).clickMenuItem(R.id.ac_register);
		PhoneRegisterAty_ aty = follow(PhoneRegisterAty_.class);
		// the captcha that the stand-in checks is the one shown (the loader may fetch it twice)
		waitUntil(() -> ((ImageView) aty.findViewById(R.id.image)).getDrawable() != null);
		return aty;
	}

	@Test
	public void registersLogsInAndMyTabShowsNewMember() throws Exception {
		PhoneRegisterAty_ aty = openRegister();
		((EditText) aty.findViewById(R.id.et_phone)).setText("13900000001");
		((EditText) aty.findViewById(R.id.et_image_code)).setText(ShopServer.captcha());
		// The code is sent only for a valid phone with the captcha that the server shows.
		aty.findViewById(R.id.tv_get_code).performClick();
		waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) aty.findViewById(R.id.et_verify_code)).setText(ShopServer.smsCode("13900000001"));
		((EditText) aty.findViewById(R.id.et_password)).setText("abcd");
		aty.findViewById(R.id.tv_submit).performClick();
		// On success the register screen finishes with result 10 after logging in.
		waitUntil(() -> aty.isFinishing());

		assertEquals(10, shadowOf(aty).getResultCode());
		// The login that follows registration uses the password typed in the form.
		assertEquals("abcd", ShopServer.requests().stream().filter(r -> "/account/login".equals(r.get("r")))
				.findFirst().get().get("password"));
		// Results are passed on by hand: register gives 10 to login, login finishes, and main gets
		// login's result and shows the new member.
		shadowOf(login).receiveResult(aty.getIntent(), 10, shadowOf(aty).getResultIntent());
		assertTrue(login.isFinishing());
		shadowOf(main).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
		assertEquals("13900000001", ((TextView) main.findViewById(R.id.username_tip)).getText().toString());
		assertEquals("13900000001", ShopServer.user("13900000001").phone);
	}

	@Test
	public void getCodeAndSubmitCheckTheirFieldsBeforeSending() throws Exception {
		PhoneRegisterAty_ aty = openRegister();
		EditText phone = (EditText) aty.findViewById(R.id.et_phone);
		// Twelve digits are rejected: a phone number needs eleven.
		phone.setText("139000000011");
		aty.findViewById(R.id.tv_get_code).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		// Submit checks the SMS code first, then the password.
		aty.findViewById(R.id.tv_submit).performClick();
		assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
		((EditText) aty.findViewById(R.id.et_verify_code)).setText("123456");
		aty.findViewById(R.id.tv_submit).performClick();
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		phone.setText("");
		aty.findViewById(R.id.tv_get_code).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		// None of these invalid forms sends any /account/ request.
		assertTrue(ShopServer.requests().stream().noneMatch(r -> r.get("r").startsWith("/account/")));
	}
}
