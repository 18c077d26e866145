// The order's tabs (OrderInfoTabAty), opened from the Orders tab: its status steps, its details, confirm receipt.
package com.bridalio.www.module.order.activitys;

import static com.bridalio.www.AppDriver.follow;
import static com.bridalio.www.AppDriver.texts;
import static com.bridalio.www.AppDriver.waitUntil;
import static com.bridalio.www.module.order.activitys.ConfirmOrderAtyTest.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import cn.xfli.wm.R;

import com.bridalio.www.AppDriver;
import com.bridalio.www.module.main.fragments.OrderFragmentTest;
import com.bridalio.www.module.main.fragments.OrderFragmentWrapper;
import com.bridalio.www.module.order.fragments.OrderInfoFragmentImpl;
import com.bridalio.www.module.order.fragments.OrderStatusFragmentImpl;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import lanritra.unity.Order;
import lanritra.unity.OrderStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/**
 * Each test opens the order from a fresh login, so the Orders tab holds exactly one order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderInfoTabAtyTest {
	OrderInfoTabAty_ tabs;
	OrderStatusFragmentImpl status;
	OrderInfoFragmentImpl info;

	@After
	public void stop() throws Exception {
		AppDriver.stopApp();
	}

	/** A paid order moved on this many steps by the seller, opened by a tap in the Orders tab. */
	Order open(int steps) throws Exception {
		// Logs in as a known member before the order is placed, so the order belongs to that
		// member.
		OrderFragmentWrapper orders = OrderFragmentTest.ordersTab(AppDriver.startApp("13800138000", "123456"));
		String id = OrderFragmentTest.placeOrder(true);
		// Each advance moves the order one status step on the server. The app only sees these
		// steps after the refresh below.
		for (int i = 0; i < steps; i++) ShopServer.advance(id);
		AppDriver.pull(orders.swipeRefreshLayout);
		final ListView list = (ListView) orders.getView().findViewById(R.id.listview);
		// The server starts empty for each test, so the one row is the order just placed.
		waitUntil(() -> list.getAdapter().getCount() == 1);
		shadowOf(list).performItemClick(0);
		tabs = follow(OrderInfoTabAty_.class);
		// Both tabs' fragments are found by type, because the tab order is not relied on.
		for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
			if (f instanceof OrderStatusFragmentImpl) status = (OrderStatusFragmentImpl) f;
			if (f instanceof OrderInfoFragmentImpl) info = (OrderInfoFragmentImpl) f;
		}
		// A paid order lists two status rows and each advance adds one, so open(4) waits for 6
		// rows. The order id in the details shows that the info tab has loaded too.
		waitUntil(() -> steps().getAdapter().getCount() == 2 + steps && texts(info.getView()).contains(id));
		return ShopServer.orders().get(0);
	}

	ListView steps() {
		return (ListView) status.getView().findViewById(R.id.listview);
	}

	View confirmButton() {
		return info.getView().findViewById(R.id.bt_confirm);
	}

	@Test
	public void aSentOrderShowsItsStepsAndDetailsAndIsConfirmedReceived() throws Exception {
		Order order = open(4);
		// Rows run newest first: row 0 is the latest step and row 5, the last of six, is the
		// submission.
		assertEquals("已送达", ((OrderStatus) steps().getAdapter().getItem(0)).name);
		assertEquals("订单已提交", ((OrderStatus) steps().getAdapter().getItem(5)).name);
		// The phone on the newest row opens the dialer (ACTION_DIAL) rather than placing the call.
		steps().getChildAt(0).findViewById(R.id.tv_phone).performClick();
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:02150000001", dial.getDataString());

		// buytime is in seconds, so it is multiplied by 1000 for Date: "1500000000" becomes
		// 1500000000000 ms.
		String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(order.buytime) * 1000));
		List<String> details = texts(info.getView());
		// The totals add up as item ￥18 plus fee ￥3 minus the ￥5 first-order discount, which is
		// ￥16.
		assertTrue(details.toString(), details.containsAll(Arrays.asList("老王快餐", "已送达", "宫保鸡丁饭", "×1", "￥18", "￥3",
				"-￥5", "首单立减", "￥16", date, "余额支付", "李四", "13900000000", "南京东路 100号")));

		confirmButton().performClick();
		// The button only opens a dialog, and receipt is confirmed on its confirm button.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
		// The button is hidden only after the server has taken the confirmation.
		waitUntil(() -> confirmButton().getVisibility() == View.GONE);
		assertEquals("TRADE_FINISHED", ShopServer.orders().get(0).process);
		assertTrue(texts(info.getView()).contains("交易完成"));
		// Exactly one trade_confirm request goes out, so the dialog does not send it twice.
		assertEquals(1, requests("/order/trade_confirm").size());
		// The first broadcast sent is the order-change action, which lets other screens reload the
		// order.
		assertEquals("com.bridalio.www.ACTION_ORDER_CHANGE",
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void onlyASentOrderOffersConfirmationAndAFailedRefreshStopsTheSpinners() throws Exception {
		open(2);
		// Two steps are short of the four of a sent order, so no confirm button is shown.
		assertEquals(View.GONE, confirmButton().getVisibility());
		// Taken before the server stops, so the check at the end covers the failed refreshes.
		java.util.List<Throwable> crashes = AppDriver.crashes();
		ShopServer.stop();
		// The spinners are turned on by hand, so the wait below proves the error path turns them
		// off.
		info.swipeRefreshLayout.setRefreshing(true);
		status.swipeRefreshLayout.setRefreshing(true);
		AppDriver.pull(info.swipeRefreshLayout);
		AppDriver.pull(status.swipeRefreshLayout);
		waitUntil(() -> !info.swipeRefreshLayout.isRefreshing() && !status.swipeRefreshLayout.isRefreshing());
		// Gives late callbacks time to run, and possibly crash, before the check.
		Thread.sleep(300);
		AppDriver.assertNoCrashIn(crashes, "module.order");
		// The failed refresh keeps the 2 + 2 rows loaded earlier.
		assertEquals(4, steps().getAdapter().getCount());
	}
}
