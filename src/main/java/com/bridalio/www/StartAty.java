/*
 * Splash screen that, when no session is stored, fetches a session token in the background while a
 * three-second timer leads on to the main screen. The fetch signs the current time in seconds with
 * MD5, sends both values to getToken, parses the JSON reply with Gson and passes the Token to
 * handleToken on the UI thread. handleToken saves the token's data only when tokenValidator
 * accepts it. Navigation is scheduled whatever the fetch does, and request failures reach
 * onRequestError through errorHandler.
 */
package com.bridalio.www;

import android.app.Activity;
import android.widget.ImageView;

import cn.xfli.wm.R;

import com.google.gson.Gson;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.common.error.ErrorHandler;
import com.bridalio.www.common.error.Md5Util;
import com.bridalio.www.module.main.activitys.MainAty_;
import com.bridalio.www.api.TokenApi;
import com.bridalio.www.resterror.ErrorCallback;
import com.bridalio.www.resterror.ErrorHandlerBean;

import lanritra.unity.Token;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

@EActivity(R.layout.ac_start)
@Fullscreen
public class StartAty extends Activity implements ErrorCallback {

	@ViewById(R.id.iv_start)
	ImageView splashImage;

	@RestService
	protected TokenApi apiClient;

	@Bean
	ErrorHandlerBean errorHandler;

	@Bean
	ErrorHandler tokenValidator;

	@Bean
	UserSession sessionStore;

	@AfterInject
	void initAfterInject() {
		// Exceptions thrown by the REST client go to errorHandler, and errorHandler reports back
		// to this activity through onRequestError.
		apiClient.setRestErrorHandler(errorHandler);
		errorHandler.setCallback(this);
	}

	/**
	 * 进入主界面
	 */
	@UiThread(delay = 3000)
	void goToMainDelayed() {
		// Finishing the splash before starting the main screen means Back from the main screen
		// does not return here.
		finish();
		MainAty_.intent(this).start();
		// The same animation resource serves as both enter and exit transition, replacing the
		// default one.
		overridePendingTransition(R.anim.normal, R.anim.normal);
	}

	@AfterViews
	void startFlow() {
		// The token is fetched only when no session is stored, but the delayed navigation below
		// runs in both cases.
		if (sessionStore.getSession(this) == null) {
			fetchToken();
		}
		goToMainDelayed();
	}

	/**
	 * fetch token from server
	 */
	@Background
	void fetchToken() {
		// Seconds since the epoch, for example 12345678 ms becomes 12345; this same value goes out
		// as the time parameter.
		long time = System.currentTimeMillis() / 1000;
		String sign = Md5Util.md5(time + ":YOUR_APP_CODE/YOUR_APP_SECRET");
		// The MD5 digest is lowercased before sending, and a null reply skips parsing and saving.
		String tokenJson = apiClient.getToken(time, sign.toLowerCase());
		Gson gson = new Gson();
		Token token = null;
		if (tokenJson != null) {
			token = gson.fromJson(tokenJson, Token.class);
			handleToken(token);
		}
	}

	/**
	 * save session token
	 * 
	 * @param tokenBean
	 */
	@UiThread
	void handleToken(Token tokenBean) {
		// The token's data is stored only when handleResponse returns true for this Token.
		if (tokenValidator.handleResponse(this, tokenBean)) {
			sessionStore.saveToken(this, tokenBean.getData());
		}
	}

	/**
	 * No extra work on failure: errorHandler has already shown a toast, and the navigation timer
	 * still runs.
	 */
	@Override
	public void onRequestError() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// statistics agent: page resumed
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// statistics agent: page paused
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

}
