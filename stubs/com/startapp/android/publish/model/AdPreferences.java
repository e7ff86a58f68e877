// Stand-in for the StartApp ad SDK's AdPreferences: an ad service that is not rebuilt here.
// It logs the location that MainActivity gives.
package com.startapp.android.publish.model;

import android.util.Log;

import com.startapp.android.publish.StartAppAd;

public class AdPreferences {
    /**
     * Nothing is stored, unlike the SDK, which keeps it for ad requests.
     */
    public AdPreferences setLatitude(double latitude) {
        Log.d(StartAppAd.TAG, "setLatitude " + latitude);
        return this;
    }

    public AdPreferences setLongitude(double longitude) {
        Log.d(StartAppAd.TAG, "setLongitude " + longitude);
        return this;
    }
}
