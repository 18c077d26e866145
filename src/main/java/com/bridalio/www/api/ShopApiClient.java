/*
 * Wraps a Spring RestTemplate as a client for one HTTP endpoint whose query parameter r picks the
 * server route, implementing TokenApi with one method per call. Every request method follows the
 * same path. It fills a map of URI variables, appends a fixed query template to baseUrl, lets
 * exchange expand each {placeholder} from that map, and returns the response body as a raw String
 * without parsing it. Most calls are GET with no body. registerByPhone, login and updatePassword
 * instead POST a form body that holds their password fields. Spring failures go to the handler set
 * by setRestErrorHandler, which turns them into a null return, or are rethrown when no handler is
 * set.
 */
package com.bridalio.www.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.rest.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * All calls share the one template and error handler held in the fields below. getToken is the
 * only request that sends no token variable; every other method adds the caller's token to its
 * query string.
 */
public final class ShopApiClient implements TokenApi {

	/**
	 * Built once in the constructor and reused by every request method through exchange.
	 */
	private RestTemplate restTemplate;

	/**
	 * Each route template begins with '?' and is joined to this root with concat, so the root must
	 * not already carry a query string or the URL would hold two '?' separators.
	 */
	private String baseUrl;

	/**
	 * Stays null until setRestErrorHandler runs; while it is null, every request rethrows Spring
	 * exceptions instead of returning null.
	 */
	private RestErrorHandler errorHandler;

	public ShopApiClient(Context context) {
		// The root comes from the system property shop.api.root when it is set, and otherwise from
		// the built-in default, so the property must be set before this constructor runs to take
		// effect.
		this.baseUrl = System.getProperty("shop.api.root", "http://service.example/api.php");
		this.restTemplate = new RestTemplate();
		// Both converters are appended after the template's default converters, which are
		// consulted first. The form converter is what writes the MultiValueMap bodies of the three
		// POST calls.
		this.restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
		this.restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
	}

