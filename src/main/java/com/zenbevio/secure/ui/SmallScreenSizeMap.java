/*
 * Lazily builds one SparseIntArray of sizes keyed by the twenty IdValues ids, through a
 * synchronized getInstance that fills the map before returning it to any caller.
 */
package com.zenbevio.secure.ui;

import android.util.SparseIntArray;

/**
 * Same keys as LandscapeSizeMap. Only payBackId (16, not 18) and the two bank-text entries (80,
 * not 0) differ.
 */
public final class SmallScreenSizeMap {

	private static SmallScreenSizeMap instance = null;
	public SparseIntArray sizes = null;

	private SmallScreenSizeMap() {
	}

	public synchronized static SmallScreenSizeMap getInstance() {

		if (instance == null) {
			instance = new SmallScreenSizeMap();

			instance.sizes = new SparseIntArray();

			// Each put stores one key and replaces any earlier value for it; because
			// SparseIntArray sorts its keys, the grouping here has no effect on lookups.
			instance.sizes.put(IdValues.titleViewId, 16);
			instance.sizes.put(IdValues.titleViewAltId, 16);
			instance.sizes.put(IdValues.titleTextId, 18);
			instance.sizes.put(IdValues.titleTextSizeId, 44);

			instance.sizes.put(IdValues.dialogId, 288);
			instance.sizes.put(IdValues.dialogAltId, 16);

			instance.sizes.put(IdValues.buttonId, 42);
			instance.sizes.put(IdValues.buttonAltId, 50);

			instance.sizes.put(IdValues.editTextId, 8);
			instance.sizes.put(IdValues.editTextAltId, 16);

			instance.sizes.put(IdValues.dividerId, 8);
			instance.sizes.put(IdValues.dividerAltId, 66);

			// payBackId is the one key where this map differs from LargeScreenSizeMap, which sets
			// it to 18; no IdValues alias names this key.
			instance.sizes.put(IdValues.payBackId, 16);
			instance.sizes.put(IdValues.payBackAltId, 25);

			instance.sizes.put(IdValues.bankSelectId, 14);
			instance.sizes.put(IdValues.bankSelectAltId, 30);

			instance.sizes.put(IdValues.bankTextId, 18);
			// Non-zero here, unlike LandscapeSizeMap, where these two entries are 0.
			instance.sizes.put(IdValues.bankTextAltId, 80);
			instance.sizes.put(IdValues.bankTextSecondId, 80);

			instance.sizes.put(IdValues.bankDividerId, 13);
		}
		return instance;
	}

}
