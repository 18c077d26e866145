/*
 * Turns API replies into a success flag or a user-facing toast, using a map that initMessages
 * fills with display texts keyed by server error code. handleResponse is the entry point. A
 * "client.token.error" on any reply that is not a Token starts fetchToken instead of showing a
 * toast. fetchToken signs a timestamp, asks tokenclient for a new token off the UI thread and
 * passes the parsed Token to applyToken. applyToken drops any current login, then feeds the Token
 * back through handleResponse and saves its data only when the status is "ok".
 */
package com.bridalio.www.common.error;

import android.content.Context;

import cn.xfli.wm.R;

import com.google.gson.Gson;
import com.bridalio.www.api.TokenApi;
import com.bridalio.www.resterror.ErrorHandlerBean;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.module.login.activitys.LoginAty;

import java.util.HashMap;
import java.util.Map;

import lanritra.unity.BaseUnity;
import lanritra.unity.Token;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EBean.Scope;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.rest.RestService;

@EBean(scope = Scope.Singleton)
public class ErrorHandler {
	/**
	 * Maps error code to display text. It stays null until initMessages runs, so calling
	 * lookupMessage before that throws a NullPointerException.
	 */
	private Map<String, String> messages;
	private String lastMessage = null; // 缓存最后一个错误信息

	@RestService
	TokenApi tokenclient;
	@Bean
	ErrorHandlerBean restErrorHandler;
	@Bean
	UserSession loginSession;
	@Bean
	ErrorHandler errorHandler;

	/**
	 * Only fetchToken reads this flag. When it is false, a token error sends no request and shows
	 * no toast.
	 */
	private boolean tokenEnabled = true;

