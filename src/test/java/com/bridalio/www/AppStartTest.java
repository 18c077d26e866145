package com.bridalio.www;

import static com.bridalio.www.AppDriver.texts;
import static com.bridalio.www.AppDriver.waitUntil;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import cn.xfli.wm.R;

import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.module.main.activitys.MainAty_;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import shopserver.ShopServer;

/**
 * The app's start, as the README's start command runs it: the splash fetches a token, then Home
 * shows the shop's adverts, hot categories and nearby sellers. Prints the texts and writes
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

	@After
	public void stopShop() throws Exception {
		AppDriver.stopApp();
	}

	@Test
	public void splashStoresTokenAndHomeListsTheShopsSellers() throws Exception {
		// launch expects an already started server, unlike startApp.
		ShopServer.start();
		MainAty_ main = AppDriver.launch(null, null);
		final ListView sellers = (ListView) main.findViewById(R.id.listview);
		// Sellers load in the background. Wait until the adapter exists and holds more than one
		// row.
		waitUntil(() -> sellers.getAdapter() != null && sellers.getAdapter().getCount() > 1);
		// Another second lets pending posts on the main looper run before texts and the screenshot
		// are taken.
		AppDriver.idleFor(1000);
		List<String> shown = texts(main.getWindow().getDecorView());
		System.out.println("Screen: " + main.getClass().getSimpleName() + "\nTexts: " + shown);
		// Drawing needs the NATIVE graphics mode set on the class.
		AppDriver.screenshot(main, new File("target/start.png"));
		assertTrue(SessionHelper.getInstance(main).getToken(main).length() > 0);
		assertTrue(shown.toString(), shown.contains("老王快餐"));
	}
}