	/**
	 * The field is read only at the moment a request fails, so a handler set later covers later
	 * failures. Passing null restores rethrowing.
	 */
	@Override
	public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
		this.errorHandler = restErrorHandler;
	}


	/**
	 * Shows the pattern every request method repeats. exchange fills {token} from the map by name
	 * and URL-encodes the value. On a NestedRuntimeException, the base of Spring's
	 * RestClientException, the handler is told and null is returned, or the exception is rethrown
	 * if no handler is set. Exceptions outside that hierarchy, such as an IllegalArgumentException
	 * from a placeholder without a map key, are not caught here.
	 */
	@Override
	public String logout(String token) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("token", token);
			String url = baseUrl.concat("?r=/account/logout&appcode=YOUR_APP_CODE&token={token}");
			// A null request entity sends no body. String.class selects a converter that reads the
			// whole reply as text.
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			// getBody is null when the reply has no body, so callers can see null both for an
			// empty reply and for a handled failure.
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				// Rethrowing keeps the original exception type and message for the caller when no
				// handler is registered.
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				// Returns at once, so the result variable is never read on this path.
				return null;
			}
		}
		return result;
	}

	/**
	 * Same shape as logout, with token as the only variable; the catalog body is returned exactly
	 * as the server sent it.
	 */
	@Override
	public String getCatalogMixed(String token) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("token", token);
			String url = baseUrl.concat("?r=/catalog/mixed&appcode=YOUR_APP_CODE&token={token}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * Variables are looked up by name, not by position, so id and token may be put in any order.
	 * What matters is that each {name} in the template has a key of the same spelling.
	 */
	@Override
	public String signIn(String token, String id) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("id", id);
			urlVariables.put("token", token);
			String url = baseUrl.concat("?r=/signin/signin&appcode=YOUR_APP_CODE&token={token}&id={id}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * page is boxed to an Integer in the map and expanded through its string form, so page 2
	 * yields page=2. The route /seller/all is the same one listSellersByCatalog uses, which adds
	 * only a catalog parameter.
	 */
	@Override
	public String listSellers(String token, int page, String sort, String location) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("sort", sort);
			urlVariables.put("location", location);
			urlVariables.put("page", page);
			urlVariables.put("token", token);
			String url = baseUrl.concat("?r=/seller/all&appcode=YOUR_APP_CODE&token={token}&page={page}&sort={sort}&location={location}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * Query-only GET carrying token and order; the reply body is handed back unparsed.
	 */
	@Override
	public String confirmTrade(String token, String order) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("order", order);
			urlVariables.put("token", token);
			String url = baseUrl.concat("?r=/order/trade_confirm&appcode=YOUR_APP_CODE&token={token}&order={order}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * Looks up one seller by id with a GET; both values are encoded into the query string.
	 */
	@Override
	public String getSellerInfo(String token, String id) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("id", id);
			urlVariables.put("token", token);
			String url = baseUrl.concat("?r=/seller/info&appcode=YOUR_APP_CODE&token={token}&id={id}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * Unlike the other order calls, the query parameter is named orderid while the map key and
	 * placeholder stay order. For order "A1" the URL gets orderid=A1. Renaming the key or the
	 * placeholder on only one side breaks expansion.
	 */
	@Override
	public String getOrderStatus(String token, String order) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("order", order);
			urlVariables.put("token", token);
			String url = baseUrl.concat("?r=/order/status&appcode=YOUR_APP_CODE&token={token}&orderid={order}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * Mirrors getOrderStatus on the /order/info route, but the parameter name here is order, not
	 * orderid.
	 */
	@Override
	public String getOrderInfo(String token, String order) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("order", order);
			urlVariables.put("token", token);
			String url = baseUrl.concat("?r=/order/info&appcode=YOUR_APP_CODE&token={token}&order={order}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * Splits its inputs between two transports: phone, vfcode, hometel and token go into the query
	 * string, while the password travels only in the form body.
	 */
	@Override
	public String registerByPhone(String token, String phone, String vfcode, String password, String hometel) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("hometel", hometel);
			urlVariables.put("phone", phone);
			urlVariables.put("vfcode", vfcode);
			urlVariables.put("token", token);
			// LinkedMultiValueMap keeps insertion order and can hold several values per key; here
			// it holds the single password field.
			MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
			form.add("password", password);
			String url = baseUrl.concat("?r=/account/register_phone&appcode=YOUR_APP_CODE&token={token}&phone={phone}&vfcode={vfcode}&hometel={hometel}");
			// The empty HttpHeaders leave the content type to FormHttpMessageConverter, which
			// writes a map of plain strings as a url-encoded form.
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.POST, new HttpEntity<MultiValueMap<String, String>>(form, new HttpHeaders()), String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * The only call without a token variable. time is a long boxed into the map and written in
	 * decimal, so 42 becomes time=42, next to the caller-supplied sign. How sign is computed is
	 * left entirely to the caller.
	 */
	@Override
	public String getToken(long time, String sign) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("sign", sign);
			urlVariables.put("time", time);
			String url = baseUrl.concat("?r=/token/get&appcode=YOUR_APP_CODE&time={time}&sign={sign}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * Passes the caller's wxcode and token as query variables and returns the server's reply text.
	 */
	@Override
	public String wechatLogin(String token, String wxcode) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("wxcode", wxcode);
			urlVariables.put("token", token);
			String url = baseUrl.concat("?r=/account/wechatlogin&appcode=YOUR_APP_CODE&token={token}&wxcode={wxcode}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * The Java parameter productId maps to the key product_id, which is the name the template
	 * uses. Template and map must change together; listall is sent as whatever string the caller
	 * gives.
	 */
	@Override
	public String listPayments(String token, String productId, String order, String listall) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("listall", listall);
			urlVariables.put("order", order);
			urlVariables.put("product_id", productId);
			urlVariables.put("token", token);
			String url = baseUrl.concat("?r=/payment/all&appcode=YOUR_APP_CODE&token={token}&product_id={product_id}&order={order}&listall={listall}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * Token-only GET; same flow as logout on the /member/info route.
	 */
	@Override
	public String getMemberInfo(String token) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("token", token);
			String url = baseUrl.concat("?r=/member/info&appcode=YOUR_APP_CODE&token={token}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * A GET carrying token and order, like confirmTrade, on the wallet payment route.
	 */
	@Override
	public String payByWallet(String token, String order) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("order", order);
			urlVariables.put("token", token);
			String url = baseUrl.concat("?r=/payment/wallet&appcode=YOUR_APP_CODE&token={token}&order={order}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * nickname goes through URI expansion, which percent-encodes spaces and non-ASCII letters.
	 * Callers should therefore pass the raw name, not one that is already encoded.
	 */
	@Override
	public String tencentLogin(String token, String openid, String nickname) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("nickname", nickname);
			urlVariables.put("token", token);
			urlVariables.put("openid", openid);
			String url = baseUrl.concat("?r=/account/tencentlogin&appcode=YOUR_APP_CODE&token={token}&openid={openid}&nickname={nickname}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * Key and parameter are both sellerid here, unlike the snake_case keys used by other calls.
	 */
	@Override
	public String getAddresses(String token, String sellerid) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("token", token);
			urlVariables.put("sellerid", sellerid);
			String url = baseUrl.concat("?r=/address/mine&appcode=YOUR_APP_CODE&token={token}&sellerid={sellerid}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * page is boxed like in listSellers, so page 1 expands to page=1.
	 */
	@Override
	public String getMyOrders(String token, int page) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("page", page);
			urlVariables.put("token", token);
			String url = baseUrl.concat("?r=/order/mine&appcode=YOUR_APP_CODE&token={token}&page={page}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * Sends token and location to the /ad/d0 route and returns the reply body unchanged.
	 */
	@Override
	public String getAd(String token, String location) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("location", location);
			urlVariables.put("token", token);
			String url = baseUrl.concat("?r=/ad/d0&appcode=YOUR_APP_CODE&token={token}&location={location}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * Uses the same /address/save route as saveAddress and differs only by the extra id parameter.
	 * Eight map entries fill eight placeholders, with nowPosition stored under now_position.
	 * Because it is a GET, every address field travels in the query string.
	 */
	@Override
	public String updateAddress(String token, String id, String name, String phone, String sex, String latitude, String nowPosition, String address) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("id", id);
			urlVariables.put("sex", sex);
			urlVariables.put("phone", phone);
			urlVariables.put("address", address);
			urlVariables.put("token", token);
			urlVariables.put("now_position", nowPosition);
			urlVariables.put("name", name);
			urlVariables.put("latitude", latitude);
			String url = baseUrl.concat("?r=/address/save&appcode=YOUR_APP_CODE&token={token}&id={id}&name={name}&phone={phone}&sex={sex}&latitude={latitude}&now_position={now_position}&address={address}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * Sends the caller's build string with the token; the reply is not interpreted here.
	 */
	@Override
	public String queryVersion(String token, String build) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("token", token);
			urlVariables.put("build", build);
			String url = baseUrl.concat("?r=/version/query&appcode=YOUR_APP_CODE&token={token}&build={build}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * Sent as GET like the other write calls in this client; only the route selects deletion of
	 * the address with the given id.
	 */
	@Override
	public String deleteAddress(String token, String id) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("id", id);
			urlVariables.put("token", token);
			String url = baseUrl.concat("?r=/address/delete&appcode=YOUR_APP_CODE&token={token}&id={id}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * paymentId and isMixed map to the keys payment_id and is_mixed. Both are passed as strings,
	 * so the caller chooses their exact text.
	 */
	@Override
	public String putOrder(String token, String order, String paymentId, String isMixed) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("order", order);
			urlVariables.put("token", token);
			urlVariables.put("is_mixed", isMixed);
			urlVariables.put("payment_id", paymentId);
			String url = baseUrl.concat("?r=/order/put&appcode=YOUR_APP_CODE&token={token}&order={order}&payment_id={payment_id}&is_mixed={is_mixed}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * Map keys keep the camelCase parameter names, matching the placeholders one for one.
	 */
	@Override
	public String quickSignIn(String token, String signInPhone, String signInDynamicCode, String signInType) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("signInPhone", signInPhone);
			urlVariables.put("signInDynamicCode", signInDynamicCode);
			urlVariables.put("token", token);
			urlVariables.put("signInType", signInType);
			String url = baseUrl.concat("?r=/account/quickSignIn&appcode=YOUR_APP_CODE&token={token}&signInPhone={signInPhone}&signInDynamicCode={signInDynamicCode}&signInType={signInType}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * The trailing linker=raw pair has no placeholder, so it is sent unchanged on every call after
	 * the expanded variables.
	 */
	@Override
	public String getPaymentGateway(String token, String order) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("order", order);
			urlVariables.put("token", token);
			String url = baseUrl.concat("?r=/payment/gateway&appcode=YOUR_APP_CODE&token={token}&order={order}&linker=raw");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * Six variables fill six placeholders; addressId is stored under address_id. Values such as
	 * attrs, cuts and extmsg are encoded as single query values, whatever structure the caller
	 * packs into them.
	 */
	@Override
	public String createOrder(String token, String product, String addressId, String attrs, String cuts, String extmsg) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("product", product);
			urlVariables.put("extmsg", extmsg);
			urlVariables.put("address_id", addressId);
			urlVariables.put("token", token);
			urlVariables.put("attrs", attrs);
			urlVariables.put("cuts", cuts);
			String url = baseUrl.concat("?r=/order/create&appcode=YOUR_APP_CODE&token={token}&product={product}&address_id={address_id}&attrs={attrs}&cuts={cuts}&extmsg={extmsg}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * Query-only GET with token and phone; no verification code is sent by this call.
	 */
	@Override
	public String bindPhone(String token, String phone) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("phone", phone);
			urlVariables.put("token", token);
			String url = baseUrl.concat("?r=/account/phone&appcode=YOUR_APP_CODE&token={token}&phone={phone}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * Same route as updateAddress but without an id parameter; otherwise the seven values and
	 * their key names match it.
	 */
	@Override
	public String saveAddress(String token, String name, String phone, String sex, String latitude, String nowPosition, String address) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("sex", sex);
			urlVariables.put("phone", phone);
			urlVariables.put("address", address);
			urlVariables.put("token", token);
			urlVariables.put("now_position", nowPosition);
			urlVariables.put("name", name);
			urlVariables.put("latitude", latitude);
			String url = baseUrl.concat("?r=/address/save&appcode=YOUR_APP_CODE&token={token}&name={name}&phone={phone}&sex={sex}&latitude={latitude}&now_position={now_position}&address={address}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * The phone and seccode strings are sent as given in the query string alongside the token.
	 */
	@Override
	public String sendVerifyCode(String token, String phone, String seccode) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("phone", phone);
			urlVariables.put("token", token);
			urlVariables.put("seccode", seccode);
			String url = baseUrl.concat("?r=/account/vfsend&appcode=YOUR_APP_CODE&token={token}&phone={phone}&seccode={seccode}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * Token-only GET on the /catalog/hot route, following the same error path as logout.
	 */
	@Override
	public String getHotCatalog(String token) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("token", token);
			String url = baseUrl.concat("?r=/catalog/hot&appcode=YOUR_APP_CODE&token={token}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * As in registerByPhone, username rides in the query string and password only in the form
	 * body.
	 */
	@Override
	public String login(String token, String username, String password) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("username", username);
			urlVariables.put("token", token);
			MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
			form.add("password", password);
			String url = baseUrl.concat("?r=/account/login&appcode=YOUR_APP_CODE&token={token}&username={username}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.POST, new HttpEntity<MultiValueMap<String, String>>(form, new HttpHeaders()), String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * Fetches one product by id; id and token are both expanded from the map.
	 */
	@Override
	public String getProductInfo(String token, String id) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("id", id);
			urlVariables.put("token", token);
			String url = baseUrl.concat("?r=/product/info&appcode=YOUR_APP_CODE&token={token}&id={id}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * Adds catalog to the listSellers query on the same /seller/all route; the other four
	 * variables are filled the same way.
	 */
	@Override
	public String listSellersByCatalog(String token, int page, String sort, String location, String catalog) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			urlVariables.put("sort", sort);
			urlVariables.put("location", location);
			urlVariables.put("page", page);
			urlVariables.put("token", token);
			urlVariables.put("catalog", catalog);
			String url = baseUrl.concat("?r=/seller/all&appcode=YOUR_APP_CODE&token={token}&page={page}&sort={sort}&location={location}&catalog={catalog}");
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, null, String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

	/**
	 * All three password values go in the form body under snake_case field names, and only token
	 * is a URI variable.
	 */
	@Override
	public String updatePassword(String token, String scrapPassword, String freshPassword, String confiPassword) {
		String result = null;
		try {
			Map<String, Object> urlVariables = new HashMap<String, Object>();
			MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
			// The interleaved form.add and put calls touch separate maps, so their relative order
			// has no effect. The form keeps insertion order, so fields are written as
			// confi_password, scrap_password, fresh_password.
			form.add("confi_password", confiPassword);
			urlVariables.put("token", token);
			form.add("scrap_password", scrapPassword);
			form.add("fresh_password", freshPassword);
			String url = baseUrl.concat("?r=/member/updatepassword&appcode=YOUR_APP_CODE&token={token}");
			// POST with the same empty headers as login, so the form converter again chooses the
			// url-encoded form type.
			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.POST, new HttpEntity<MultiValueMap<String, String>>(form, new HttpHeaders()), String.class, urlVariables);
			result = responseEntity.getBody();
		} catch (NestedRuntimeException e) {
			if (errorHandler == null) {
				throw e;
			} else {
				errorHandler.onRestClientExceptionThrown(e);
				return null;
			}
		}
		return result;
	}

}
