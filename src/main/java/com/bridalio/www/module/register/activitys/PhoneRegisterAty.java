/*
 * Runs phone-number sign-up as a chain of four network steps: request an SMS code behind an image
 * captcha, register, log in with the same phone and password, then fetch and store the member
 * profile. Each step checks its input on the UI thread and sends its request from a @Background
 * method. That method parses the JSON string with Gson and hands the bean to a @UiThread method,
 * which starts the next step only when responseHandler.handleResponse returns true. A null
 * response or a rejected bean ends the chain with the loading dialog dismissed, and success
 * finishes the activity with result code 10.
 */
package com.bridalio.www.module.register.activitys;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.google.gson.Gson;
import com.bridalio.www.base.browser.GeneralBrowserAty_;
import com.bridalio.www.base.view.BaseAty;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.common.error.ErrorHandler;
import com.bridalio.www.common.error.InputValidator;
import com.bridalio.www.common.error.NetworkChecker;
import com.bridalio.www.common.error.ToastUtil;
import com.bridalio.www.common.url.ImageUrlBuilder;
import com.bridalio.www.common.views.MyClearEdit;
import com.bridalio.www.api.TokenApi;
import com.bridalio.www.resterror.ErrorHandlerBean;

import lanritra.unity.BaseUnity;
import lanritra.unity.User;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

/**
 * *************文件说明*****************
 * <p>
 * 手机号注册activity
 * <p/>
 * **************************************
 */
@EActivity(R.layout.ac_register)
public class PhoneRegisterAty extends BaseAty {
	/**
	 * Assigned in initViews and reused by refreshCaptcha, so the captcha can only be reloaded once
	 * the views are set up.
	 */
	private ImageLoader imageLoader;

	private DisplayImageOptions displayOptions;

	@ViewById
	Toolbar toolbar;

	@ViewById
	MyClearEdit phoneEdit;

	@ViewById
    MyClearEdit passwordEdit;
	@ViewById
	MyClearEdit imageCodeEdit;

	@ViewById
	MyClearEdit verifyCodeEdit;

	@ViewById
	ImageView codeImage;

	@ViewById
	View submitView;

	@ViewById
	TextView getCodeText;

	@ViewById
	MyClearEdit inviteEdit;

	@ViewById
	View protocolView;

	@Bean
	UserSession userStore;

	@Bean
	ErrorHandler responseHandler;
	
	@Bean
	ErrorHandlerBean restErrorHandler;

	@RestService
	protected TokenApi registerRestClient;

	/**
	 * Runs after the beans and REST client are injected and before any view exists; it attaches
	 * the error handler to the client and points the handler's callback at this activity.
	 */
	@AfterInject
	void initRestClient() {
		registerRestClient.setRestErrorHandler(restErrorHandler);
		restErrorHandler.setCallback(this);
	}

	@AfterViews
	void initViews() {
		setSupportActionBar(toolbar);
		ActionBar actionBar = initActionBar();
		if (actionBar != null) {
			actionBar.setTitle("注册");
		}

		restErrorHandler.setCallback(this);

		// Memory and disk caching are both off, so each displayImage call on the captcha URL
		// fetches a fresh image instead of showing the previous one.
		displayOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.cacheInMemory(false).cacheOnDisk(false).considerExifParams(true).build();
		imageLoader = ImageLoader.getInstance();
		// The first captcha loads as soon as the views exist, so the user can type the image code
		// before asking for the SMS code.
		imageLoader.displayImage(ImageUrlBuilder.getCaptchaUrl(), codeImage, displayOptions);
	}

	/************************
	 * 虚拟父类实现的方法
	 ***************************************/
	@Override
	public void onRequestError() {
		// Override of the BaseAty hook; it shows the parse-error message.
		showParseError();
	}

	/**
	 * 刷新验证码
	 */
	@Click
	void refreshCaptcha() {
		// Reloads the same URL; since caching is disabled, this yields a new captcha image.
		imageLoader.displayImage(ImageUrlBuilder.getCaptchaUrl(), codeImage, displayOptions);
	}

	@Click
	void openProtocol(){
		GeneralBrowserAty_.intent(this)
				.title(getResources().getString(R.string.user_protocol))
				.url(ImageUrlBuilder.getProtocolUrl()).start();
	}

	/**
	 * 点击获取验证码
	 */
	@Click
	void requestVerifyCode() {

		// Each nested block runs only when toastIfEmpty returns false, so the checks go in order:
		// phone not empty, phone exactly 11 characters, image code not empty. For example, a
		// 10-digit number passes the empty check, then stops at the length check with a toast.
		String phoneNumber = phoneEdit.getText().toString();
		if (!InputValidator.toastIfEmpty(this, phoneNumber,
				R.string.register_phone_hint)) {

			if (phoneNumber.length() != 11){
				ToastUtil.showToast(this, getResources().getString(R.string.please_write_right_phone));
				return;
			}

			String codeNumber = imageCodeEdit.getText().toString();
			if (!InputValidator.toastIfEmpty(this, codeNumber,
					R.string.register_image_code_hint)) {

				// This dialog is closed by fetchVerifyCode on a null response, or otherwise by
				// onCodeResult.
				showLoadingDialog("正在获取验证码...");

				//获取验证码
				fetchVerifyCode(phoneNumber, codeNumber);
			}
		}
	}

