package com.zenbevio.secure.ui;

import android.util.SparseIntArray;

/**
 * Same keys as LandscapeSizeMap. Only payBackId (16, not 18) and the two bank-text entries (80,
 * not 0) differ.
 */
public final class SmallScreenSizeMap {

	private static SmallScreenSizeMap m = null;
	public SparseIntArray sizes = null;

	private SmallScreenSizeMap() {
	}

	public synchronized static SmallScreenSizeMap getInstance() {

		// The ids are captured at the first call. Later changes to IdValues are not reflected in
		// this table.
		if (m == null) {
			m = new SmallScreenSizeMap();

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

			m.sizes.put(IdValues.payBackId, 16);
			m.sizes.put(IdValues.payBackAltId, 25);

			m.sizes.put(IdValues.bankSelectId, 14);
			m.sizes.put(IdValues.bankSelectAltId, 30);

			m.sizes.put(IdValues.bankTextId, 18);
			// Non-zero here, unlike LandscapeSizeMap, where these two entries are 0.
			m.sizes.put(IdValues.bankTextAltId, 80);
			m.sizes.put(IdValues.bankTextSecondId, 80);

			m.sizes.put(IdValues.bankDividerId, 13);
		}
		return m;
	}

}
