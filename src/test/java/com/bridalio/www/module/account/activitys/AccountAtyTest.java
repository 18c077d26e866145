package com.bridalio.www.module.account.activitys;

import static com.bridalio.www.AppDriver.follow;
import static com.bridalio.www.AppDriver.startApp;
import static com.bridalio.www.AppDriver.stopApp;
import static com.bridalio.www.AppDriver.tapMyRow;
import static com.bridalio.www.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.module.main.activitys.MainAty_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

// The account screen from the My tab: member shown, exit account; bind phone and change password with their checks.
@RunWith(RobolectricTestRunner.class)
public class AccountAtyTest {
	MainAty_ main;

	@After
	public void stopShop() throws Exception {
		stopApp();
	}

	AccountAty_ openAccount() throws Exception {
		// Each opening starts a fresh server with this member logged in.
		main = startApp("13800138000", "123456");
		tapMyRow(main);
		return follow(AccountAty_.class);
	}

	@Test
	public void showsMemberAndExitLogsOutKeepingTheToken() throws Exception {
		AccountAty_ aty = openAccount();
		assertEquals("测试用户", ((TextView) aty.findViewById(R.id.username)).getText().toString());
		// The phone shows masked, with the middle four digits hidden.
		assertEquals("138****8000", ((TextView) aty.findViewById(R.id.phone)).getText().toString());
		UserSession session = SessionHelper.getInstance(aty);
		String token = session.getToken(aty);

		aty.findViewById(R.id.tv_exit_account).performClick();
		// Exit calls the server in the background, so wait for the screen to finish.
		waitUntil(() -> aty.isFinishing());
		// Result code 10 is what Home receives below; Home answers it by showing the logged-out
		// row.
		assertEquals(10, shadowOf(aty).getResultCode());
		assertFalse(session.isLoggedIn(aty));
		assertEquals(token, session.getToken(aty));
		// Logout was sent to the server with the kept token, which the server now treats as logged
		// out.
		assertTrue(ShopServer.requests().stream().anyMatch(r -> "/account/logout".equals(r.get("r")) && token.equals(r.get("token"))));
		assertTrue(new ShopApiClient(aty).getMemberInfo(token).contains("client.login.no"));
		// Robolectric does not deliver results by itself, so the account screen's result is handed
		// to Home by hand.
		shadowOf(main).receiveResult(aty.getIntent(), 10, shadowOf(aty).getResultIntent());
		assertEquals("登录/注册", ((TextView) main.findViewById(R.id.username_tip)).getText().toString());
	}

	@Test
	public void bindPhoneShowsTheNewPhone() throws Exception {
		AccountAty_ aty = openAccount();
		aty.findViewById(R.id.ll_bind_phone).performClick();
		BindPhoneAty_ bind = follow(BindPhoneAty_.class);
		((EditText) bind.findViewById(R.id.et_phone)).setText("13911112222");
		bind.findViewById(R.id.tv_submit).performClick();
		waitUntil(() -> bind.isFinishing());
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		// The new phone belongs to the same member, id 1.
		assertEquals("1", ShopServer.user("13911112222").id);
		// Hands the bind screen's result back so the account screen refreshes its phone row.
		shadowOf(aty).receiveResult(bind.getIntent(), shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
		assertEquals("139****2222", ((TextView) aty.findViewById(R.id.phone)).getText().toString());
	}

	@Test
	public void modifyPasswordChangesItAtTheShop() throws Exception {
		AccountAty_ aty = openAccount();
		aty.findViewById(R.id.ll_modify_pw).performClick();
		ModifyPwAty_ modify = follow(ModifyPwAty_.class);
		((EditText) modify.findViewById(R.id.et_password)).setText("123456");
		((EditText) modify.findViewById(R.id.et_new_pw)).setText("654321");
		((EditText) modify.findViewById(R.id.et_comfirm_pw)).setText("654321");
		modify.findViewById(R.id.tv_submit).performClick();
		waitUntil(() -> modify.isFinishing());
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		String token = SessionHelper.getInstance(aty).getToken(aty);
		// A successful login with the new password proves the change reached the server.
		assertTrue(new ShopApiClient(aty).login(token, "13800138000", "654321").contains("\"ok\""));
	}

	@Test
	public void bindAndPasswordFormsCheckTheirFields() throws Exception {
		AccountAty_ aty = openAccount();
		aty.findViewById(R.id.ll_bind_phone).performClick();
		BindPhoneAty_ bind = follow(BindPhoneAty_.class);
		bind.findViewById(R.id.tv_submit).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		((EditText) bind.findViewById(R.id.et_phone)).setText("1391111222");
		bind.findViewById(R.id.tv_submit).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

		aty.findViewById(R.id.ll_modify_pw).performClick();
		ModifyPwAty_ modify = follow(ModifyPwAty_.class);
		modify.findViewById(R.id.tv_submit).performClick();
		assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
		((EditText) modify.findViewById(R.id.et_password)).setText("000000");
		modify.findViewById(R.id.tv_submit).performClick();
		assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
		((EditText) modify.findViewById(R.id.et_new_pw)).setText("654321");
		((EditText) modify.findViewById(R.id.et_comfirm_pw)).setText("65432");
		modify.findViewById(R.id.tv_submit).performClick();
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		// Every refusal so far was local: no phone or password request reached the server.
		assertTrue(ShopServer.requests().stream().noneMatch(r -> "/account/phone".equals(r.get("r")) || "/member/updatepassword".equals(r.get("r"))));

		((EditText) modify.findViewById(R.id.et_comfirm_pw)).setText("654321");
		modify.findViewById(R.id.tv_submit).performClick();
		// Only now does a request go out. The server's wrong-password answer arrives in the
		// background and keeps the screen open.
		waitUntil(() -> "用户原始密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(modify.isFinishing());
	}
}
