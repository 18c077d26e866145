/*
 * REST client interface for the shop server. Each method issues a GET or POST to the root URL,
 * with a route in the r parameter and a fixed appcode. Its placeholders are filled from the
 * parameters of the same name, and the raw response body comes back as a String for the caller to
 * parse. Apart from getToken, every method takes the session token as its first argument. Through
 * RestClientErrorHandling a handler can be set to receive client exceptions, as StartAty does with
 * its errorHandler.
 */
package com.bridalio.www.api;

import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.converter.FormHttpMessageConverter;

@Rest(converters = FormHttpMessageConverter.class, rootUrl = "http://shop.example/api.php")
public interface TokenApi extends RestClientErrorHandling {
	// 获取token
	@Get("?r=/token/get&appcode=YOUR_APP_CODE"
			+ "&time={time}&sign={sign}")
	String getToken(long time, String sign);

	// 获取混合分类
	@Get("?r=/catalog/mixed&appcode=YOUR_APP_CODE"
			+ "&token={token}")
	String getCatalogMixed(String token);

	// 获取我的订单
	@Get("?r=/order/mine&appcode=YOUR_APP_CODE"
			+ "&token={token}&page={page}")
	String getMyOrders(String token, int page);

	// 获取商家列表
	@Get("?r=/seller/all&appcode=YOUR_APP_CODE"
			+ "&token={token}&page={page}&sort={sort}&location={location}")
	String listSellers(String token, int page, String sort, String location);

	// 获取对应种类的商家
	@Get("?r=/seller/all&appcode=YOUR_APP_CODE"
			+ "&token={token}&page={page}&sort={sort}&location={location}&catalog={catalog}")
	String listSellersByCatalog(String token, int page, String sort,
			String location, String catalog);

	// 获取广告
	@Get("?r=/ad/d0&appcode=YOUR_APP_CODE"
			+ "&token={token}&location={location}")
	String getAd(String token, String location);

	// 普通登录（密码在POST表单中）
	@Post("?r=/account/login&appcode=YOUR_APP_CODE"
			+ "&token={token}&username={username}")
	String login(String token, String username, String password);

	// 快速登录（验证码登录）
	@Get("?r=/account/quickSignIn&appcode=YOUR_APP_CODE"
			+ "&token={token}" + "&signInPhone={signInPhone}&signInDynamicCode={signInDynamicCode}&signInType={signInType}")
	String quickSignIn(String token, String signInPhone, String signInDynamicCode, String signInType);

	// 注册（密码在POST表单中）
	@Post("?r=/account/register_phone&appcode=YOUR_APP_CODE"
			+ "&token={token}&phone={phone}&vfcode={vfcode}&hometel={hometel}")
	String registerByPhone(String token, String phone, String vfcode,
			String password, String hometel);

	// 创建订单
	@Get("?r=/order/create&appcode=YOUR_APP_CODE"
			+ "&token={token}&product={product}&address_id={address_id}&attrs={attrs}&cuts={cuts}&extmsg={extmsg}")
	String createOrder(String token, String product, String address_id,
			String attrs, String cuts, String extmsg);

	// 添加地址
	@Get("?r=/address/save&appcode=YOUR_APP_CODE"
			+ "&token={token}&name={name}&phone={phone}&sex={sex}&latitude={latitude}&now_position={now_position}&address={address}")
	String saveAddress(String token, String name, String phone, String sex,
			String latitude, String now_position, String address);

	// 修改地址
	@Get("?r=/address/save&appcode=YOUR_APP_CODE"
			+ "&token={token}&id={id}&name={name}&phone={phone}&sex={sex}&latitude={latitude}&now_position={now_position}&address={address}")
	String updateAddress(String token, String id, String name, String phone,
			String sex, String latitude, String now_position, String address);

	// 获取热门分类
	@Get("?r=/catalog/hot&appcode=YOUR_APP_CODE"
			+ "&token={token}")
	String getHotCatalog(String token);

