/*
 * Lazily builds, inside a synchronized static method, one SparseIntArray of sizes keyed by
 * IdValues ids. The instance is assigned before the puts, but since all of it runs under the class
 * lock, no other getInstance caller can see the map half filled.
 */
package com.zenbevio.secure.ui;

import android.util.SparseIntArray;

/**
 * Holds the same entries as SmallScreenSizeMap except payBackId, which is 18 as in
 * LandscapeSizeMap.
 */
public final class LargeScreenSizeMap {

	private static LargeScreenSizeMap instance = null;
	public SparseIntArray sizes = null;

	private LargeScreenSizeMap() {
	}

	public synchronized static LargeScreenSizeMap getInstance() {

		if (instance == null) {
			instance = new LargeScreenSizeMap();

			instance.sizes = new SparseIntArray();

			// Keys and values are primitive ints, so reads need no cast, unlike the HashMap in
			// DimensionMap; a key not put here reads as 0.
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

			instance.sizes.put(IdValues.payBackId, 18);
			instance.sizes.put(IdValues.payBackAltId, 25);

			instance.sizes.put(IdValues.bankSelectId, 14);
			instance.sizes.put(IdValues.bankSelectAltId, 30);

			instance.sizes.put(IdValues.bankTextId, 18);
			instance.sizes.put(IdValues.bankTextAltId, 80);
			instance.sizes.put(IdValues.bankTextSecondId, 80);

			instance.sizes.put(IdValues.bankDividerId, 13);
		}
		return instance;
	}

}
