// The My tab (MyFragment): the login prompt; the member's name, phone, balance and points; sign-in; the web entries.
package com.bridalio.www.module.main.fragments;

import static com.bridalio.www.AppDriver.texts;
import static com.bridalio.www.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.AppDriver;
import com.bridalio.www.base.browser.GeneralBrowserAty_;
import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.views.ConfirmDialog;
import com.bridalio.www.module.login.activitys.LoginAty_;
import com.bridalio.www.module.main.activitys.MainAty_;

import java.util.Arrays;
import java.util.List;

import lanritra.unity.db.UserDb;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
	/**
	 * JUnit makes a new instance per test, so these start null in every test. They are set by
	 * startApp or launch and by myTab.
	 */
	MainAty_ main;
	MyFragment_ my;

	@After
	public void stop() throws Exception {
		AppDriver.stopApp();
	}

	/** The user taps the My tab. */
	void myTab() {
		((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
		// The 500 ms idle lets the tab's fragment attach. If none is found, my keeps its earlier
		// value.
		AppDriver.idleFor(500);
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f instanceof MyFragment_) my = (MyFragment_) f;
	}

	Intent opened(int entry) {
		my.getView().findViewById(entry).performClick();
		// The started activity is read from the application's shadow. It is null when the tap
		// started nothing.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void loggedOutEachEntryAsksForLogin() throws Exception {
		main = AppDriver.startApp(null, null);
		myTab();
		assertTrue(texts(my.getView()).containsAll(Arrays.asList("登录/注册", "登录后查看更多信息")));
		assertEquals(View.GONE, my.getView().findViewById(R.id.container_my_balance).getVisibility());
		// Even with the balance hidden, the balance entry leads to login.
		assertEquals(LoginAty_.class.getName(), opened(R.id.ll_my_balance).getComponent().getClassName());
	}

	@Test
	public void loggedInTheMemberIsShownRefreshedSignedInAndHisPagesOpen() throws Exception {
		main = AppDriver.startApp("13800138000", "123456");
		myTab();
		List<String> shown = texts(my.getView());
		// The phone shows with its middle four digits masked: 13800138000 becomes 138****8000.
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("测试用户", "138****8000", "100", "10")));
		assertEquals(View.GONE, my.getView().findViewById(R.id.ll_seller).getVisibility());

		OrderFragmentTest.placeOrder(true);
		// The role is changed only on ShopServer's copy of the member, so the app sees it after
		// the pull.
		UserDb member = ShopServer.user("13800138000");
		member.role_id = "6";
		member.role_type = "seller";
		AppDriver.pull(my.swipeRefreshLayout);
		final TextView balance = (TextView) my.getView().findViewById(R.id.tv_my_balance);
		// The paid order takes the balance from 100 to 84.
		waitUntil(() -> balance.getText().toString().equals("84"));
		assertEquals(View.VISIBLE, my.getView().findViewById(R.id.ll_seller).getVisibility());

		my.getView().findViewById(R.id.tv_every_sign).performClick();
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
		Dialog signed = ShadowDialog.getLatestDialog();
		assertEquals("签到成功，获得5积分", ((TextView) signed.findViewById(R.id.tv_dialog_message)).getText().toString());
		// Signing in adds 5 points to the 10 shown before, giving 15.
		assertEquals("15", ShopServer.user("13800138000").scores);

		String token = SessionHelper.getInstance(main).getToken(main);
		Intent mall = opened(R.id.ll_my_score);
		assertEquals(GeneralBrowserAty_.class.getName(), mall.getComponent().getClassName());
		// The points mall opens in the browser with the session token as the last query parameter.
		assertTrue(mall.getStringExtra("m_url").contains("mod=creditmall") && mall.getStringExtra("m_url").endsWith("&token=" + token));
		assertTrue(opened(R.id.tv_seller_receiver).getStringExtra("m_url").contains("code=proceeds"));
	}

	@Test
	public void aMemberWithARoleIdButNoRoleTypeIsShown() throws Exception {
		ShopServer.stop();
		// The server is restarted before the edits, so the login below reads the edited member.
		ShopServer.start();
		ShopServer.user("13800138000").role_id = "6";
		// A role id with a null role type must still load the profile and show the seller entry.
		ShopServer.user("13800138000").role_type = null;
		main = AppDriver.launch("13800138000", "123456");
		myTab();
		assertTrue(texts(my.getView()).contains("测试用户"));
		assertEquals(View.VISIBLE, my.getView().findViewById(R.id.ll_seller).getVisibility());
	}

	@Test
	public void aPullWhileTheShopIsUnreachableStopsTheSpinnerWithoutACrash() throws Exception {
		main = AppDriver.startApp("13800138000", "123456");
		myTab();
		final List<Throwable> crashes = AppDriver.crashes();
		ShopServer.stop();
		// The spinner is turned on first, so the wait below proves the failed refresh turns it
		// off.
		my.swipeRefreshLayout.setRefreshing(true);
		AppDriver.pull(my.swipeRefreshLayout);
		waitUntil(() -> !my.swipeRefreshLayout.isRefreshing());
		Thread.sleep(300);
		AppDriver.assertNoCrashIn(crashes, "MyFragment");
	}
}
