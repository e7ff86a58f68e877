// Stand-in for the StartApp ad SDK's StartAppSDK: an ad service that is not rebuilt here.
// It logs its call and shows no ad.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    /**
     * appId is only logged and returnAds ignored, unlike the SDK's init.
     */
    public static void init(Context context, String appId, boolean returnAds) {
        Log.d(StartAppAd.TAG, "init " + appId);
    }
}
