package com.bridalio.www.common.url;

import com.bridalio.www.common.SessionHelper;

/**
 * URLs on the shop server, resolved against the API root (system property shop.api.root, as
 * ShopApiClient reads it): relative image paths, the captcha image and the user agreement.
 */
public class ImageUrlBuilder {
    static String apiRoot() {
        return System.getProperty("shop.api.root", "http://service.example/api.php");
    }

    /**
     * An absolute URL is returned as it is; a relative path is taken from the API root's folder.
     */
    public static String buildUrl(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String root = apiRoot();
        return root.substring(0, root.lastIndexOf('/') + 1) + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * The captcha is tied to the session's token (the session is loaded by the screen that shows
     * it); the time makes each call a new image.
     */
    public static String getCaptchaUrl() {
        return apiRoot() + "?r=/account/captcha&appcode=YOUR_APP_CODE&token="
                + SessionHelper.getInstance(null).getToken(null) + "&t=" + System.currentTimeMillis();
    }

    public static String getProtocolUrl() {
        return apiRoot() + "?r=/page/agreement&appcode=YOUR_APP_CODE";
    }
}
