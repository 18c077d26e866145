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

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.module.main.activitys.MainAty_;
import com.bridalio.www.module.map.activitys.AddressLocationAty_;

import lanritra.unity.Consignee;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

// Delivery addresses: add with a place from the map search, edit, delete after the confirm dialog, pick one for an order; the form's checks.
@RunWith(RobolectricTestRunner.class)
public class ConsigneeAtyTest {
	MainAty_ main;

	@After
	public void stopShop() throws Exception {
		stopApp();
	}

	/**
	 * Logs the seed member in, saves one address per "lat,lng" through the API with sex "0", then
	 * goes My, Account, addresses. With no arguments the wait below holds at once, because it only
	 * asks for an empty list.
	 */
	ConsigneeAty_ openAddresses(String... latLngs) throws Exception {
		main = startApp("13800138000", "123456");
		String token = SessionHelper.getInstance(main).getToken(main);
		for (String latLng : latLngs) {
			new ShopApiClient(main).saveAddress(token, "李四", "13822223333", "0", latLng, "地点" + latLng, "3号楼");
		}
		tapMyRow(main);
		AccountAty_ account = follow(AccountAty_.class);
		account.findViewById(R.id.ll_address).performClick();
		ConsigneeAty_ list = follow(ConsigneeAty_.class);
		waitUntil(() -> ((ListView) list.findViewById(R.id.listview)).getCount() == latLngs.length);
		return list;
	}

	/**
	 * Robolectric does not hand a finished activity's result back to its caller, so each result
	 * here and below is passed on by hand with receiveResult.
	 */
	void pickPlace(AMConsigneeAty_ form, String keyword) throws Exception {
		// The map is opened only once the session holds a city.
		waitUntil(() -> UserSession.city != null);
		form.findViewById(R.id.tv_location).performClick();
		AddressLocationAty_ map = follow(AddressLocationAty_.class);
		((SearchView) map.findViewById(R.id.searchview)).setQuery(keyword, false);
		ListView places = (ListView) map.findViewById(R.id.listview);
		waitUntil(() -> places.getCount() > 0);
		// Takes the first search hit. The form then shows the place name and fills et_address from
		// it.
		places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
		shadowOf(form).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
	}

