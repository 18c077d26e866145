package com.zenbevio.secure.ui;

import java.util.HashMap;

/**
 * Lazily built, process-wide table of dimension numbers keyed by name.
 */
public final class DimensionMap {

	private static DimensionMap m = null;

	public HashMap values = null;

	private DimensionMap() {
	}

	public synchronized static DimensionMap getInstance() {

		if (m == null) {
			m = new DimensionMap();

			m.values = new HashMap();

			// The ints are autoboxed to Integer, so readers must cast from the raw map.
			m.values.put("ll_title_height", 44);
			m.values.put("ll_title_text_size", 18);
		}
		return m;
	}

}
