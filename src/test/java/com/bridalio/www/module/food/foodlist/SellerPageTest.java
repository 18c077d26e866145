package com.bridalio.www.module.food.foodlist;

import static com.bridalio.www.AppDriver.follow;
import static com.bridalio.www.AppDriver.idleFor;
import static com.bridalio.www.AppDriver.launch;
import static com.bridalio.www.AppDriver.texts;
import static com.bridalio.www.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.AppDriver;
import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.module.food.activitys.FoodListTabAty_;
import com.bridalio.www.module.login.activitys.LoginAty_;
import com.bridalio.www.module.main.activitys.MainAty_;
import com.bridalio.www.module.order.activitys.ConfirmOrderAty_;

import java.util.List;
import java.util.Map;

import lanritra.unity.Seller;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

// A seller's page: the menu and cart on its first tab, the seller's details on its second.
@RunWith(RobolectricTestRunner.class)
public class SellerPageTest {

	@After
	public void stopShop() {
		ShopServer.stop();
		// The default handler is cleared so a handler set in one test does not catch the next
		// test's threads.
		Thread.setDefaultUncaughtExceptionHandler(null);
	}

	/** Taps the seller on Home once the nearby sellers are listed, and opens its page. */
	static FoodListTabAty_ openSeller(MainAty_ main, String name, boolean shopGone) throws Exception {
		final ListView sellers = (ListView) main.findViewById(R.id.listview);
		waitUntil(() -> sellers.getAdapter().getCount() > 4);
		// Stopping the server here lets the seller list load but makes every request from the
		// seller page fail.
		if (shopGone) ShopServer.stop();
		// Row 0 is never matched. If the name is on no later row, nothing is tapped and follow
		// finds no page.
		for (int i = 1; i < sellers.getAdapter().getCount(); i++)
			if (name.equals(((Seller) sellers.getAdapter().getItem(i)).sellername)) sellers.performItemClick(null, i, 0);
		return follow(FoodListTabAty_.class);
	}

	/**
	 * Returns the menu fragment once its products are in; the idle lets the rows settle before
	 * they are looked up.
	 */
	static FoodListFragment menu(FoodListTabAty_ aty) throws Exception {
		for (Fragment f : aty.getSupportFragmentManager().getFragments())
			if (f instanceof FoodListFragment) {
				final FoodListFragment menu = (FoodListFragment) f;
				waitUntil(() -> menu.productAdapter.getCount() > 0);
				idleFor(500);
				return menu;
			}
		throw new AssertionError("no menu");
	}