	// 获取商家信息
	@Get("?r=/seller/info&appcode=YOUR_APP_CODE"
			+ "&token={token}&id={id}")
	String getSellerInfo(String token, String id);

	// 腾讯登录
	@Get("?r=/account/tencentlogin&appcode=YOUR_APP_CODE"
			+ "&token={token}&openid={openid}&nickname={nickname}")
	String tencentLogin(String token, String openid, String nickname);

	// 修改密码（密码在POST表单中）
	@Post("?r=/member/updatepassword&appcode=YOUR_APP_CODE"
			+ "&token={token}")
	String updatePassword(String token, String scrap_password,
			String fresh_password, String confi_password);

	// 退出登录
	@Get("?r=/account/logout&appcode=YOUR_APP_CODE"
			+ "&token={token}")
	String logout(String token);

	// 获取产品信息
	@Get("?r=/product/info&appcode=YOUR_APP_CODE"
			+ "&token={token}&id={id}")
	String getProductInfo(String token, String id);

	// 发送验证码
	@Get("?r=/account/vfsend&appcode=YOUR_APP_CODE"
			+ "&token={token}&phone={phone}&seccode={seccode}")
	String sendVerifyCode(String token, String phone, String seccode);

	//订单提交
	@Get("?r=/order/put&appcode=YOUR_APP_CODE"
			+ "&token={token}&order={order}&payment_id={payment_id}&is_mixed={is_mixed}")
	String putOrder(String token, String order, String payment_id, String is_mixed);
	//获取会员信息
	@Get("?r=/member/info&appcode=YOUR_APP_CODE"
			+ "&token={token}")
	String getMemberInfo(String token);

	//查询订单信息
	@Get("?r=/order/info&appcode=YOUR_APP_CODE"
			+ "&token={token}&order={order}")
	String getOrderInfo(String token, String order);

	//列出所有支付方式
	@Get("?r=/payment/all&appcode=YOUR_APP_CODE"
			+ "&token={token}&product_id={product_id}&order={order}&listall={listall}")
	String listPayments(String token, String product_id, String order, String listall);

	//查询订单状态
	@Get("?r=/order/status&appcode=YOUR_APP_CODE"
			+ "&token={token}&orderid={order}")
	String getOrderStatus(String token, String order);

	//确认交易
	@Get("?r=/order/trade_confirm&appcode=YOUR_APP_CODE"
			+ "&token={token}&order={order}")
	String confirmTrade(String token, String order);

	//微信登录
	@Get("?r=/account/wechatlogin&appcode=YOUR_APP_CODE"
			+ "&token={token}&wxcode={wxcode}")
	String wechatLogin(String token, String wxcode);

	//删除地址
	@Get("?r=/address/delete&appcode=YOUR_APP_CODE"
			+ "&token={token}&id={id}")
	String deleteAddress(String token, String id);

	//账户手机号
	@Get("?r=/account/phone&appcode=YOUR_APP_CODE"
			+ "&token={token}&phone={phone}")
	String bindPhone(String token, String phone);

    //获取我的地址列表
    @Get("?r=/address/mine&appcode=YOUR_APP_CODE"
            + "&token={token}&sellerid={sellerid}")
    String getAddresses(String token, String sellerid);

    //余额支付
    @Get("?r=/payment/wallet&appcode=YOUR_APP_CODE"
            + "&token={token}&order={order}")
    String payByWallet(String token, String order);

    //查询支付网关
    @Get("?r=/payment/gateway&appcode=YOUR_APP_CODE"
            + "&token={token}&order={order}&linker=raw")
    String getPaymentGateway(String token, String order);

    //签到
    @Get("?r=/signin/signin&appcode=YOUR_APP_CODE"
            + "&token={token}&id={id}")
    String signIn(String token , String id);

    //查询版本号
    @Get("?r=/version/query&appcode=YOUR_APP_CODE"
            + "&token={token}&build={build}")
    String queryVersion(String token , String build);




}
