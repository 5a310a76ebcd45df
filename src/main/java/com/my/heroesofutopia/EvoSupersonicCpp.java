/*
 * Routes rewarded-video requests from native game code to an ad provider: an MRGS advert when one
 * exists and is ready, otherwise the mediation SDK chosen in init, which is either IronSource or
 * Unity through EvoUnityAds. init must run first, because the lifecycle, availability and show
 * methods all switch on mMediationType. The IronSource listener and the MRGS show delegate both
 * feed one shared SupersonicRewardedVideoListener, which turns open, reward and close events into
 * native ended or error callbacks. Showing an ad is moved onto the main thread, while availability
 * is read straight from provider state.
 */
package com.my.heroesofutopia;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;

import org.cocos2dx.lua.FlavorConfig;

import ru.mail.mrgservice.MRGSDevice;
import ru.mail.mrgservice.MRGService;
import ru.mail.mrgservice.advertising.MRGSAdvert;

public class EvoSupersonicCpp {

    /**
     * Shared by IronSource and the MRGS show delegate, so both providers report through the same
     * reward flag and native callbacks.
     */
    private static final SupersonicRewardedVideoListener mRewardVideoListener = new SupersonicRewardedVideoListener();
    /**
     * Stays null until initMRGSAdvertising runs, and each MRGS branch checks for null; a second
     * init call replaces the instance.
     */
    private static MRGSAdvert mMRGSAdvert;

    /**
     * Load results are ignored here; readiness is polled through canShowContent instead.
     */
    private static final MRGSAdvert.LoadDelegate mLoadListener = new MRGSAdvert.LoadDelegate() {
        @Override
        public void onAdvertisingLoaded() {

        }

        @Override
        public void onAdvertisingLoadingError() {

        }
    };

    /**
     * The MRGS show delegate only reports a finish, so it replays the listener's end, close and,
     * for a completed video, reward callbacks to reach the same native path as IronSource.
     */
    private static final MRGSAdvert.ShowDelegate mShowListener = new MRGSAdvert.ShowDelegate() {
        @Override
        public void onAdvertisingFinished(boolean completed) {
            mRewardVideoListener.onRewardedVideoAdEnded();
            mRewardVideoListener.onRewardedVideoAdClosed();
            if (completed) {
                mRewardVideoListener.onRewardedVideoAdRewarded(null);
            }
        }

    };

    private static FlavorConfig.MEDIATION_TYPE mMediationType;

