/*
 * Lazily builds, under the class lock, one shared raw HashMap that holds two title sizes as boxed
 * Integers, so readers cast each value to Integer.
 */
package com.zenbevio.secure.ui;

import java.util.HashMap;

public final class DimensionMap {

	private static DimensionMap instance = null;

	public HashMap values = null;

	private DimensionMap() {
	}

	public synchronized static DimensionMap getInstance() {

		if (instance == null) {
			instance = new DimensionMap();

			instance.values = new HashMap();

			instance.values.put("ll_title_height", 44);
			instance.values.put("ll_title_text_size", 18);
		}
		return instance;
	}

}
