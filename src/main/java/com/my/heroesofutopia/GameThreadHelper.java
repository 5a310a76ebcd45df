package com.my.heroesofutopia;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the running game activity and hands work to the game thread. The engine's GL thread is not
 * part of this code, so the game thread is the main looper.
 */
public class GameThreadHelper {

    private static final GameThreadHelper sInstance = new GameThreadHelper();
    private Activity mGameActivity;

    public static GameThreadHelper getInstance() {
        return sInstance;
    }

    public Activity gameActivity() {
        return mGameActivity;
    }

    public void setGameActivity(Activity activity) {
        mGameActivity = activity;
    }

    /** Posts r and returns at once: r never runs inline, so it runs after the current callback. */
    public void execute(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
