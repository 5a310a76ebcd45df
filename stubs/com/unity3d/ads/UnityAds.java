package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Unity Ads SDK (an ad service): ready once set up, a pretend video completes. */
public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { SHOW_ERROR }

    private static IUnityAdsListener sListener;
    private static boolean sReady;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        sListener = listener;
        sReady = gameId.length() > 0;
        if (sReady) {
            // Ready at once here; the real SDK calls this only after an ad loads.
            listener.onUnityAdsReady("rewardedVideo");
        }
    }

    public static boolean isReady() {
        return sReady;
    }

    public static void show(Activity activity) {
        if (!sReady) {
            sListener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "No video");
            return;
        }
        sListener.onUnityAdsStart("rewardedVideo");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sListener.onUnityAdsFinish("rewardedVideo", FinishState.COMPLETED);
            }
        });
    }
}
