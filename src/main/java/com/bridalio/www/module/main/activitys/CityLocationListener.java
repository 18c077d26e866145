/*
 * Receives location fixes from the location client and writes the city, coordinates and a trimmed
 * street address into static UserSession fields. It then shows the address in the main activity
 * and asks the home fragment to reload sellers. A null fix only shows the failure text and leaves
 * the session values as they were.
 */
package com.bridalio.www.module.main.activitys;

import cn.xfli.wm.R;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.bridalio.www.common.UserSession;

class CityLocationListener implements BDLocationListener {
    final MainAty activity;

    CityLocationListener(MainAty activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            UserSession.city = location.getCity();
            UserSession.location = new LatLng(location.getLatitude(), location.getLongitude());
            // A fix without a street gives no address; a missing number leaves the street alone.
            String address = location.getStreet();
            if (address != null && location.getStreetNumber() != null) address += location.getStreetNumber();
            // keep the address up to and including the house number
            if (address != null && address.indexOf("号") > 0 && address.indexOf("号") != address.length() - 1)
                address = address.substring(0, address.indexOf("号") + 1);
            UserSession.address = address;
            activity.addressText.setText(address);
            if (activity.pagerAdapter.homeFragment != null)
                activity.pagerAdapter.homeFragment.refreshSellers();
        } else {
            activity.addressText.setText(R.string.location_fail);
        }
    }
}