	@AfterInject
	public void initMessages() {
		messages = new HashMap<String, String>();
		messages.put("account.login.password.wrong", "登录时密码错误");
		messages.put("account.login.username.wrong", "登录时用户名错误");
		messages.put("account.login.error", "登录时出错（未知错误）");
		messages.put("account.logout.error", "登出时出错（未知错误）");
		messages.put("account.register.error", "注册时出错（未知错误）");
		messages.put("account.register.username.empty", "注册：用户名不可以为空！");
		messages.put("account.register.username.illegal", "注册：用户名不能包含特殊字符！");
		messages
				.put("account.register.password.empty", "注册：密码不可以为空！");
		messages.put("account.register.password.illegal", "注册：密码最少需要4位！");
		messages.put("account.register.mail.illegal", "注册：邮箱地址不正确！");
		messages.put("account.register.username.exists", "注册：用户名已经存在！");
		messages.put("account.register.mail.exists", "注册：Email 地址已经被使用！");
		messages.put("account.vfsend.error", "发送注册验证码时出现错误");
		messages.put("account.register_phone.vfcode.error", "手机注册时的号码或验证码错误");
		messages.put("account.register_phone.register.error", "手机号注册时出现错误");
		messages.put("account.register_phone.vfcode.empty", "手机注册时验证码为空");
		messages.put("account.register_phone.vfcode.first", "手机注册时验证码未发送");
		messages.put("account.register_phone.vfcode.timeout", "手机注册时验证码输入超时");
		messages.put("account.register_phone.vfcode.error.more", "手机注册时验证码输入错误次数过多");
		messages.put("account.signin.param.error", "快速注册、登录：异常的参数");
		messages.put("account.signin.dynamiccode.empty", "快速注册、登录：手机验证码不能为空");
		messages.put("account.signin.phone.didnotsend", "快速注册、登录：此手机号码还未发送过验证码");
		messages.put("account.signin.dynamiccode.overtime",
				"快速注册、登录：验证码输入超时，请重新发起验证");
		messages.put("account.signin.dynamiccode.toomany",
				"快速注册、登录：验证码输入错误次数过多，请重新发起验证");
		messages.put("account.signin.dynamiccode.wrong",
				"快速注册、登录：验证码输入错误，请重试");
		messages.put("account.phone.format.error", "手机号格式错误");
		messages.put("account.phone.exists.error", "该手机号已经被其他账户绑定");
		messages.put("account.phone.send.error", "手机验证码刚刚已经发送过了");
		messages.put("account.vfsend.seccode.error", "图文验证码输入错误");

		messages.put("can.not.prize", "抽奖产品不能加入购物车");
		messages.put("order.product.buy.limit_level.false", "您的等级不够");

		messages.put("can.not.newbie.cut", "立减产品不能加入购物车");

		messages.put("can.not.client.cut", "立减产品不能加入购物车");

		messages.put("can.not.have.paymentlist", "该产品不允许加购物车");
		messages.put("can.not.have.expresslist", "该产品不允许加购物车");

		messages.put("member.scrap_password.error", "用户原始密码错误");
		messages.put("member.diffrent.password", "两次输入的密码不一致");
		messages.put("member.uc.password.fail", "UC密码修改失败");
		// ----------------------------------------SERVER ERROR MESSAGES
		messages.put("server.handler.missing", "找不到相应的API处理逻辑");
		messages.put("server.handler.silence", "API处理逻辑没有返回数据");
		messages.put("params.item.missing", "API请求参数缺失");
		messages.put("client.seckey.error", "客户端密钥校验失败");
		messages.put("client.token.error", "服务器异常");
		messages.put("client.login.no", "客户端未登录");
		messages.put("io.protocol.found.no", "未找到对应的API字段输出协议");
		messages.put("apim.join.cross.api.cmd.error", "联合查询命令出错");
		messages.put("address.save.path.illegal", "非法的省市区信息");
		messages.put("address.save.privilege.denied", "没有保存权限（非法修改其他人的地址）");
		messages.put("address.found.no", "找不到对应的地址数据");
		messages.put("address.address.id.error", "错误的地址序号");
		messages.put("address.delete.no", "删除失败");
		messages.put("coupon.found.no", "团购券未找到");
		messages.put("coupon.user.privilege.denied",
				"没有查询权限（非法查询其他人的团购券）");
		messages.put("coupon.be.overdue", "团购卷已过期");
		messages.put("coupon.be.used", "团购卷已使用");
		messages.put("be-invalid", "团购券已失效");
		messages.put("coupon.access.denied", "团购券不属于您的产品");
		messages.put("coupon.password.wrong", "团购券密码错误");
		messages.put("order.address.no", "订单中没有地址信息，无法获取快递列表");
		messages.put("image.found.no", "找不到对应的图片资源");
		messages.put("order.found.no", "找不到对应的订单");
		messages.put("order.user.privilege.denied", "订单访问拒绝（非法操作其他人的订单）");
		messages.put("order.status.invalid", "订单状态无效（无法再进行操作）");
		messages.put("order.payment.overdue", "订单已经支付（无法再进行操作）");
		messages.put("order.product.buy.toomore", " 您一次不能购买这么多");
		messages.put("order.product.buy.limit_level.false", "您当前的用户等级不能够购买该产品！");
		messages.put("order.product.id.false", "订单产品：请选择你要购买的产品！");
		messages.put("order.product.found.no", "订单产品：没有找到相应的产品！");
		messages.put("order.product.begin.no", "订单产品：团购还没有开始哦！");
		messages.put("order.product.overdue", "订单产品：团购已经结束了哦！");
		messages.put("order.product.sellout", "订单产品：该产品已经卖完了！下次请赶早");
		messages.put("order.product.surplus.enough.no",
				"订单产品：该产品库存已经不足，请重新下单购买！");
		messages.put("order.product.bought.yes", "订单产品：您已经购买过此产品了哦！");
		messages.put("order.info.access.denied",
				"订单信息访问被拒绝（非法获取其他人的订单信息）");
		messages.put("order.create.error", "创建订单时出错（未知错误）");
		messages.put("order.put.fields.illegal", "非法的订单字段写入");
		messages.put("order.put.address.error",
				"向订单中写入地址信息时出错（找不到对应的地址数据或者使用了其他人的地址数据）");

		messages.put("prize.phone.binded", "此用户已经绑定了手机");
		messages.put("prize.phone.binded.other", "手机号码已经被其他用户绑定");
		messages.put("prize.not.send.vcode", "手机号码还未发送过验证码");
		messages.put("prize.duplicate.phone", "手机号码已经被其他用户绑定");
		messages.put("prize.phone.checked", "手机号码已经验证过了");
		messages.put("prize.vcode.invalid", "无效的验证码");
		messages.put("prize.phone.do.not.check", "手机号码还未验证,不能参与抽奖");
		messages.put("prize.product.invalid", "产品不可购买");

		messages.put("payment.linker.error", "生成支付链接时出错");
		messages.put("payment.gateway.illegal", "无效的支付方式");
		messages.put("order.payment.no", "订单中没有支付方式信息，无法创建支付链接");
		messages.put("payment.callback.verify.illegal",
				"支付结果回调验证失败（支付接口不支持结果验证）");
		messages.put("product.location.point.invalid",
				"中心点坐标错误，当sort为location且location值为空的时候会触发此错误");
		messages.put("version.apk.release.no", "版本库为空（服务端没有存储任何APK文件）");

		messages.put("rebate.getsumlist.nodata", "没有对应的汇总数据");
		messages.put("rebate.getanybodylist.nodata", "没有该用户的详细数据");
	}

