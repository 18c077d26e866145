package com.zenbevio.secure.ui;

import android.util.SparseIntArray;

/**
 * Holds the same entries as SmallScreenSizeMap except payBackId, which is 18 as in
 * LandscapeSizeMap.
 */
public final class LargeScreenSizeMap {

	private static LargeScreenSizeMap m = null;
	public SparseIntArray sizes = null;

	private LargeScreenSizeMap() {
	}

	public synchronized static LargeScreenSizeMap getInstance() {

		// Keys are read from IdValues once, on first use, under the class lock.
		if (m == null) {
			m = new LargeScreenSizeMap();

			m.sizes = new SparseIntArray();

			m.sizes.put(IdValues.titleViewId, 16);
			m.sizes.put(IdValues.titleViewAltId, 16);
			m.sizes.put(IdValues.titleTextId, 18);
			m.sizes.put(IdValues.titleTextSizeId, 44);

			m.sizes.put(IdValues.dialogId, 288);
			m.sizes.put(IdValues.dialogAltId, 16);

			m.sizes.put(IdValues.buttonId, 42);
			m.sizes.put(IdValues.buttonAltId, 50);

			m.sizes.put(IdValues.editTextId, 8);
			m.sizes.put(IdValues.editTextAltId, 16);

			m.sizes.put(IdValues.dividerId, 8);
			m.sizes.put(IdValues.dividerAltId, 66);

			m.sizes.put(IdValues.payBackId, 18);
			m.sizes.put(IdValues.payBackAltId, 25);

			m.sizes.put(IdValues.bankSelectId, 14);
			m.sizes.put(IdValues.bankSelectAltId, 30);

			m.sizes.put(IdValues.bankTextId, 18);
			m.sizes.put(IdValues.bankTextAltId, 80);
			m.sizes.put(IdValues.bankTextSecondId, 80);

			m.sizes.put(IdValues.bankDividerId, 13);
		}
		return m;
	}

}
