// The Orders tab (OrderFragment): the login prompt, my orders paged and refreshed, a tap opens the order's tabs.
package com.bridalio.www.module.main.fragments;

import static com.bridalio.www.AppDriver.texts;
import static com.bridalio.www.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import cn.xfli.wm.R;

import com.bridalio.www.AppDriver;
import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.module.login.activitys.LoginAty_;
import com.bridalio.www.module.main.activitys.MainAty_;
import com.bridalio.www.module.order.activitys.OrderInfoTabAty_;
import com.google.gson.Gson;

import lanritra.unity.OrderInfo;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

	@After
	public void stop() throws Exception {
		AppDriver.stopApp();
	}

	/** An order of the logged-in member at seller 1 (a 宫保鸡丁饭, the newbie cut asked), paid from the wallet if asked; its id. */
	public static String placeOrder(boolean paid) {
		// This goes through ShopApiClient directly, not through the screens. The app's lists learn
		// of the order only on reload.
		Context app = RuntimeEnvironment.getApplication();
		String token = SessionHelper.getInstance(app).getToken(app);
		ShopApiClient client = new ShopApiClient(app);
		// Only the first call adds an address. Later orders reuse addresses().get(0), so repeated
		// calls add none.
		if (ShopServer.addresses().isEmpty())
			client.saveAddress(token, "李四", "13900000000", "1", "31.2350,121.4800", "南京东路", "100号");
		String id = new Gson().fromJson(client.createOrder(token, "101", ShopServer.addresses().get(0).id, "1001:1", "newbie_cut", ""),
				OrderInfo.class).getData().orderid;
		if (paid) {
			// The order is put before it is paid from the wallet. With paid false it stays unpaid.
			client.putOrder(token, id, "1", "0");
			client.payByWallet(token, id);
		}
		// The id comes from the data of the create response, parsed with Gson.
		return id;
	}

	/** The user taps the Orders tab. */
	public static OrderFragmentWrapper ordersTab(MainAty_ main) {
		((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
		// Tab index 1 is Orders, and the idle lets its fragment attach before the search.
		AppDriver.idleFor(500);
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f instanceof OrderFragmentWrapper) return (OrderFragmentWrapper) f;
		throw new AssertionError("no Orders tab");
	}

	@Test
	public void loggedOutTheTabPromptsLogin() throws Exception {
		MainAty_ main = AppDriver.startApp(null, null);
		OrderFragmentWrapper orders = ordersTab(main);
		assertEquals(View.VISIBLE, orders.loginContainer.getVisibility());
		orders.getView().findViewById(R.id.login).performClick();
		// Login is started for a result, so it shows in the for-result queue, not the plain one.
		Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(LoginAty_.class.getName(), login.getComponent().getClassName());
	}

	@Test
	public void myOrdersArePagedReloadedAndATapOpensTheOrder() throws Exception {
		MainAty_ main = AppDriver.startApp("13800138000", "123456");
		OrderFragmentWrapper orders = ordersTab(main);
		final ListView list = (ListView) orders.getView().findViewById(R.id.listview);
		assertEquals(View.GONE, orders.loginContainer.getVisibility());
		for (int i = 0; i < 12; i++) placeOrder(false);

		// Orders placed through the client alone do not refresh the list; this broadcast does.
		main.sendBroadcast(new Intent("com.bridalio.www.ACTION_ORDER_CHANGE"));
		// The first page holds 10 of the 12 orders.
		waitUntil(() -> orders.adapter.getItems().size() == 10);
		assertTrue(texts(list).containsAll(java.util.Arrays.asList("老王快餐", "￥21", "订单已提交")));
		list.setSelection(list.getAdapter().getCount() - 1);
		// Reaching the bottom loads the remaining 2: 10 + 2 = 12.
		waitUntil(() -> orders.adapter.getItems().size() == 12);

		String newest = placeOrder(false);
		AppDriver.pull(orders.swipeRefreshLayout);
		// A pull goes back to page 1, showing 10 of the 13 orders, newest first.
		waitUntil(() -> orders.adapter.getItems().size() == 10 && newest.equals(orders.adapter.getItems().get(0).orderid));
		// Position 0 is the newest order, so this list has no row ahead of the orders.
		shadowOf(list).performItemClick(0);
		Intent tabs = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(OrderInfoTabAty_.class.getName(), tabs.getComponent().getClassName());
		assertEquals(newest, tabs.getStringExtra("m_order_id"));
	}

	@Test
	public void leavingTheMainScreenWhileItsTabsLoadDoesNotCrash() throws Exception {
		MainAty_ main = AppDriver.startApp("13800138000", "123456");
		OrderFragmentWrapper orders = ordersTab(main);
		// Waits for a load in flight, so the broadcast below lands on a busy tab.
		waitUntil(() -> orders.loading);
		// an order change reloads the Orders and My tabs; the stand-in answers after the user has left
		synchronized (ShopServer.class) {
			main.sendBroadcast(new Intent("com.bridalio.www.ACTION_ORDER_CHANGE"));
			AppDriver.idleFor(100);
			Thread.sleep(300);
			Instrumentation system = InstrumentationRegistry.getInstrumentation();
			// The activity goes through pause, stop and destroy by hand, in that order, as the
			// system would.
			system.callActivityOnPause(main);
			system.callActivityOnStop(main);
			system.callActivityOnDestroy(main);
		}
		Thread.sleep(300);
		// The sleep, then the idle, let the late answers be handled on the main looper. Any
		// exception there fails the test.
		AppDriver.idleFor(500);
		assertTrue(main.isDestroyed());
	}
}