    /**
     * Stores the mediation type before anything else, since later switches read it. For
     * SUPERSONIC, IronSource setup waits for an ID fetched off the main thread; UNITY initializes
     * at once; any other type sets up nothing here.
     */
    public static void init(final Activity activity, FlavorConfig.MEDIATION_TYPE mediationType) {
        mMediationType = mediationType;
        if (mMediationType == FlavorConfig.MEDIATION_TYPE.SUPERSONIC) {
            AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    try {
                        // Amazon builds use the MRGS device ID instead of the Google advertising
                        // ID; an exception from either lookup is logged and yields null.
                        if (FlavorConfig.STORE.equals("amazon")) {
                            return MRGSDevice.instance().getOpenUDIDOld();
                        } else {
                            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity.getApplicationContext());
                            return idInfo.getId();
                        }
                    } catch (Exception e) {
                        Log.e("EVO", "Fail to get advertising ID", e);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String aid) {
                    // With no ID, IronSource is never initialized or given the listener, so
                    // isVideoAvailable stays false and only MRGS can serve a video.
                    if (aid == null || aid.length() <= 0) {
                        return;
                    }

                    // The activity may have started finishing while the ID was fetched in the
                    // background; setup is then skipped.
                    if (!activity.isFinishing()) {
                        IronSource.setRewardedVideoListener(mRewardVideoListener);
                        IronSource.init(activity, FlavorConfig.SUPERSONIC_APP_KEY, IronSource.AD_UNIT.REWARDED_VIDEO);
                        IronSource.setDynamicUserId(aid);
                        if (FlavorConfig.SUPERSONIC_LOG_ENABLED) {
                            IronSource.setLogListener(new LogListener() {
                                @Override
                                public void onLog(IronSourceLogger.IronSourceTag tag, String message, int level) {
                                    Log.v("EvoSupersonic", tag.toString() + message + " value: " + level);
                                }
                            });
                        }
                    }
                }
            };
            asyncTask.execute();

        } else if (mMediationType == FlavorConfig.MEDIATION_TYPE.UNITY) {
            EvoUnityAds.init(activity);
        }
    }

    /**
     * Must run before loadContent does anything.
     */
    public static void initMRGSAdvertising() {
        mMRGSAdvert = MRGService.instance().createMRGSAdvertising(true);
        mMRGSAdvert.setLoadDelegate(mLoadListener);
        mMRGSAdvert.setShowDelegate(mShowListener);
    }

    public static void loadContent() {
        if (mMRGSAdvert != null) {
            mMRGSAdvert.loadContent();
        }
    }

    /**
     * Throws NullPointerException if init has not run, because a switch on a null enum does; the
     * same holds for onActivityPause, isVideoAdAvailable and showVideoAd.
     */
    public static void onActivityResume(final Activity activity) {
        switch (mMediationType) {
            case SUPERSONIC:
                IronSource.onResume(activity);
                break;
            case UNITY:
                EvoUnityAds.onActivityResume(activity);
                break;
        }
    }

    /**
     * Only IronSource receives a pause; Unity gets a resume but no pause through this class.
     */
    public static void onActivityPause(final Activity activity) {
        switch (mMediationType) {
            case SUPERSONIC:
                IronSource.onPause(activity);
                break;
        }
    }

    /**
     * MRGS takes priority: a ready MRGS advert returns true whatever the mediation type. Otherwise
     * the mediation provider answers, and other types give false. Example: with SUPERSONIC, no
     * MRGS advert and an IronSource availability change to true, this returns true.
     */
    public static boolean isVideoAdAvailable() {
        if (mMRGSAdvert != null && mMRGSAdvert.canShowContent()) {
            Log.v("EVO", "has MRGS Advirtising");
            return true;
        } else {
            switch (mMediationType) {
                case SUPERSONIC:
                    Log.v("EVO", "has only SuperSonic Advertising");
                    return mRewardVideoListener.isVideoAvailable();
                case UNITY:
                    Log.v("EVO", "has only Unity Advertising");
                    return EvoUnityAds.isVideoAdAvailable();
                default:
                    return false;
            }
        }
    }

    /**
     * Checks in the same order as isVideoAdAvailable, so the provider that reported availability
     * is the one shown, provided its state has not changed between the two calls.
     */
    public static void showVideoAd() {
        if (mMRGSAdvert != null && mMRGSAdvert.canShowContent()) {
            showMRGSVideoAd();
        } else {
            switch (mMediationType) {
                case SUPERSONIC:
                    Log.v("EVO", "show Supersonic Advertising");
                    showSuperSonicVideoAd();
                    break;
                case UNITY:
                    Log.v("EVO", "show Unity Advertising");
                    EvoUnityAds.showVideoAd();
                    break;
            }
        }
    }

    /**
     * Opened and started are replayed by hand because the MRGS show delegate only reports the
     * finish.
     */
    private static void showMRGSVideoAd() {
        invokeUiThreadIfNeeded(new Runnable() {
            @Override
            public void run() {
                Log.v("EVO", "show MRGS Advertising");
                mMRGSAdvert.showContent(1);
                // Opened clears any pending reward before a completed MRGS video sets it again.
                mRewardVideoListener.onRewardedVideoAdOpened();
                mRewardVideoListener.onRewardedVideoAdStarted();
            }
        });
    }

    private static void showSuperSonicVideoAd() {
        invokeUiThreadIfNeeded(new Runnable() {
            @Override
            public void run() {
                IronSource.showRewardedVideo();
            }
        });
    }

    /**
     * On the main thread the runnable finishes before this returns; from any other thread it is
     * posted and runs later.
     */
    private static void invokeUiThreadIfNeeded(Runnable r) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            r.run();
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(r);
        }
    }
}
