package com.zenbevio.secure.ui;

import android.util.SparseIntArray;

/**
 * Lazily built table of sizes keyed by the ids in IdValues.
 */
public final class LandscapeSizeMap {

	private static LandscapeSizeMap m = null;
	public SparseIntArray sizes = null;

	private LandscapeSizeMap() {
	}

	public synchronized static LandscapeSizeMap getInstance() {

		// The ids are read here, at the first call only. Changing an IdValues field afterwards
		// does not re-key this table.
		if (m == null) {
			m = new LandscapeSizeMap();

			m.sizes = new SparseIntArray();

			// If two ids share a value, the later put silently overwrites the earlier one.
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
			// Stored as 0 explicitly. SparseIntArray.get also returns 0 for a missing key, so a
			// lookup cannot tell this entry from an absent one.
			m.sizes.put(IdValues.bankTextAltId, 0);
			m.sizes.put(IdValues.bankTextSecondId, 0);

			m.sizes.put(IdValues.bankDividerId, 13);
		}
		return m;
	}

}
