package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;

/** Stand-in for the IronSource ad SDK (an ad service): a pretend video while an activity is resumed. */
public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO }

    private static RewardedVideoListener sListener;
    private static Activity sActivity;
    private static boolean sAvailable;

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        sListener = listener;
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        sActivity = activity;
        sAvailable = appKey.length() > 0 && Arrays.asList(adUnits).contains(AD_UNIT.REWARDED_VIDEO);
        // Reports availability at once, where the real SDK reports it later, once ads load.
        sListener.onRewardedVideoAvailabilityChanged(sAvailable);
    }

    public static void setDynamicUserId(String userId) {
    }

    public static void setLogListener(LogListener listener) {
    }

    public static void onResume(Activity activity) {
        sActivity = activity;
    }

    public static void onPause(Activity activity) {
        sActivity = null;
    }

    public static void showRewardedVideo() {
        if (!sAvailable || sActivity == null) {
            sListener.onRewardedVideoAdShowFailed(new IronSourceError(1, "No video to show"));
            return;
        }
        sListener.onRewardedVideoAdOpened();
        sListener.onRewardedVideoAdStarted();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sListener.onRewardedVideoAdEnded();
                sListener.onRewardedVideoAdRewarded(new Placement());
                sListener.onRewardedVideoAdClosed();
            }
        });
    }
}
