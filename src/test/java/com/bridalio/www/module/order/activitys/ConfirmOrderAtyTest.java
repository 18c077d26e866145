// Confirm order (ConfirmOrderAty), started with the intent that a seller's cart (FoodListFragment) builds at checkout.
package com.bridalio.www.module.order.activitys;

import static com.bridalio.www.AppDriver.texts;
import static com.bridalio.www.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.xfli.wm.R;

import com.bridalio.www.AppDriver;
import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.module.account.activitys.ConsigneeAty_;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanritra.unity.Food;
import lanritra.unity.FoodCategory;
import lanritra.unity.Order;
import lanritra.unity.Product;
import lanritra.unity.ProductInfo;
import lanritra.unity.Seller;
import lanritra.unity.SellerList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderAtyTest {

	@Before
	public void start() throws Exception {
		// Every test starts logged in as 13800138000.
		AppDriver.startApp("13800138000", "123456");
	}

	@After
	public void stop() throws Exception {
		AppDriver.stopApp();
	}

	static String token() {
		Context app = RuntimeEnvironment.getApplication();
		return SessionHelper.getInstance(app).getToken(app);
	}

	/** The checkout intent of a seller's cart ("foodId:count" items), the newbie cut kept only while the menu offers it. */
	static Intent cart(String sellerId, String... items) {
		// The intent is built from ShopServer's data, so the server must be running when this is
		// called.
		Context app = RuntimeEnvironment.getApplication();
		ShopApiClient client = new ShopApiClient(app);
		Gson gson = new Gson();
		Seller seller = null;
		// The seller is looked up only on page 1 of the seller list.
		for (Seller s : gson.fromJson(client.listSellers(token(), 1, null, null), SellerList.class).getData().getList())
			if (s.id.equals(sellerId)) seller = s;
		Product product = gson.fromJson(client.getProductInfo(token(), sellerId), ProductInfo.class).getData();
		// The newbie cut is dropped when the first cut is not an enabled newbie_cut. An empty cut
		// list keeps it.
		if (!product.cuts.isEmpty() && !(product.cuts.get(0).flag.equals("newbie_cut") && product.cuts.get(0).enable))
			seller.newbie_cut = null;
		Map<Food, Integer> cart = new HashMap<Food, Integer>();
		BigDecimal total = BigDecimal.ZERO;
		for (String item : items)
			for (FoodCategory category : product.entity)
				for (Food food : category.attrs)
					if (item.startsWith(food.id + ":")) {
						// Matching on id + ":" keeps food 100 from taking "1001:2". The count is
						// the text after the colon.
						int n = Integer.parseInt(item.substring(item.indexOf(':') + 1));
						cart.put(food, n);
						// Summed in BigDecimal as price times count, then passed on as a double;
						// "1001:2" totals the ￥36 shown.
						total = total.add(new BigDecimal(food.price_moves).multiply(new BigDecimal(n)));
					}
		return ConfirmOrderAty_.createBuilder(app).withSeller(seller).withCartMap(cart).withTotalPrice(total.doubleValue()).get();
	}

	/** A delivery address of the member within reach of seller 1. */
	static void addAddress() {
		// Each call adds another address to the member.
		new ShopApiClient(RuntimeEnvironment.getApplication()).saveAddress(token(), "李四", "13900000000", "1", "31.2350,121.4800", "南京东路", "100号");
	}

	static ConfirmOrderAty_ confirm(Intent cart) throws Exception {
		final ConfirmOrderAty_ confirm = Robolectric.buildActivity(ConfirmOrderAty_.class, cart).setup().get();
		// The food rows appear once the menu load has run, so the screen is ready for the asserts.
		waitUntil(() -> ((LinearLayout) confirm.findViewById(R.id.contianer_food)).getChildCount() > 0);
		return confirm;
	}

	/** The activity of this type that the screen asked for, as the system receives it. */
	static IntentForResult started(final android.app.Activity screen, final Class<?> type) throws Exception {
		// Drains every started-for-result intent and keeps the last one of the wanted type. The
		// others are discarded, so a later call will not see them.
		final IntentForResult[] found = {null};
		waitUntil(() -> {
			for (IntentForResult r; (r = shadowOf(screen).getNextStartedActivityForResult()) != null; )
				if (r.intent.getComponent().getClassName().equals(type.getName())) found[0] = r;
			return found[0] != null;
		});
		return found[0];
	}

	/** Picks the first address in ConsigneeAty (select mode) and hands its answer back. */
	static void pickAddress(ConfirmOrderAty_ confirm) throws Exception {
		confirm.findViewById(R.id.ll_address).performClick();
		IntentForResult request = started(confirm, ConsigneeAty_.class);
		// 40 is the request code, and m_type 1 opens the list in select mode.
		assertEquals(40, request.requestCode);
		assertEquals(1, request.intent.getIntExtra("m_type", 0));
		final ConsigneeAty_ list = Robolectric.buildActivity(ConsigneeAty_.class, request.intent).setup().get();
		final ListView rows = (ListView) list.findViewById(R.id.listview);
		// Waits for the addresses to load before tapping the first one.
		waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
		shadowOf(rows).performItemClick(0);
		shadowOf(confirm).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
	}

	/** From the cart through checkout to the pay screen of the new order. */
	static OrderPayAty_ checkout(String... items) throws Exception {
		// Adds another address on each call; pickAddress takes whichever one the list shows first.
		addAddress();
		final ConfirmOrderAty_ confirm = confirm(cart("1", items));
		pickAddress(confirm);
		confirm.findViewById(R.id.tv_submit).performClick();
		// Submitting finishes the confirm screen before the pay screen is looked up.
		waitUntil(confirm::isFinishing);
		Intent pay = started(confirm, OrderPayAty_.class).intent;
		return Robolectric.buildActivity(OrderPayAty_.class, pay).setup().get();
	}

	static List<Map<String, String>> requests(String route) {
		List<Map<String, String>> found = new java.util.ArrayList<Map<String, String>>();
		for (Map<String, String> r : ShopServer.requests())
			if (route.equals(r.get("r"))) found.add(r);
		return found;
	}

	@Test
	public void confirmShowsTheCartAndSubmitsTheOrderWithTheChosenAddress() throws Exception {
		addAddress();
		ConfirmOrderAty_ confirm = confirm(cart("1", "1001:2"));
		List<String> shown = texts(confirm.getWindow().getDecorView());
		// 36 + 3 − 5 = 34: two items at ￥18, the ￥3 line, and the 首单优惠 cut of ￥5.
		assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("宫保鸡丁饭", "×2", "￥36", "￥3", "首单优惠", "-￥5", "￥34")));

		confirm.findViewById(R.id.tv_submit).performClick();
		// Without a chosen address, submit shows a toast and sends nothing.
		assertEquals(confirm.getString(R.string.no_select_consignee), ShadowToast.getTextOfLatestToast());
		assertTrue(requests("/order/create").isEmpty());

		pickAddress(confirm);
		assertTrue(texts(confirm.findViewById(R.id.ll_address)).containsAll(java.util.Arrays.asList("李四", "13900000000", "100号")));
		((EditText) confirm.findViewById(R.id.et_mark)).setText("不要辣");
		confirm.findViewById(R.id.tv_submit).performClick();
		waitUntil(confirm::isFinishing);

		Map<String, String> create = requests("/order/create").get(0);
		assertEquals("1001:2", create.get("attrs"));
		assertEquals("newbie_cut", create.get("cuts"));
		assertEquals("不要辣", create.get("extmsg"));
		Order order = ShopServer.orders().get(0);
		// The server prices the order the same as the screen: 34.00.
		assertEquals("34.00", order.paymoney);
		// 2000 is the result code the confirm screen hands back after a created order.
		assertEquals(2000, shadowOf(confirm).getResultCode());
		// The order-change broadcast is the first one sent.
		assertEquals("com.bridalio.www.ACTION_ORDER_CHANGE",
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
		Intent pay = started(confirm, OrderPayAty_.class).intent;
		assertEquals(order.orderid, ((Order) pay.getParcelableExtra("m_order")).orderid);
	}

	@Test
	public void anUnreachableShopShowsTheEmptyViewWithoutACrash() throws Exception {
		// Built before the stop because cart() asks ShopServer for the seller and the menu.
		Intent cart = cart("1", "1001:1");
		List<Throwable> crashes = AppDriver.crashes();
		ShopServer.stop();
		final ConfirmOrderAty_ confirm = Robolectric.buildActivity(ConfirmOrderAty_.class, cart).setup().get();
		// A failed load shows the reload view.
		waitUntil(() -> confirm.findViewById(R.id.tv_re_load).isShown());
		Thread.sleep(300);
		AppDriver.assertNoCrashIn(crashes, "module.order");
	}

	@Test
	public void withoutTheNewbieCutTheHighestTierReachedApplies() throws Exception {
		// With its first order placed the member is no longer new: the menu withdraws the newbie cut.
		checkout("1003:1");
		// The first order withdrew the newbie cut, so three items at ￥18 (54) reach 满50减10: 54 + 3
		// − 10 = 47.
		List<String> tier = texts(confirm(cart("1", "1001:3")).getWindow().getDecorView());
		assertTrue(tier.toString(), tier.containsAll(java.util.Arrays.asList("满50减10", "-￥10", "￥47")));
		ConfirmOrderAty_ none = confirm(cart("1", "1002:1"));
		// One 1002 reaches no tier, so the discount block is hidden.
		assertEquals(View.GONE, none.findViewById(R.id.contianer_discount).getVisibility());
		assertTrue(texts(none.getWindow().getDecorView()).contains("总计￥19.5"));
	}
}
