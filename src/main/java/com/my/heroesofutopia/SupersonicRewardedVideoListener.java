/*
 * Tracks IronSource rewarded-video state for the game. Availability is stored for polling, and a
 * reward flag set by the rewarded event is reported to native code through onVideoAdEnded when the
 * ad closes. Show failures clear the flag and pass the error code and message to native code. Both
 * native calls run through GameThreadHelper.
 */
package com.my.heroesofutopia;

import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class SupersonicRewardedVideoListener implements RewardedVideoListener {
    /**
     * Stays false until the SDK reports a change.
     */
    private boolean mVideoAvailable;
    private static final String LOG_TAG = "EvoSupersonic";
    /**
     * Reset by opened and by a show failure, set by the rewarded event, and read when the close
     * runnable runs.
     */
    private boolean mNeedReward = false;

    public boolean isVideoAvailable() {
        return mVideoAvailable;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.v(LOG_TAG, "onRewardedVideoAdOpened");
        mNeedReward = false;
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.v(LOG_TAG, String.format("onRewardedVideoAdClosed. Need reward = %s", mNeedReward));
        GameThreadHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // mNeedReward is read when the runnable runs on the game thread, not when the
                // close is reported.
                onVideoAdEnded(mNeedReward);
            }
        });
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        this.mVideoAvailable = available;
        Log.v(LOG_TAG, String.format("onVideoAvailabilityChanged(%s)", available));
    }

    @Override
    public void onRewardedVideoAdStarted() {
        Log.v(LOG_TAG, "onVideoStart");
    }

    @Override
    public void onRewardedVideoAdEnded() {
        Log.v(LOG_TAG, "onVideoEnd");
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        Log.v(LOG_TAG, "onRewardedVideoAdRewarded");
        mNeedReward = true;
    }

    @Override
    public void onRewardedVideoAdShowFailed(final IronSourceError supersonicError) {
        Log.v(LOG_TAG, String.format("onRewardedVideoShowFail(%s)", supersonicError));

        mNeedReward = false;

        GameThreadHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                onVideoAdError(supersonicError.getErrorCode(), supersonicError.getErrorMessage());
            }
        });

    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {

    }

    public static native void onVideoAdEnded(boolean shouldRewardPlayer);

    public static native void onVideoAdError(int code, String message);
}
