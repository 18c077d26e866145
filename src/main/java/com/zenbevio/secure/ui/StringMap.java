/*
 * Lazily builds one shared raw HashMap of four UI strings under the class lock; the two
 * ll_googds_info entries are format patterns that take two positional arguments.
 */
package com.zenbevio.secure.ui;

import java.util.HashMap;

public final class StringMap {

	private static StringMap instance = null;

	public HashMap strings = null;

	private StringMap() {
	}

	public synchronized static StringMap getInstance() {

		if (instance == null) {

			instance = new StringMap();

			instance.strings = new HashMap();

			instance.strings.put("ll_title", "示例钱包");
			instance.strings.put("ll_pay_back_text", "返回商户");
			instance.strings.put("ll_googds_info", "购买%1$s的%2$s");
			instance.strings.put("ll_googds_info_prepay", "同意预授权%1$s的%2$s请输入短信校验码");

		}
		return instance;
	}

}