	/** The + or - of a food's row on the menu. */
	static View button(FoodListFragment menu, String food, int id) {
		// Only rows currently laid out are searched, so the food must be on screen.
		ListView list = menu.productList;
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView title = (TextView) list.getChildAt(i).findViewById(R.id.title);
			if (food.equals(title.getText().toString())) return list.getChildAt(i).findViewById(id);
		}
		throw new AssertionError("no row " + food);
	}

	static void tap(View button, int times) {
		// Taps on a disabled button are skipped, so asking for more than the stock simply stops at
		// it.
		for (int i = 0; i < times; i++)
			if (button.isEnabled()) button.performClick();
		idleFor(1000);
	}

	/** Logs the seed member in on the stand-in, as the login screen does, and returns the token. */
	static String logIn(Context app) {
		UserSession session = SessionHelper.getInstance(app);
		new ShopApiClient(app).login(session.getToken(app), "13800138000", "123456");
		session.saveUser(app, ShopServer.user("13800138000"));
		return session.getToken(app);
	}

	/**
	 * Counts every recorded request to the route across the whole test.
	 */
	static int asked(String route) {
		int n = 0;
		for (Map<String, String> r : ShopServer.requests())
			if (route.equals(r.get("r"))) n++;
		return n;
	}

	@Test
	public void menuCartAndCheckout() throws Exception {
		ShopServer.start();
		FoodListTabAty_ aty = openSeller(launch(null, null), "老王快餐", false);
		final FoodListFragment menu = menu(aty);
		assertEquals("老王快餐", aty.getSupportActionBar().getTitle());
		assertEquals(2, menu.categoryList.getAdapter().getCount());
		List<String> shown = texts(menu.getView());
		assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("盖饭", "汤", "宫保鸡丁饭", "紫菜蛋花汤", "还差￥20起送")));

		// One rice dish at ￥18 against a ￥20 minimum leaves a ￥2 gap and no checkout. A second
		// makes ￥36 and shows the button.
		tap(button(menu, "宫保鸡丁饭", R.id.food_add), 1);
		assertEquals("1", menu.badgeView.getText().toString());
		assertEquals("￥18", menu.totalPriceText.getText().toString());
		assertEquals("还差￥2 起送", menu.minSendText.getText().toString());
		assertEquals(View.GONE, menu.submitButton.getVisibility());
		tap(button(menu, "宫保鸡丁饭", R.id.food_add), 1);
		assertEquals("2", menu.badgeView.getText().toString());
		assertEquals(View.VISIBLE, menu.submitButton.getVisibility());

		// logged out, checkout asks for a login; after it the menu reloads
		menu.submitButton.performClick();
		// While logged out, checkout starts the login screen for a result instead of the order
		// page.
		ShadowActivity.IntentForResult login = shadowOf(aty).getNextStartedActivityForResult();
		assertEquals(LoginAty_.class.getName(), login.intent.getComponent().getClassName());
		logIn(aty.getApplicationContext());
		// 10 is the login screen's success code. On it the page loads the menu again, which makes
		// the second /product/info request.
		shadowOf(aty).receiveResult(login.intent, 10, new Intent());
		waitUntil(() -> asked("/product/info") == 2);

		menu.submitButton.performClick();
		ShadowActivity.IntentForResult confirm = shadowOf(aty).getNextStartedActivityForResult();
		assertEquals(ConfirmOrderAty_.class.getName(), confirm.intent.getComponent().getClassName());
		assertEquals(2000, confirm.requestCode);
		// Checkout carries the total of 36.0, the seller with its first-order cut of "5", and one
		// map entry per distinct food.
		assertEquals(36.0, confirm.intent.getDoubleExtra("m_totalPrice", 0), 0);
		assertEquals("5", ((Seller) confirm.intent.getParcelableExtra("m_seller")).newbie_cut);
		assertEquals(1, ((Map<?, ?>) confirm.intent.getSerializableExtra("m_cartMap")).size());
	}

	@Test
	public void newbieCutIsDroppedAfterTheFirstOrder() throws Exception {
		ShopServer.start();
		MainAty_ main = launch(null, null);
		String token = logIn(main.getApplicationContext());
		ShopApiClient api = new ShopApiClient(main);
		api.saveAddress(token, "张三", "13800138000", "1", "30.2741,120.1551", "", "延安路385号");
		// An earlier order by this member makes newbie_cut come back null at the next checkout.
		api.createOrder(token, "101", ShopServer.addresses().get(0).id, "1001:1", "", "");
		FoodListTabAty_ aty = openSeller(main, "老王快餐", false);
		FoodListFragment menu = menu(aty);
		tap(button(menu, "宫保鸡丁饭", R.id.food_add), 2);
		menu.submitButton.performClick();
		Intent confirm = shadowOf(aty).getNextStartedActivityForResult().intent;
		assertEquals(ConfirmOrderAty_.class.getName(), confirm.getComponent().getClassName());
		assertEquals(null, ((Seller) confirm.getParcelableExtra("m_seller")).newbie_cut);
	}

	@Test
	public void cartStopsAtStockAndShowsTheGapToTheMinimumOrder() throws Exception {
		ShopServer.start();
		FoodListFragment menu = menu(openSeller(launch(null, null), "兰州拉面", false));
		assertEquals("还差￥15起送", menu.minSendText.getText().toString());
		View add = button(menu, "凉拌黄瓜", R.id.food_add);
		// The minimum is ￥15 and the cucumber costs ￥6. One leaves a ￥9 gap; three make ￥18 and
		// show checkout.
		tap(add, 1);
		assertEquals("还差￥9 起送", menu.minSendText.getText().toString());
		assertEquals(View.GONE, menu.submitButton.getVisibility());
		tap(add, 2);
		assertEquals(View.VISIBLE, menu.submitButton.getVisibility());

		// Stock is 20, so only 17 of these 25 taps count. The add button then disables, and 20 ×
		// ￥6 is ￥120.
		tap(add, 25);
		assertFalse(add.isEnabled());
		assertEquals("20", ((TextView) button(menu, "凉拌黄瓜", R.id.item_count)).getText().toString());
		assertEquals("￥120", menu.totalPriceText.getText().toString());

		// Taking 18 off leaves 2, which is ￥12 and a ￥3 gap, and the add button is enabled again.
		tap(button(menu, "凉拌黄瓜", R.id.food_minus), 18);
		assertTrue(add.isEnabled());
		assertEquals("￥12", menu.totalPriceText.getText().toString());
		assertEquals("还差￥3 起送", menu.minSendText.getText().toString());
		assertEquals(View.GONE, menu.submitButton.getVisibility());
	}

	@Test
	public void leavingWhileAFoodFliesToTheCartTakesTheOverlayAwayWithoutCrash() throws Exception {
		ShopServer.start();
		final ListView sellers = (ListView) launch(null, null).findViewById(R.id.listview);
		waitUntil(() -> sellers.getAdapter().getCount() > 4);
		sellers.performItemClick(null, 1, 0);
		Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Built through a controller so the page can be paused, stopped and destroyed while the
		// add animation is still running.
		ActivityController<FoodListTabAty_> aty = Robolectric.buildActivity(FoodListTabAty_.class, page).setup();
		FoodListFragment menu = menu(aty.get());
		button(menu, "宫保鸡丁饭", R.id.food_add).performClick();
		aty.pause().stop().destroy();
		// The idle lets the animation end after the destroy. The overlay must then have no parent.
		idleFor(1000);
		assertEquals(null, menu.cartOverlay.getParent());
	}

	@Test
	public void standInStoppedShowsTheEmptyViewsWithoutCrash() throws Exception {
		// Crashes are collected from here on, before the server starts.
		List<Throwable> crashes = AppDriver.crashes();
		ShopServer.start();
		final FoodListTabAty_ aty = openSeller(launch(null, null), "老王快餐", true);
		waitUntil(() -> ShadowToast.showedToast("程序异常，请稍后再试"));
		idleFor(1000);
		// After the failed loads every tab, menu and seller alike, shows its reload view.
		for (Fragment tab : aty.getSupportFragmentManager().getFragments())
			assertTrue(tab.getView().findViewById(R.id.tv_re_load).getVisibility() == View.VISIBLE);
		assertTrue(crashes.toString(), crashes.isEmpty());
	}

	@Test
	public void sellerTabShowsTheSellersDetails() throws Exception {
		ShopServer.start();
		MainAty_ main = launch(null, null);
		final FoodListTabAty_ aty = openSeller(main, "老王快餐", false);
		aty.findViewById(R.id.seller).performClick();
		waitUntil(() -> ((TextView) aty.findViewById(R.id.phone)).getText().length() > 0);
		idleFor(500);
		List<String> shown = texts(aty.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("老王快餐", "商家电话:02150000001",
				"营业时间:00:00-24:00", "商家地址:南京东路100号", "在线支付满30减5，满50减10", "首单立减5")));
		assertFalse(aty.findViewById(R.id.fl_progress).isShown());
		// The details are fetched only once, even though the tab is opened and then waited on.
		assertEquals(1, asked("/seller/info"));
		aty.finish(); // its window goes, as on a device
		aty.getWindowManager().removeViewImmediate(aty.getWindow().getDecorView());
		// The second seller has no discounts, so its discount row stays hidden.
		final FoodListTabAty_ plain = openSeller(main, "鲜果超市", false);
		plain.findViewById(R.id.seller).performClick();
		waitUntil(() -> ((TextView) plain.findViewById(R.id.phone)).getText().length() > 0);
		idleFor(500);
		assertFalse(plain.findViewById(R.id.ll_discount).isShown());
	}
}
