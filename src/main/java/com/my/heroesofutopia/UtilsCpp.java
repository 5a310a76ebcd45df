/*
 * Static helpers that native game code calls for device and build queries: network and SIM state,
 * whether a URL can be opened, store-based build flags and IDs, file copying, and reloading,
 * crashing or closing the game. Work that touches the game activity is moved to the main thread,
 * and reloadGame runs its native call through the MCGameCenterCpp thread helper.
 */
package com.my.heroesofutopia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.my.mcgc.MCGameCenterCpp;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.FlavorConfig;

import ru.mail.mrgservice.MRGService;

public class UtilsCpp {

    public static boolean networkIsReachable() {
        ConnectivityManager cm =
        		(ConnectivityManager) MRGService.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network gives false; a connection still being set up counts as reachable.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public static boolean canOpenExternalURL(String url) {
        if (url == null || url.length() == 0)   return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        PackageManager pm = MRGService.getAppContext().getPackageManager();
        // True when at least one installed activity can handle a view intent for the URL; a null
        // or empty URL gives false before any parsing.
        return intent.resolveActivity(pm) != null;
    }

    public static void openExternalURL(final String url) {
        if (url == null || url.length() == 0)   return;

        invokeUiThreadIfNeeded(new Runnable() {
            @Override
            public void run() {
                // The handler check is repeated against the game activity's package manager when
                // the runnable runs; if there is no game activity or no handler, the URL is
                // silently dropped.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                Activity activity = GameThreadHelper.getInstance().gameActivity();
                if (activity != null && (intent.resolveActivity(activity.getPackageManager()) != null)) {
                    activity.startActivity(intent);
                }
            }
        });
    }

    
    private static native void reloadGameNative();

    public static void generateTestCrash() {
        AppActivity.nativeCrash();
    }

    public static boolean isUnpaidBuild() {
        // Compared ignoring case, so any capitalization of these store names matches.
        return FlavorConfig.STORE.equalsIgnoreCase("kaboom") || FlavorConfig.STORE.equalsIgnoreCase("bemobi");

    }

    public static boolean isGooglePlayGamesEnabled() {
        return FlavorConfig.STORE.equalsIgnoreCase("google");
    }

    public static int getStoreID() {
        return FlavorConfig.getStoreID();
    }

    public static String buildVersion() {
        // Returns the fixed number as text, "7600".
        return String.valueOf(7600);
    }

    public static boolean copyDir(String srcDir, String dstDir) {
        return FileUtils.copyDir(srcDir, dstDir);
    }

    public static String facebookAppId() {
        return FlavorConfig.FB_APP_ID;
    }

    public static void reloadGame() {
		MCGameCenterCpp.threadHelper.runOnNecessaryThread(new Runnable() {
			@Override
			public void run() {
				UtilsCpp.reloadGameNative();
			}
		});
    }

    static public String getSimOperator() {
    	TelephonyManager tm = (TelephonyManager) MRGService.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
    	return tm.getSimOperator();
    }
    
    static public void closeApplication() {
        // The activity is read and null-checked on the calling thread; if none is set, nothing is
        // posted and the call does nothing.
        final Activity gameActivity = GameThreadHelper.getInstance().gameActivity();
        if(gameActivity != null) {
        	invokeUiThreadIfNeeded(new Runnable() {
                @Override
                public void run() {
                	gameActivity.finish();	
                }
            });
        }
    }
    
    /**
     * Same as in EvoSupersonicCpp: it runs at once on the main thread, otherwise it posts the
     * runnable, which then completes after this returns.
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
