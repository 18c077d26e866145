/*
 * Lazily builds, under the class lock, one SparseIntArray from the IdValues keys to plain int
 * sizes. SparseIntArray keeps its keys sorted, so the order of the puts below has no effect, and a
 * repeated key would keep only its last value.
 */
package com.zenbevio.secure.ui;

import android.util.SparseIntArray;

public final class LandscapeSizeMap {

	private static LandscapeSizeMap instance = null;
	public SparseIntArray sizes = null;

	private LandscapeSizeMap() {
	}

	public synchronized static LandscapeSizeMap getInstance() {

		if (instance == null) {
			instance = new LandscapeSizeMap();

			instance.sizes = new SparseIntArray();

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
			// get also returns 0 for a missing key, so these two zero entries read the same as
			// absent ones unless indexOfKey is checked.
			instance.sizes.put(IdValues.bankTextAltId, 0);
			instance.sizes.put(IdValues.bankTextSecondId, 0);

			instance.sizes.put(IdValues.bankDividerId, 13);
		}
		return instance;
	}

}
