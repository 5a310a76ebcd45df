package ru.mail.mrgservice.advertising;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for MRGS advertising: a loaded video ends once shown, completed unless the user skips it. */
public class MRGSAdvert {
    public interface LoadDelegate {
        void onAdvertisingLoaded();
        void onAdvertisingLoadingError();
    }

    public interface ShowDelegate {
        void onAdvertisingFinished(boolean completed);
    }

    public static boolean userSkips;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LoadDelegate mLoadDelegate;
    private ShowDelegate mShowDelegate;
    private boolean mLoaded;

    public void setLoadDelegate(LoadDelegate delegate) {
        mLoadDelegate = delegate;
    }

    public void setShowDelegate(ShowDelegate delegate) {
        mShowDelegate = delegate;
    }

    /**
     * Loading always succeeds after one main-looper post, so onAdvertisingLoadingError is never
     * called, unlike real ad loads, which can fail.
     */
    public void loadContent() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoaded = true;
                mLoadDelegate.onAdvertisingLoaded();
            }
        });
    }

    public boolean canShowContent() {
        return mLoaded;
    }

    public void showContent(int placement) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoaded = false;
                mShowDelegate.onAdvertisingFinished(!userSkips);
            }
        });
    }
}