	@Test
	public void addsAnAddressWithAPlaceFromTheMap() throws Exception {
		ConsigneeAty_ list = openAddresses();
		list.findViewById(R.id.ll_add_address).performClick();
		AMConsigneeAty_ form = follow(AMConsigneeAty_.class);
		((EditText) form.findViewById(R.id.et_name)).setText("张三");
		((EditText) form.findViewById(R.id.et_phone)).setText("13811112222");
		((RadioButton) form.findViewById(R.id.rb_male)).setChecked(true);
		pickPlace(form, "武林广场");
		assertEquals("武林广场", ((TextView) form.findViewById(R.id.tv_location)).getText().toString());
		((EditText) form.findViewById(R.id.et_address)).append("2单元");
		// append keeps the street address the map put into et_address, so the saved address is
		// that text followed by the unit typed here.
		form.findViewById(R.id.tv_submit).performClick();
		waitUntil(() -> form.isFinishing());

		Consignee saved = ShopServer.addresses().get(0);
		assertEquals("张三", saved.name);
		assertEquals("13811112222", saved.phone);
		// rb_male is saved as sex "1"; the seeded "0" shows as rb_female when the address is
		// edited.
		assertEquals("1", saved.sex);
		// latitude holds both coordinates as one "lat,lng" string.
		assertEquals("30.2773,120.1692", saved.latitude);
		assertEquals("武林广场", saved.now_position);
		assertEquals("杭州市下城区延安路与体育场路交叉口2单元", saved.address);
		shadowOf(list).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		ListView rows = (ListView) list.findViewById(R.id.listview);
		waitUntil(() -> rows.getCount() == 1);
		assertEquals("张三", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_name)).getText().toString());
	}

	@Test
	public void editsThenDeletesAfterConfirming() throws Exception {
		ConsigneeAty_ list = openAddresses("31.2384,121.4818");
		ListView rows = (ListView) list.findViewById(R.id.listview);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.fl_edit).performClick();
		AMConsigneeAty_ form = follow(AMConsigneeAty_.class);
		assertEquals("李四", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
		assertTrue(((RadioButton) form.findViewById(R.id.rb_female)).isChecked());
		((EditText) form.findViewById(R.id.et_name)).setText("王五");
		form.findViewById(R.id.tv_submit).performClick();
		waitUntil(() -> form.isFinishing());
		assertEquals("王五", ShopServer.addresses().get(0).name);
		// Type 1 with a seller id opens the list for picking an order address. This seeded address
		// counts as local to seller 1.
		Intent pick = ConsigneeAty_.intentBuilder(main).type(1).sellerId("1").get();
		ListView offered = (ListView) Robolectric.buildActivity(ConsigneeAty_.class, pick).setup().get().findViewById(R.id.listview);
		waitUntil(() -> offered.getCount() == 1);
		assertEquals("1", ((Consignee) offered.getItemAtPosition(0)).is_local);
		// The list reloads after this result, so the edit below starts from a fresh row view.
		shadowOf(list).receiveResult(form.getIntent(), 40, shadowOf(form).getResultIntent());

		waitUntil(() -> rows.getCount() == 1);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.fl_edit).performClick();
		AMConsigneeAty_ edit = follow(AMConsigneeAty_.class);
		// Read before deleting, because afterwards the server has no addresses left and the list
		// must hand back this id.
		String id = ShopServer.addresses().get(0).id;
		shadowOf(edit).clickMenuItem(R.id.ac_del_consignee);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
		waitUntil(() -> edit.isFinishing());
		assertTrue(ShopServer.addresses().isEmpty());
		// 50 marks a deletion. The list forwards it with the deleted id under EXTRA_STRING.
		assertEquals(50, shadowOf(edit).getResultCode());
		shadowOf(list).receiveResult(edit.getIntent(), 50, shadowOf(edit).getResultIntent());
		assertEquals(50, shadowOf(list).getResultCode());
		assertEquals(id, shadowOf(list).getResultIntent().getStringExtra("com.bridalio.www.EXTRA_STRING"));
		// Waiting on the request count makes sure the reload after the delete has been sent before
		// the empty list is checked.
		waitUntil(() -> ShopServer.requests().stream().filter(r -> "/address/mine".equals(r.get("r"))).count() == 4);
		waitUntil(() -> rows.getCount() == 0);
	}

	@Test
	public void orderPicksOnlyAnAddressNearTheSeller() throws Exception {
		openAddresses("30.2773,120.1692", "31.2384,121.4818");
		Intent pick = ConsigneeAty_.intentBuilder(main).type(1).sellerId("1").get();
		ConsigneeAty_ list = Robolectric.buildActivity(ConsigneeAty_.class, pick).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.listview);
		waitUntil(() -> rows.getCount() == 2);
		// Row order comes from the server, so the far row is found by its missing is_local.
		int far = ((Consignee) rows.getItemAtPosition(0)).is_local == null ? 0 : 1;
		View farRow = rows.getAdapter().getView(far, null, rows);
		// Only a far address carries the takeout marker, and tapping it leaves the list open.
		assertEquals(View.VISIBLE, farRow.findViewById(R.id.iv_takeout_address).getVisibility());
		rows.performItemClick(farRow, far, 0);
		assertFalse(list.isFinishing());
		rows.performItemClick(rows.getAdapter().getView(1 - far, null, rows), 1 - far, 0);
		assertTrue(list.isFinishing());
		// The near pick finishes with 40 and puts the Consignee under "consignee".
		assertEquals(40, shadowOf(list).getResultCode());
		Consignee picked = (Consignee) shadowOf(list).getResultIntent().getParcelableExtra("consignee");
		assertEquals("31.2384,121.4818", picked.latitude);
	}

	@Test
	public void formChecksEachFieldBeforeSaving() throws Exception {
		ConsigneeAty_ list = openAddresses();
		list.findViewById(R.id.ll_add_address).performClick();
		AMConsigneeAty_ form = follow(AMConsigneeAty_.class);
		form.findViewById(R.id.tv_submit).performClick();
		assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.et_name)).setText("张三");
		form.findViewById(R.id.tv_submit).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.et_phone)).setText("138111122223");
		form.findViewById(R.id.tv_submit).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.et_phone)).setText("13811112222");
		form.findViewById(R.id.tv_submit).performClick();
		assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
		pickPlace(form, "武林广场");
		((EditText) form.findViewById(R.id.et_address)).setText("");
		form.findViewById(R.id.tv_submit).performClick();
		assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
		// No failed check sends anything, so the server still has no address.
		assertTrue(ShopServer.addresses().isEmpty());
	}
}