	/**
	 * 获取验证码
	 */
	@Background
	void fetchVerifyCode(String mobile, String identifyingCode){
		// The session token comes from userStore on every call; a null response closes the dialog
		// and no result callback runs.
		String response = registerRestClient.sendVerifyCode(userStore.getToken(this), mobile, identifyingCode);
		if (null == response) {
			dismissLoadingDialog();
			return;
		}
		final Gson gson = new Gson();
		BaseUnity bean = gson.fromJson(response, BaseUnity.class);
		onCodeResult(bean);
	}

	/**
	 * 获取验证码结果
	 */
	@UiThread
	void onCodeResult(BaseUnity bean){
		// When the response is accepted, the get-code text is disabled for 60 s and ticks once per
		// second showing whole seconds left. For example, 42500 ms left gives 42500 / 1000 = 42.
		// onFinish restores the label and re-enables it, and the timer is kept in codeTimer so
		// onDestroy can cancel it.
		if (responseHandler.handleResponse(this, bean)) {
			getCodeText.setEnabled(false);
			codeTimer = new CountDownTimer(60000, 1000) {
				@SuppressLint("DefaultLocale")
				public void onTick(long millisUntilFinished) {
					getCodeText.setText(String.format("(%d)重新获取", millisUntilFinished / 1000));
				}

				public void onFinish() {
					getCodeText.setText(getResources().getString(R.string.get_code));
					getCodeText.setEnabled(true);
				}
			}.start();
			ToastUtil.showToast(this, getResources().getString(R.string.code_sended));
		}
		// Runs whether the response was accepted or not, so the dialog never outlives this step.
		dismissLoadingDialog();
	}

	/**
	 * 点击注册
	 */
	@Click
	void onSubmitClick() {
		// Stops before any validation or request when the network check fails.
		if(!NetworkChecker.isNetworkAvailable(this, true)){
			return;
		}

		String phoneNumber = phoneEdit.getText().toString();
		if (!InputValidator.toastIfEmpty(this, phoneNumber,
				R.string.register_phone_hint)) {
			String verifyCode = verifyCodeEdit.getText().toString();
			if (!InputValidator.toastIfEmpty(this, verifyCode,
					R.string.register_verify_code_hint)){
				String password = passwordEdit.getText().toString();
				if (!InputValidator.toastIfEmpty(this, password,
						R.string.register_pw_hint)){
					// The invite field has no empty check, so an empty string goes straight to
					// registerByPhone.
					String inviteMobile = inviteEdit.getText().toString();
					showLoadingDialog("正在提交数据，请稍后...");
					doRegister(phoneNumber, verifyCode, password, inviteMobile);
				}
			}
		}
	}

	@Background
	void doRegister(final String phone, final String verifyCode, final String password, final String invite){
		String response = registerRestClient.registerByPhone(userStore.getToken(this), phone, verifyCode, password, invite);
		if (null == response) {
			dismissLoadingDialog();
			return;
		}
		final Gson gson = new Gson();
		BaseUnity bean = gson.fromJson(response, BaseUnity.class);
		onRegisterResult(bean);
	}

	@UiThread
	void onRegisterResult(BaseUnity bean){
		if (responseHandler.handleResponse(this, bean)) {
			// Login reads the current field text rather than the values passed to doRegister, so
			// edits made during registration would be used.
			showLoadingDialog("正在登陆，请稍后...");
			login(phoneEdit.getText().toString(), passwordEdit.getText().toString()
			);
		}else {
			dismissLoadingDialog();
		}
	}

	@Background
	void login(String phone, String password){
		String response = registerRestClient.login(userStore.getToken(this), phone, password);
		if (null == response) {
			dismissLoadingDialog();
			return;
		}
		final Gson gson = new Gson();
		BaseUnity bean = gson.fromJson(response, BaseUnity.class);
		onLoginResult(bean);
	}

	@UiThread
	void onLoginResult(BaseUnity bean){
		// Only an accepted login leads to the profile request, which uses the token read from
		// userStore at that moment.
		if (responseHandler.handleResponse(this, bean)) {
			fetchUserInfo();
		}else {
			dismissLoadingDialog();
		}
	 }

	@Background
	void fetchUserInfo(){
		String response = registerRestClient.getMemberInfo(userStore.getToken(this));
		if (null == response) {
			dismissLoadingDialog();
			return;
		}
		final Gson gson = new Gson();
		// Parsed as User rather than BaseUnity, so getData can supply the profile that saveUser
		// stores.
		User bean = gson.fromJson(response, User.class);
		onUserInfo(bean);
	}

	@UiThread
	void onUserInfo(User bean){
		if (responseHandler.handleResponse(this, bean)) {

			userStore.saveUser(this,
							bean.getData());

			// Returns result code 10 with the launching intent; the loading dialog is left up
			// because finish ends the activity.
			setResult(10, getIntent());
			finish();
		}else {
			dismissLoadingDialog();
		}
	}

	/*************************
	 * 覆盖默认的方法
	 **********************************/
	private CountDownTimer codeTimer;
	/**
	 * Cancels a running countdown so onTick and onFinish stop touching getCodeText after the
	 * activity is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(codeTimer != null){
			codeTimer.cancel();
		}
		codeTimer = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng session tracking; onResume and onPause must stay paired so sessions are counted
		// correctly.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
