package com.bridalio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.common.error.SingletonErrorHandler;
import com.bridalio.www.module.main.activitys.MainAty_;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import lanritra.unity.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import shopserver.ShopServer;

/**
 * Drives the app as a user does: waits for its background REST calls while the main looper runs,
 * follows the screens that it starts, reads what a screen shows.
 */
public final class AppDriver {

	/**
	 * Forgets the app's process-wide singletons, image loader and place, as a new process would: Robolectric
	 * keeps static state from one test to the next.
	 */
	public static void newProcess() throws Exception {
		// The loader singleton outlives a test under Robolectric. Destroy it only when it is
		// inited.
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
		// Each class keeps its singleton in a private static field named instance. Renaming that
		// field breaks this lookup.
		for (Class<?> type : new Class<?>[] {SessionHelper.class, SingletonErrorHandler.class}) {
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		UserSession.city = UserSession.address = null;
		UserSession.location = null;
		// The broadcast manager is a static singleton too, and would keep receivers from the
		// previous test.
		ReflectionHelpers.setStaticField(android.support.v4.content.LocalBroadcastManager.class, "mInstance", null);
	}

	/** Runs the main looper (its clock going on) until the condition holds; the app's @Background work runs on real threads. */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		// A 15-second wall-clock bound. Each turn idles the looper 50 ms, then sleeps 20 ms so
		// background threads can progress.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** Lets the app's clock run on, for delayed posts such as the splash. */
	public static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Starts the activity that the app asked for last, as the system would. */
	public static <T extends Activity> T follow(Class<T> type) {
		// getNextStartedActivity consumes the intent, so each started activity can be followed
		// only once.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The texts of the shown TextViews under a view, in layout order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// Hidden subtrees and empty texts are skipped. The walk is depth-first, parent before
		// children.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** Draws the activity's window into a PNG file (needs the NATIVE graphics mode). */
	public static void screenshot(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Call this after layout, because a zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** Starts a fresh stand-in, then the app on it as {@link #launch} does. */
	public static MainAty_ startApp(String phone, String password) throws Exception {
		// Stopping first gives each test a fresh server, even if an earlier one is still running.
		ShopServer.stop();
		ShopServer.start();
		return launch(phone, password);
	}

	/**
	 * Launches the app against the started stand-in as a new process does (no session, error
	 * handler, image loader or place left by an earlier test): the splash fetches a token, then
	 * Home opens. With a phone, that member has logged in (at the stand-in and in the session)
	 * before Home opens.
	 */
	public static MainAty_ launch(String phone, String password) throws Exception {
		newProcess();
		RuntimeEnvironment.getApplication().onCreate();
		final StartAty_ splash = Robolectric.buildActivity(StartAty_.class).setup().get();
		final UserSession session = SessionHelper.getInstance(splash);
		// The splash fetches the token in the background, so wait until the session is stored.
		waitUntil(() -> session.getSession(splash) != null);
		if (phone != null) {
			ShopApiClient api = new ShopApiClient(splash);
			// Logs in straight through the API client, not through the login screen.
			api.login(session.getToken(splash), phone, password);
			session.saveUser(splash, new Gson().fromJson(api.getMemberInfo(session.getToken(splash)), User.class).getData());
		}
		// 3000 ms lets the splash's delayed post fire and ask for Home.
		idleFor(3000);
		return follow(MainAty_.class);
	}

	/** Stops the stand-in and drops what the process held, as the process's end does. */
	public static void stopApp() throws Exception {
		ShopServer.stop();
		newProcess();
	}

	/** On the My tab, taps the member row (login when logged out, the account when logged in). */
	public static void tapMyRow(MainAty_ main) {
		((TabLayout) main.findViewById(cn.xfli.wm.R.id.tabLayout)).getTabAt(2).select();
		main.findViewById(cn.xfli.wm.R.id.lv_my_accout).performClick();
	}

	/** Pulls a list down to refresh: runs the listener that the layout calls at the end of a pull. */
	public static void pull(SwipeRefreshLayout layout) {
		// Calls the private mListener directly, which skips the pull gesture itself.
		ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
	}

	/** From now on, records what reaches the default uncaught-exception handler (on a device, a crash). */
	public static List<Throwable> crashes() {
		// Copy-on-write, because crashes may arrive from background threads while the test
		// iterates the list.
		final List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<Throwable>();
		// The handler stays replaced for the rest of the process.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		return crashes;
	}

	/** Fails on a crash whose stack passes through a class whose name contains this text. */
	public static void assertNoCrashIn(List<Throwable> crashes, String className) {
		// Matching is by substring, so a short name also matches longer class names that contain
		// it.
		for (Throwable crash : crashes)
			for (StackTraceElement at : crash.getStackTrace())
				if (at.getClassName().contains(className)) throw new AssertionError("crash in " + className, crash);
	}
}
