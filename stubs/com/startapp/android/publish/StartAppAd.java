// Stand-in for the StartApp ad SDK's StartAppAd: an ad service that is not rebuilt here.
// Each member logs its call and shows no ad.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.startapp.android.publish.model.AdPreferences;

public class StartAppAd {
    public static final String TAG = "StartApp";

    public enum AdMode { REWARDED_VIDEO }

    /**
     * The context is dropped, while the SDK's StartAppAd keeps it to load and show ads.
     */
    public StartAppAd(Context context) {
        Log.d(TAG, "StartAppAd");
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState) {
        Log.d(TAG, "showSplash");
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public void onBackPressed() {
        Log.d(TAG, "onBackPressed");
    }

    public void loadAd(AdPreferences preferences) {
        Log.d(TAG, "loadAd with preferences");
    }

    public void loadAd(AdMode mode) {
        Log.d(TAG, "loadAd " + mode);
    }

    public void showAd() {
        Log.d(TAG, "showAd");
    }
}
