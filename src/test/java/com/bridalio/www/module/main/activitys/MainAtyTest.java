package com.bridalio.www.module.main.activitys;

import static com.bridalio.www.AppDriver.launch;
import static com.bridalio.www.AppDriver.texts;
import static com.bridalio.www.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.AppDriver;
import com.bridalio.www.common.views.UpdateDialog;
import com.bridalio.www.module.map.activitys.SelectLocationAty_;
import com.bridalio.www.module.setting.activitys.SettingAty_;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

// The main screen: tabs, address bar, settings on the My tab, back twice to leave, the version check.
@RunWith(RobolectricTestRunner.class)
public class MainAtyTest {

	@After
	public void stopShop() {
		ShopServer.stop();
	}

	@Test
	public void tabsAddressBarSettingsAndBackTwice() throws Exception {
		ShopServer.start();
		final MainAty_ main = launch(null, null);
		assertEquals(3, main.tabLayout.getTabCount());
		// The bar shows the seed member's address once the location is loaded.
		waitUntil(() -> main.addressText.getText().toString().equals("延安路385号"));

		main.findViewById(R.id.ll_address).performClick();
		ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(SelectLocationAty_.class.getName(), picker.intent.getComponent().getClassName());
		// 30 is the request code for the location picker.
		assertEquals(30, picker.requestCode);

		Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
		main.tabLayout.getTabAt(1).select();
		// The idle lets the tab switch update the toolbar before it is read.
		AppDriver.idleFor(500);
		assertEquals("订单", toolbar.getTitle());
		// Off the first tab the address bar is hidden; the settings item shows only on the My tab.
		assertEquals(View.GONE, main.addressLayout.getVisibility());
		assertFalse(toolbar.getMenu().findItem(R.id.ac_more_setting).isVisible());
		main.tabLayout.getTabAt(2).select();
		AppDriver.idleFor(500);
		assertEquals("我的", toolbar.getTitle());
		assertTrue(toolbar.getMenu().findItem(R.id.ac_more_setting).isVisible());
		toolbar.getMenu().performIdentifierAction(R.id.ac_more_setting, 0);
		assertEquals(SettingAty_.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// One back press only toasts, and a second one finishes the screen.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void eachTabShowsItsIconOnce() throws Exception {
		ShopServer.start();
		MainAty_ main = launch(null, null);
		for (int i = 0; i < 3; i++) {
			ImageView icon = (ImageView) main.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.image);
			assertNotNull(icon.getDrawable());
			// The icon is set as the drawable only, never also as the background, so it shows
			// once.
			assertNull(icon.getBackground());
		}
	}

	@Test
	public void newerReleaseShowsUpdateDialog() throws Exception {
		ShopServer.start();
		// Release 1.1 must read as newer than the app, which then opens the update dialog by
		// itself.
		ShopServer.setRelease("20170101", "1.1", "修复问题");
		final MainAty_ main = launch(null, null);
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(texts(dialog.getWindow().getDecorView()).toString(), texts(dialog.getWindow().getDecorView()).contains("修复问题"));
		Map<String, String> check = null;
		for (Map<String, String> r : ShopServer.requests())
			if ("/version/query".equals(r.get("r"))) check = r;
		// The version check sends the session's token.
		assertEquals(main.userSession.getToken(main), check.get("token"));

		((UpdateDialog) dialog).confirmButton.performClick();
		Intent download = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// Confirm opens the download with ACTION_VIEW, and the file name carries the release
		// version.
		assertTrue(download.getDataString().endsWith("wm-1.1.apk"));
	}
}
