package com.bridalio.www.module.map.activitys;

import static com.bridalio.www.AppDriver.idleFor;
import static com.bridalio.www.AppDriver.launch;
import static com.bridalio.www.AppDriver.pull;
import static com.bridalio.www.AppDriver.texts;
import static com.bridalio.www.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.module.main.activitys.MainAty_;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import shopserver.ShopServer;

// Choosing the delivery place (search or locate me) and picking an address's place by search.
@RunWith(RobolectricTestRunner.class)
public class LocationPickerTest {

	/**
	 * The location.* properties are JVM-wide and would otherwise reach later tests.
	 */
	@After
	public void stopShop() {
		ShopServer.stop();
		System.clearProperty("location.fix");
		System.clearProperty("location.street");
		System.clearProperty("location.streetNumber");
	}

	/**
	 * Scans from the newest request. Returns null when the route was never asked.
	 */
	static Map<String, String> lastAsk(String route) {
		List<Map<String, String>> all = ShopServer.requests();
		for (int i = all.size() - 1; i >= 0; i--)
			if (route.equals(all.get(i).get("r"))) return all.get(i);
		return null;
	}

	static int asked(String route) {
		int n = 0;
		for (Map<String, String> r : ShopServer.requests())
			if (route.equals(r.get("r"))) n++;
		return n;
	}

	/** Taps the address bar and opens the picker it asks for. */
	static SelectLocationAty_ openPicker(MainAty_ main, ShadowActivity.IntentForResult[] asked) {
		// The picker is built from the intent MainAty asked for, since Robolectric only records
		// the start. asked[0] keeps that intent for handing the result back.
		main.findViewById(R.id.ll_address).performClick();
		asked[0] = shadowOf(main).getNextStartedActivityForResult();
		// 30 is the request code the address bar uses.
		assertEquals(30, asked[0].requestCode);
		return Robolectric.buildActivity(SelectLocationAty_.class, asked[0].intent).setup().get();
	}

	@Test
	public void searchOrLocateMeSetsTheDeliveryPlace() throws Exception {
		ShopServer.start();
		final MainAty_ main = launch(null, null);
		final TextView bar = (TextView) main.findViewById(R.id.tv_address);
		// The default place's street and number fill the bar before any choice.
		waitUntil(() -> bar.getText().toString().equals("延安路385号"));

		ShadowActivity.IntentForResult[] open = new ShadowActivity.IntentForResult[1];
		SelectLocationAty_ picker = openPicker(main, open);
		picker.searchView.setQuery("武林", false);
		idleFor(100);
		assertEquals(2, picker.resultList.getAdapter().getCount());
		assertTrue(texts(picker.resultList).containsAll(Arrays.asList("武林广场", "武林银泰百货")));
		picker.resultList.performItemClick(null, 0, 0);
		assertTrue(picker.isFinishing());
		// Counted before the result is handed back, so the wait below sees a new seller ask.
		final int sellerAsks = asked("/seller/all");
		// Delivers the picker's result to MainAty as the system would on return.
		shadowOf(main).receiveResult(open[0].intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("武林广场", bar.getText().toString());
		waitUntil(() -> asked("/seller/all") > sellerAsks);
		// The seller ask sends the chosen place longitude first.
		assertEquals("120.1692,30.2773", lastAsk("/seller/all").get("location"));
		final int advertAsks = asked("/ad/d0");
		pull((SwipeRefreshLayout) main.findViewById(R.id.swip_refresh));
		waitUntil(() -> asked("/ad/d0") > advertAsks);
		// Adverts are also asked for the new place once refreshed.
		assertEquals("120.1692,30.2773", lastAsk("/ad/d0").get("location"));

		// locate me
		System.setProperty("location.fix", "30.2834,120.1715");
		// location.fix is latitude first: "30.2834,120.1715" is sent as "120.1715,30.2834".
		System.setProperty("location.street", "体育场路");
		System.setProperty("location.streetNumber", "");
		picker = openPicker(main, open);
		picker.findViewById(R.id.ll_location).performClick();
		// The title shows the locating state until the location answer arrives within the 1000 ms
		// idle.
		assertEquals("正在定位…", picker.titleView.getText().toString());
		idleFor(1000);
		assertTrue(picker.isFinishing());
		final int sellerAsks2 = asked("/seller/all");
		shadowOf(main).receiveResult(open[0].intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		// With an empty street number, the bar shows the street alone.
		assertEquals("体育场路", bar.getText().toString());
		waitUntil(() -> asked("/seller/all") > sellerAsks2);
		assertEquals("120.1715,30.2834", lastAsk("/seller/all").get("location"));
	}

	@Test
	public void addressPlacePickedBySearch() throws Exception {
		ShopServer.start();
		final MainAty_ main = launch(null, null);
		final TextView bar = (TextView) main.findViewById(R.id.tv_address);
		waitUntil(() -> bar.getText().toString().equals("延安路385号"));
		// Built directly with an explicit intent, with no result request behind it.
		AddressLocationAty_ picker = Robolectric.buildActivity(AddressLocationAty_.class,
				new Intent(main, AddressLocationAty_.class)).setup().get();
		picker.searchView.setQuery("杭州", false);
		idleFor(100);
		assertEquals(3, picker.resultList.getAdapter().getCount());
		picker.resultList.performItemClick(null, 0, 0);
		// Here 30 is the result code the picker sets.
		assertEquals(30, shadowOf(picker).getResultCode());
		Intent place = shadowOf(picker).getResultIntent();
		assertEquals("杭州银泰百货西湖店", place.getStringExtra("strkey"));
		assertEquals("杭州市上城区延安路98号", place.getStringExtra("strcity"));
		// The place comes back latitude first, unlike the seller ask.
		assertEquals("30.2556,120.17", place.getStringExtra("latlng"));
	}
}
