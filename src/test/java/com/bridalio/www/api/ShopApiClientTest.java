// The app's REST client and models against the shop server stand-in (stubs/shopserver).
package com.bridalio.www.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.Gson;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import lanritra.unity.BaseUnity;
import lanritra.unity.SellerList;
import lanritra.unity.Token;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ShopApiClientTest {
	ShopApiClient client;

	@Before
	public void setUp() throws Exception {
		ShopServer.start();
		client = new ShopApiClient(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		ShopServer.stop();
	}

	String token() throws Exception {
		long time = System.currentTimeMillis() / 1000;
		byte[] md5 = MessageDigest.getInstance("MD5").digest((time + ":YOUR_APP_CODE/YOUR_APP_SECRET").getBytes(StandardCharsets.UTF_8));
		Token token = new Gson().fromJson(client.getToken(time, String.format("%032x", new BigInteger(1, md5))), Token.class);
		assertEquals("ok", token.status);
		return token.getData().token;
	}

	@Test
	public void tokenIsFetchedAndParsed() throws Exception {
		assertEquals(32, token().length());
	}

	@Test
	public void sellersArePagedAndSortedByDistance() throws Exception {
		SellerList sellers = new Gson().fromJson(client.listSellers(token(), 1, "location", "121.4800,31.2350"), SellerList.class);
		assertEquals(4, sellers.getData().getList().size());
		assertEquals("老王快餐", sellers.getData().getList().get(0).sellername);
		assertEquals("0", sellers.getData().getList().get(0).gdistance);
		assertEquals(1, sellers.getData().getCount().pageall);
		assertEquals(10, sellers.getData().getCount().perpage);
	}

	@Test
	public void errorsCarryTheirErrcode() throws Exception {
		BaseUnity unknownToken = new Gson().fromJson(client.getMemberInfo("nope"), BaseUnity.class);
		assertEquals("error", unknownToken.status);
		assertEquals("client.token.error", unknownToken.errcode);
		BaseUnity wrongPassword = new Gson().fromJson(client.login(token(), "13800138000", "wrong"), BaseUnity.class);
		assertEquals("account.login.password.wrong", wrongPassword.errcode);
		assertNotNull(ShopServer.user("13800138000"));
	}
}