	/**
	 * Returns the mapped text for a known code, or else a generic "server error, try later" text,
	 * and stores the result in lastMessage. For example, "order.found.no" gives its
	 * order-not-found text, while an unlisted "foo.bar" gives the generic text.
	 */
	public String lookupMessage(String key) {
		if (messages.containsKey(key)) {
			lastMessage = messages.get(key);
		} else {
			lastMessage = "服务器异常,请稍后访问";
		}
		return lastMessage;
	}

	/**
	 * 分析接口回复的结果，成功时返回true，否则提示错误信息
	 * */
	public boolean handleResponse(Context context, BaseUnity response) {
		// This stays false on every path except a status of exactly "ok". So each failure returns
		// false, whether or not a toast was shown.
		boolean RequestSuccess = false;
		// A null reply or a null status can't be classified, so it falls through to the generic
		// err_dont_knew toast.
		if ((response != null) && (response.status != null)) {
			if (response.status.equals("ok")) {
				RequestSuccess = true;
			} else if (response.status.equals("error")) {
				// An "error" status with no errcode gets the same generic toast as any status
				// other than "ok" or "error".
				if (response.errcode != null) {
					// A token error gets no toast here, unless it answers the token request itself.
					// The refetch runs off the UI thread and reports its own result later.
					if (response.errcode.equals("client.token.error") && !(response instanceof Token)) {
						// 首先尝试重新获取TOKEN，重新获取TOKEN应该在后台执行
						fetchToken(context);
					} else {
						ToastUtil.showToast(context.getApplicationContext(),
								lookupMessage(response.errcode));
					}
				} else {
					ToastUtil.showToast(context.getApplicationContext(),
							R.string.err_dont_knew);
				}
			} else {
				ToastUtil.showToast(context.getApplicationContext(),
						R.string.err_dont_knew);
			}
		} else {
			ToastUtil.showToast(context.getApplicationContext(),
					R.string.err_dont_knew);
		}
		return RequestSuccess;
	}

	// 重新获取TOKEN 成功后就将token提交给applyToken()方法，准备缓存token
	@Background
	void fetchToken(Context context) {
		if (tokenEnabled) {
			// The timestamp is in whole seconds. At 1,700,000,000,500 ms since the epoch, ts is
			// 1,700,000,000, and the same ts goes to getToken together with the signature.
			long ts = System.currentTimeMillis() / 1000;
			// 签名内容：时间戳:appcode/appsecret
			String Data = String.format("%d:%s/%s", ts,
					"YOUR_APP_CODE", "YOUR_APP_SECRET");
			// The server compares this lowercase MD5 of "ts:code/secret", so changing the format or
			// the case breaks the check.
			String es = Md5Util.md5(Data).toLowerCase();
			// This call runs synchronously on the background thread. A null body ends the refetch
			// quietly, with no toast and no change to the stored token.
			String token = tokenclient.getToken(ts, es);
			if (token != null) {
				// The JSON body is parsed as a Token, so handleResponse can judge it like any
				// other BaseUnity reply.
				Token t = new Gson().fromJson(token, Token.class);
				applyToken(context, t);
			}
		}
	}

	@UiThread
	void applyToken(Context context, Token t) {
		// A new token arrives only after the server rejected the old one. Any saved login is
		// therefore ended: the user is told, the session is cleared and the third-party login is
		// logged out too.
		if (loginSession.isLoggedIn(context)) {
			ToastUtil.showToast(context, R.string.login_info_err);
			loginSession.clearLogin(context);
			// 同时退出第三方登录
			if (LoginAty.tencentApi != null) {
				LoginAty.tencentApi.logout(context);
			}
		}
		// Because t is a Token, a "client.token.error" here is shown as a toast instead of
		// starting another fetchToken, so a failing token request cannot loop. Only a Token with
		// an "ok" status gets its data saved.
		if (errorHandler.handleResponse(context, t)) {
			loginSession.saveToken(context, t.getData());
		}

	}
}
