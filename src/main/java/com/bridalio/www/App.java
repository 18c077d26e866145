package com.bridalio.www;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: sets up the image loader once per process, before any screen shows an image.
 */
public class App extends Application {

    /**
     * Application.onCreate runs before any activity, so the image loader is ready before the first
     * screen uses it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // init is called once per process; a second init on the same loader would not apply a new
        // configuration.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
