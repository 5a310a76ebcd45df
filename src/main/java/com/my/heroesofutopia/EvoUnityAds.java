/*
 * Connects Unity Ads rewarded video to the game: init registers the shared listener with the SDK
 * and keeps the activity, which onActivityResume refreshes, and showVideoAd shows the ad on that
 * activity's UI thread. The listener reports a finish as onVideoAdEnded and an error as
 * onVideoAdError to SupersonicRewardedVideoListener, each posted through GameThreadHelper so it
 * runs after the SDK callback returns. init must come first, because showVideoAd reads the stored
 * activity.
 */
package com.my.heroesofutopia;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.cocos2dx.lua.FlavorConfig;

/** Rewarded video through Unity Ads, reported to native code as SupersonicRewardedVideoListener does. */
public class EvoUnityAds {

    private static Activity mActivity;

    private static final IUnityAdsListener mListener = new IUnityAdsListener() {
        @Override
        public void onUnityAdsReady(String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, final UnityAds.FinishState result) {
            GameThreadHelper.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Only a completed video earns the reward.
                    SupersonicRewardedVideoListener.onVideoAdEnded(result == UnityAds.FinishState.COMPLETED);
                }
            });
        }

        @Override
        public void onUnityAdsError(final UnityAds.UnityAdsError error, final String message) {
            GameThreadHelper.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Native code receives the error as its position in the SDK's enum, not as its
                    // name.
                    SupersonicRewardedVideoListener.onVideoAdError(error.ordinal(), message);
                }
            });
        }
    };

    public static void init(Activity activity) {
        mActivity = activity;
        UnityAds.initialize(activity, FlavorConfig.UNITY_GAME_ID, mListener);
    }

    public static void onActivityResume(Activity activity) {
        mActivity = activity;
    }

    public static boolean isVideoAdAvailable() {
        return UnityAds.isReady();
    }

    public static void showVideoAd() {
        // Read once, so the posted runnable shows the ad on the activity that was current at the
        // call.
        final Activity activity = mActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityAds.show(activity);
            }
        });
    }
}
