package com.my.mcgc;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the maker's game center library: its thread helper only. */
public class MCGameCenterCpp {
    public static final ThreadHelper threadHelper = new ThreadHelper();

    public static class ThreadHelper {
        /** Runs r on the main thread: inline when called there, posted otherwise. */
        public void runOnNecessaryThread(Runnable r) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                r.run();
            } else {
                new Handler(Looper.getMainLooper()).post(r);
            }
        }
    }
}
