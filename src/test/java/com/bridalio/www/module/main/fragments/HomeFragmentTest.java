package com.bridalio.www.module.main.fragments;

import static com.bridalio.www.AppDriver.idleFor;
import static com.bridalio.www.AppDriver.launch;
import static com.bridalio.www.AppDriver.pull;
import static com.bridalio.www.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;

import com.bridalio.www.AppDriver;
import com.bridalio.www.base.browser.GeneralBrowserAty_;
import com.bridalio.www.module.food.activitys.FoodListTabAty_;
import com.bridalio.www.module.main.activitys.MainAty_;
import com.bridalio.www.module.seller.aty.SortSellerAty_;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanritra.unity.Category;
import lanritra.unity.Seller;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import shopserver.ShopServer;

// Home: adverts, hot categories and nearby sellers, and what it does when the stand-in is gone.
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	/**
	 * Runs after every test. It stops ShopServer so the next test starts it afresh. It also clears
	 * the JVM-wide default uncaught-exception handler so one set during a test does not outlive
	 * it.
	 */
	@After
	public void stopShop() {
		ShopServer.stop();
		Thread.setDefaultUncaughtExceptionHandler(null);
	}

	static HomeFragment home(MainAty_ main) {
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f instanceof HomeFragment) return (HomeFragment) f;
		// Fails the test here rather than returning null when the main screen holds no
		// HomeFragment.
		throw new AssertionError("no home");
	}

	/**
	 * Requests for one route, in the order ShopServer recorded them, so index 0 is the first ask.
	 * The list is empty when the route was never asked.
	 */
	static List<Map<String, String>> asked(String route) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> r : ShopServer.requests())
			if (route.equals(r.get("r"))) found.add(r);
		return found;
	}

	@Test
	public void advertsCategoriesAndNearbySellers() throws Exception {
		ShopServer.start();
		ShopServer.setPerPage(3);
		final MainAty_ main = launch(null, null);
		final HomeFragment home = home(main);
		// Page 1 holds 3 sellers because of setPerPage(3). The advert adapter is set by a separate
		// load, so both are awaited.
		waitUntil(() -> home.adapter.getItems().size() == 3 && home.advertPager.getAdapter() != null);
		Map<String, String> sellers = asked("/seller/all").get(0);
		assertEquals("location", sellers.get("sort"));
		assertEquals("120.1551,30.2741", sellers.get("location"));

		// adverts turn every 3 s; a tap opens the advert's link
		int shown = home.advertPager.getCurrentItem();
		idleFor(3000);
		// One 3 s idle moves the adverts exactly one page on.
		assertEquals(shown + 1, home.advertPager.getCurrentItem());
		// At most two more turns bring the current item to one with item % 3 == 1, the second of
		// the three adverts, whose link is ad/2.html.
		for (int i = 0; i < 2 && home.advertPager.getCurrentItem() % 3 != 1; i++) idleFor(3000);
		for (int i = 0; i < home.advertPager.getChildCount(); i++) {
			View page = home.advertPager.getChildAt(i);
			// ViewPager children are not kept in item order, so the shown page is found through
			// the private LayoutParams.position field, read by reflection.
			if (ReflectionHelpers.<Integer>getField(page.getLayoutParams(), "position") == home.advertPager.getCurrentItem())
				page.performClick();
		}
		Intent browser = shadowOf(main).getNextStartedActivity();
		assertEquals(GeneralBrowserAty_.class.getName(), browser.getComponent().getClassName());
		// The advert link is resolved against the API root: "…/api.php" becomes "…/ad/2.html".
		assertEquals(ShopServer.root().replace("api.php", "ad/2.html"), browser.getStringExtra("m_url"));
		assertEquals("满30减5", browser.getStringExtra("m_title"));

		// ten hot categories: two pages of up to eight, with the indicator
		assertEquals(2, home.categoryPager.getAdapter().getCount());
		assertEquals(View.VISIBLE, home.categoryIndicator.getVisibility());
		GridView grid = (GridView) home.categoryPager.getChildAt(0);
		assertEquals(8, grid.getAdapter().getCount());
		// Position 1 of the first grid is the second hot category.
		grid.performItemClick(grid.getChildAt(1), 1, 0);
		Intent category = shadowOf(main).getNextStartedActivity();
		assertEquals(SortSellerAty_.class.getName(), category.getComponent().getClassName());
		assertEquals("面食", ((Category) category.getParcelableExtra("m_catalog")).name);

		// pull to refresh asks all three again
		int sellerAsks = asked("/seller/all").size();
		pull(home.refreshLayout);
		// Advert and category counts of 2 mean exactly one load each before the pull and one after
		// it.
		waitUntil(() -> asked("/seller/all").size() > sellerAsks && asked("/ad/d0").size() == 2 && asked("/catalog/hot").size() == 2);
		// get(sellerAsks) is the first seller ask after the pull, and refreshing restarts paging
		// at page 1.
		assertEquals("1", asked("/seller/all").get(sellerAsks).get("page"));

		// the next page when the list reaches its bottom
		home.listView.setSelection(home.listView.getCount() - 1);
		// With 3 per page, going past 3 items proves page 2 was loaded.
		waitUntil(() -> home.adapter.getItems().size() >= 4);
		assertEquals("2", asked("/seller/all").get(asked("/seller/all").size() - 1).get("page"));
		Seller first = home.adapter.getItems().get(0);
		// List position 1 opens the first seller, so one row sits ahead of the sellers.
		home.listView.performItemClick(null, 1, 0);
		Intent seller = shadowOf(main).getNextStartedActivity();
		assertEquals(FoodListTabAty_.class.getName(), seller.getComponent().getClassName());
		assertEquals(first.sellername, ((Seller) seller.getParcelableExtra("m_seller")).sellername);
	}

	@Test
	public void theListBottomAsksTheNextPageOnce() throws Exception {
		ShopServer.start();
		ShopServer.setPerPage(3);
		final HomeFragment home = home(launch(null, null));
		waitUntil(() -> home.adapter.getItems().size() == 3);
		// the user stays at the bottom of the list while the stand-in is slow to answer
		synchronized (ShopServer.class) {
			// Three bottom reaches, 300 ms apart, are made while the test holds ShopServer's class
			// lock. The asserts below allow only one ask for page 2.
			for (int i = 0; i < 3; i++) {
				home.listView.setSelection(home.listView.getCount() - 1);
				idleFor(100);
				Thread.sleep(200);
			}
		}
		waitUntil(() -> home.adapter.getItems().size() >= 4);
		// The extra sleep and idle leave time for a duplicate page-2 answer to land. The count
		// must stay at 3 + 1 = 4.
		Thread.sleep(300);
		idleFor(500);
		assertEquals(4, home.adapter.getItems().size());
		assertEquals(1, asked("/seller/all").stream().filter(r -> "2".equals(r.get("page"))).count());
	}

	@Test
	public void standInStoppedShowsNetworkToastWithoutCrash() throws Exception {
		List<Throwable> crashes = AppDriver.crashes();
		ShopServer.start();
		final MainAty_ main = launch(null, null);
		// The server is stopped right after launch, so the loads that follow fail.
		ShopServer.stop();
		final HomeFragment home = home(main);
		// the first fix reloads the sellers; a pull reloads all three
		idleFor(1500);
		pull(home.refreshLayout);
		// The spinner must also stop on failure, and a refresh left running would fail this wait.
		waitUntil(() -> ShadowToast.showedToast("程序异常，请稍后再试") && !home.refreshLayout.isRefreshing());
		idleFor(1000);
		assertTrue(crashes.toString(), crashes.isEmpty());
		// A failed load must neither crash nor close the main screen.
		assertFalse(main.isFinishing());
	}
}
