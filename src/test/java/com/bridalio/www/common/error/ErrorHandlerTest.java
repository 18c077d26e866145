package com.bridalio.www.common.error;

import static com.bridalio.www.AppDriver.startApp;
import static com.bridalio.www.AppDriver.stopApp;
import static com.bridalio.www.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.UserSession;
import com.google.gson.Gson;

import lanritra.unity.BaseUnity;
import lanritra.unity.Token;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

// The shop's answers as every screen checks them: ok passes, a known errcode toasts its text, a token error refetches the token and logs out.
@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {

	@After
	public void stopShop() throws Exception {
		stopApp();
	}

	@Test
	public void okPassesKnownErrorToastsAndTokenErrorRefetchesAndLogsOut() throws Exception {
		startApp("13800138000", "123456");
		Context ctx = RuntimeEnvironment.getApplication();
		ErrorHandler handler = SingletonErrorHandler.getInstance(ctx);
		UserSession session = SessionHelper.getInstance(ctx);
		String token = session.getToken(ctx);
		ShopApiClient api = new ShopApiClient(ctx);

		assertTrue(handler.handleResponse(ctx, new Gson().fromJson(api.getMemberInfo(token), BaseUnity.class)));
		// An ok answer shows no toast at all.
		assertNull(ShadowToast.getTextOfLatestToast());

		// A wrong password answers with a known errcode. The handler returns false and toasts its
		// text.
		assertFalse(handler.handleResponse(ctx, new Gson().fromJson(api.login(token, "13800138000", "000000"), BaseUnity.class)));
		assertEquals("登录时密码错误", ShadowToast.getTextOfLatestToast());

		// An unknown token takes the token-error path. The refetch runs in the background, so wait
		// for the token to change.
		assertFalse(handler.handleResponse(ctx, new Gson().fromJson(api.getMemberInfo("expired"), BaseUnity.class)));
		waitUntil(() -> !token.equals(session.getToken(ctx)));
		assertEquals("登录信息已失效，请重新登录", ShadowToast.getTextOfLatestToast());
		assertFalse(session.isLoggedIn(ctx));
		assertNotEquals("", session.getToken(ctx));
		// The new token is valid at the server but logged out.
		assertTrue(api.getMemberInfo(session.getToken(ctx)).contains("client.login.no"));
	}

	@Test
	public void aTokenErrorAnsweringTheTokenRequestToastsAndAsksNoNewToken() throws Exception {
		startApp(null, null);
		Context ctx = RuntimeEnvironment.getApplication();
		// Counts the token requests so far, to prove the handler adds none.
		long asked = ShopServer.requests().stream().filter(r -> "/token/get".equals(r.get("r"))).count();
		SingletonErrorHandler.getInstance(ctx).applyToken(ctx, new Gson().fromJson("{\"status\":\"error\",\"errcode\":\"client.token.error\"}", Token.class));
		waitUntil(() -> "服务器异常".equals(ShadowToast.getTextOfLatestToast()));
		// Gives any background request time to arrive before counting again.
		Thread.sleep(300);
		assertEquals(asked, ShopServer.requests().stream().filter(r -> "/token/get".equals(r.get("r"))).count());
	}
}
