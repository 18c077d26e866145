/*
 * Main-thread Runnable that passes fetched info to the fragment's base display body, bypassing the
 * override that posts.
 */
package com.bridalio.www.module.seller.info;

import lanritra.unity.SellerInfo;

class SellerInfoPoster implements Runnable {

    private final SellerInfoFragmentImpl fragment;
    private final SellerInfo info;

    SellerInfoPoster(SellerInfoFragmentImpl fragment, SellerInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void run() {
        fragment.superShowSellerInfo(info);
    }
}
