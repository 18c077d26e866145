/*
 * Receives device location fixes for SelectLocationAty. A non-null fix overwrites the UserSession
 * city, coordinates and address, shows the address in the title, restores the header and closes
 * the screen with result code 30. A null fix only shows a failure toast, and the spinner stays
 * visible.
 */
package com.bridalio.www.module.map.activitys;

import android.view.View;

import cn.xfli.wm.R;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.common.error.ToastUtil;

class SelectLocationReceiver implements BDLocationListener {

	/**
	 * Held to reach the activity's views and to finish it.
	 */
	final SelectLocationAty activity;

	SelectLocationReceiver(SelectLocationAty activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {

		if (location != null) {
			UserSession.city = location.getCity();
			UserSession.location = new LatLng(location.getLatitude(), location.getLongitude());
			// A fix without a street gives no name; a missing number leaves the street alone.
			String strName = location.getStreet();
			if (strName != null && location.getStreetNumber() != null) strName += location.getStreetNumber();
			// “号”不在开头和末尾时，截取“号”前一位之前的部分
			if (strName != null && strName.indexOf("号") > 0 && strName.indexOf("号") != strName.length() - 1) {
				// Trace: a 7-character name with 号 at index 5 gives substring(0, 4), dropping 号,
				// the character before it and everything after; a name ending in 号 is kept whole.
				strName = strName.substring(0, strName.indexOf("号") - 1);
			}
			UserSession.address = strName;
			activity.titleView.setText(UserSession.address);

			activity.progressBar.setVisibility(View.GONE);
			activity.imageView.setVisibility(View.VISIBLE);
			activity.setResult(30, activity.getIntent());
			activity.finish();
		} else {
			ToastUtil.showToast(activity, R.string.location_fail);
		}

	}

}
