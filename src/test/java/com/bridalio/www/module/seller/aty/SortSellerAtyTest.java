package com.bridalio.www.module.seller.aty;

import static com.bridalio.www.AppDriver.follow;
import static com.bridalio.www.AppDriver.idleFor;
import static com.bridalio.www.AppDriver.launch;
import static com.bridalio.www.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.common.UserSession;
import com.bridalio.www.module.food.activitys.FoodListTabAty_;
import com.bridalio.www.module.main.activitys.MainAty_;
import com.bridalio.www.module.main.adapters.SellerAdapter;

import java.util.List;
import java.util.Map;

import lanritra.unity.Seller;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import shopserver.ShopServer;

// A hot category's seller list, its category and sort popups, and an order's result passed on.
@RunWith(RobolectricTestRunner.class)
public class SortSellerAtyTest {

	@After
	public void stopShop() {
		ShopServer.stop();
	}

	/** Taps a hot category on Home (page, index) once the first fix is in, and opens its list. */
	static SortSellerAty_ openCategory(int page, int index) throws Exception {
		// Starts without a member, since only the location and categories matter here.
		final MainAty_ main = launch(null, null);
		final ViewPager pager = (ViewPager) main.findViewById(R.id.vp_category);
		// The list is asked with the location, so the tap waits for the first fix and both
		// category pages.
		waitUntil(() -> UserSession.location != null && pager.getAdapter() != null && pager.getChildCount() == 2);
		GridView grid = (GridView) pager.getChildAt(page);
		// GridView item clicks need the child view at that index.
		grid.performItemClick(grid.getChildAt(index), index, 0);
		return follow(SortSellerAty_.class);
	}

	/**
	 * Searches from the end for the latest /seller/all request. Gives null if none has been made
	 * yet.
	 */
	static Map<String, String> lastSellerAsk() {
		List<Map<String, String>> all = ShopServer.requests();
		for (int i = all.size() - 1; i >= 0; i--)
			if ("/seller/all".equals(all.get(i).get("r"))) return all.get(i);
		return null;
	}

	/** The name a list row shows: a category's, or a seller's. */
	static String row(ListView list, int i) {
		View row = list.getAdapter().getView(i, null, list);
		TextView name = (TextView) row.findViewById(R.id.tv_name);
		// Category rows name with tv_name, seller rows with seller_title.
		return (name != null ? name : (TextView) row.findViewById(R.id.seller_title)).getText().toString();
	}

	@Test
	public void categoryAndSortPopupsChangeTheList() throws Exception {
		ShopServer.start();
		final SortSellerAty_ aty = openCategory(0, 0);
		waitUntil(() -> aty.listView.getAdapter().getCount() == 1);
		assertEquals("快餐", aty.getSupportActionBar().getTitle());
		assertEquals("老王快餐", row(aty.listView, 0));
		// Home's first hot category is catalog 11 sorted by location. The fix "30.2741,120.1551"
		// is sent as lng,lat: "120.1551,30.2741".
		assertEquals("11", lastSellerAsk().get("catalog"));
		assertEquals("location", lastSellerAsk().get("sort"));
		assertEquals("120.1551,30.2741", lastSellerAsk().get("location"));

		final ListView roots = (ListView) aty.categoryPopup.getContentView().findViewById(R.id.list_root);
		// The category popup's roots load on their own, so they are waited for before it opens.
		waitUntil(() -> roots.getAdapter().getCount() == 3);
		aty.findViewById(R.id.ll_sequence).performClick();
		assertTrue(aty.categoryPopup.isShowing());
		ListView children = (ListView) aty.categoryPopup.getContentView().findViewById(R.id.list_child);
		assertEquals("全部美食", row(children, 0));
		assertEquals("快餐", row(children, 1));
		// Child row 0, 全部美食, selects the parent catalog 1 and titles the list 美食.
		children.performItemClick(null, 0, 0);
		waitUntil(() -> aty.listView.getAdapter().getCount() == 2);
		assertEquals("1", lastSellerAsk().get("catalog"));
		assertEquals("美食", aty.getSupportActionBar().getTitle());

		aty.findViewById(R.id.ll_sort).performClick();
		ListView sorts = (ListView) aty.sortPopup.getContentView().findViewById(R.id.listview);
		assertEquals("销量最高", row(sorts, 2));
		sorts.performItemClick(null, 2, 0);
		waitUntil(() -> "sells".equals(lastSellerAsk().get("sort")) && "兰州拉面".equals(row(aty.listView, 0)));
		assertEquals("老王快餐", row(aty.listView, 1));
		assertEquals("销量最高", aty.sortText.getText().toString());

		// an order placed from the seller's page closes this list too
		aty.listView.performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult seller = shadowOf(aty).getNextStartedActivityForResult();
		assertEquals(FoodListTabAty_.class.getName(), seller.intent.getComponent().getClassName());
		assertEquals("兰州拉面", ((Seller) seller.intent.getParcelableExtra("m_seller")).sellername);
		shadowOf(aty).receiveResult(seller.intent, 2000, new Intent());
		assertTrue(aty.isFinishing());
		assertEquals(2000, shadowOf(aty).getResultCode());
	}

	@Test
	public void theListBottomAsksTheNextPageOnce() throws Exception {
		ShopServer.start();
		// One seller per page, so 美食's two sellers take two pages.
		ShopServer.setPerPage(1);
		final SortSellerAty_ aty = openCategory(0, 0);
		final SellerAdapter sellers = (SellerAdapter) aty.listView.getAdapter();
		final ListView roots = (ListView) aty.categoryPopup.getContentView().findViewById(R.id.list_root);
		waitUntil(() -> sellers.getItems().size() == 1 && roots.getAdapter().getCount() == 3);
		aty.findViewById(R.id.ll_sequence).performClick();
		((ListView) aty.categoryPopup.getContentView().findViewById(R.id.list_child)).performItemClick(null, 0, 0);
		// 美食's first page is answered; the user stays at the bottom while the stand-in is slow with the next
		while (!"1".equals(lastSellerAsk().get("catalog"))) Thread.sleep(20);
		// Lets the first page's answer reach the list before scrolling.
		Thread.sleep(300);
		// The bottom is reached three times while the next page is pending. Each scroll asking
		// again would add duplicate sellers.
		synchronized (ShopServer.class) {
			for (int i = 0; i < 3; i++) {
				aty.listView.setSelection(aty.listView.getCount() - 1);
				idleFor(100);
				Thread.sleep(200);
			}
		}
		waitUntil(() -> sellers.getItems().size() >= 2);
		Thread.sleep(300);
		idleFor(500);
		// Exactly two: the next page was asked once, not once per scroll.
		assertEquals(2, sellers.getItems().size());
	}

	@Test
	public void categoryWithoutSellersShowsTheEmptyView() throws Exception {
		ShopServer.start();
		// The second page's second category is 日用品, catalog 33, which has no sellers.
		final SortSellerAty_ aty = openCategory(1, 1);
		assertEquals("日用品", aty.getSupportActionBar().getTitle());
		waitUntil(() -> lastSellerAsk() != null && "33".equals(lastSellerAsk().get("catalog")));
		// Gives the empty answer time to arrive before the empty view is checked.
		idleFor(1000);
		assertEquals(0, aty.listView.getAdapter().getCount());
		assertTrue(aty.listView.getEmptyView().isShown());
	}
}
