/*
 * Full-screen splash screen that waits 2200 ms and then opens DashboardActivity. When the delay
 * ends, the runnable creates a Facebook interstitial ad with a listener that logs each event and
 * shows the ad once it loads. It then starts loading the ad, launches the dashboard and finishes
 * the splash.
 */
package com.DorlaVel.ShotOn.Camera;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.c;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class SplashScreenActivity extends c {

    final String tag = SplashScreenActivity.class.getSimpleName();
    InterstitialAd interstitialAd;
    private Handler handler;
    private Runnable openDashboard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must be called before setContentView, because Android throws if
        // window features are requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash_screen);

        // The Handler binds to the main looper here, so the delayed runnable runs on the UI
        // thread. onStart posts it and onStop cancels it, so a splash left early opens nothing.
        handler = new Handler();
        openDashboard = new Runnable() {
            @Override
            public void run() {
                // The ad object is created inside the runnable, so nothing is requested until the
                // delay has passed and the splash is still showing.
                interstitialAd = new InterstitialAd(SplashScreenActivity.this, "YOUR_PLACEMENT_ID");

                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        Log.e(tag, "Interstitial ad displayed.");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        Log.e(tag, "Interstitial ad dismissed.");
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
                        // Show the ad
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        Log.d(tag, "Interstitial ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                        Log.d(tag, "Interstitial ad impression logged!");
                    }
                });

                AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
                // loadAd returns at once and loads in the background, so the listener callbacks,
                // including the show in onAdLoaded, arrive after the lines below have already
                // started the dashboard.
                interstitialAd.loadAd();

                Intent intent = new Intent(SplashScreenActivity.this, DashboardActivity.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from the dashboard
                // does not return here.
                finish();
            }
        };

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the splash becomes visible, so coming back to it starts the full
        // 2200 ms wait again.
        handler.postDelayed(openDashboard, 2200);
    }

    @Override
    public void onStop() {
        handler.removeCallbacks(openDashboard);
        super.onStop();
    }
}
