/*
 * Shows a StartApp splash, initialises the SDK, and then, after about two seconds counted on a
 * background thread, opens MainActivity and finishes itself. The worker thread counts the wait in
 * 100 ms steps against _splashTime for as long as _active stays true.
 */
package com.pritavo.digitalelectronics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class SplashScreen extends Activity {



    protected boolean _active = true;
    /**
     * The value is in milliseconds; with 100 ms steps, the loop sleeps 20 times before it exits.
     */
    protected int _splashTime = 2000;
    public static int current = 0;


    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppAd.showSplash(this, savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        setContentView(R.layout.activity_splash_screen);

        // thread for displaying the SplashScreen
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    // waited only grows while _active is true, and clearing _active also ends the
                    // loop at its next check.
                    while(_active && (waited < _splashTime)) {
                        sleep(100);
                        if(_active) {
                            waited += 100;
                        }
                    }
                } catch(InterruptedException e) {
                    // do nothing
                } finally {
                    // This sits in finally, so an interrupt still leads on to MainActivity;
                    // startActivity and finish are called from the worker thread.
                    Intent intent = new Intent(SplashScreen.this,MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        splashThread.start();
    }
}
