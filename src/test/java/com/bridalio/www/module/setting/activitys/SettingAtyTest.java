package com.bridalio.www.module.setting.activitys;

import static com.bridalio.www.AppDriver.follow;
import static com.bridalio.www.AppDriver.startApp;
import static com.bridalio.www.AppDriver.stopApp;
import static com.bridalio.www.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.common.views.UpdateDialog;
import com.bridalio.www.module.main.activitys.MainAty_;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

// Settings from the My tab's menu: app name and version, image cache size and clearing it, the update check.
@RunWith(RobolectricTestRunner.class)
public class SettingAtyTest {

	@After
	public void stopShop() throws Exception {
		stopApp();
	}

	SettingAty_ openSettings(MainAty_ main) throws Exception {
		((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
		shadowOf(main).clickMenuItem(R.id.ac_more_setting);
		return follow(SettingAty_.class);
	}

	static int shownKb(TextView size) {
		String text = size.getText().toString();
		// The size shows as "<n>KB". Anything else fails the parse.
		assertTrue(text, text.endsWith("KB"));
		return Integer.parseInt(text.substring(0, text.length() - 2));
	}

	@Test
	public void showsVersionAndClearsTheImageCache() throws Exception {
		MainAty_ main = startApp(null, null);
		// A 16 KB file in the image loader's disk cache, so the shown size is at least 16.
		File cached = new File(ImageLoader.getInstance().getDiskCache().getDirectory(), "cached-image");
		FileOutputStream out = new FileOutputStream(cached);
		out.write(new byte[16 * 1024]);
		out.close();
		SettingAty_ aty = openSettings(main);
		assertEquals("外卖1.0", ((TextView) aty.findViewById(R.id.tv_name)).getText().toString());
		TextView size = (TextView) aty.findViewById(R.id.image_cache_size);
		int before = shownKb(size);
		assertTrue(before >= 16);

		aty.findViewById(R.id.ll_clear_cache).performClick();
		// Clearing must delete the file and drop the shown size by at least its 16 KB.
		waitUntil(() -> !cached.exists() && shownKb(size) <= before - 16);
	}

	@Test
	public void updateCheckToastsNewestOrOffersTheNewRelease() throws Exception {
		SettingAty_ aty = openSettings(startApp(null, null));
		aty.findViewById(R.id.tv_check_version).performClick();
		// With no release set on the server, the app is already newest.
		waitUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

		// Release 1.1 is newer than the app's 1.0, so the update dialog is offered.
		ShopServer.setRelease("20170101", "1.1", "修复登录");
		aty.findViewById(R.id.tv_check_version).performClick();
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The title holds three spaces before "版本".
		assertEquals("更新   版本: 1.1", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
		assertEquals("修复登录", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
		dialog.findViewById(R.id.btn_dialog_confirm).performClick();
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// The download link sits beside api.php on the server root.
		assertEquals(ShopServer.root().replace("api.php", "download/wm-1.1.apk"), download.getDataString());
	}
}
