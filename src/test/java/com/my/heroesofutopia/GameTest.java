/*
 * Robolectric tests that run AppActivity through its full setup before each test, then call the
 * game's Java entry points and check what they report back. Calls meant for native code are read
 * from the log under the cocos2dlua tag, so each test asserts the exact list and order of those
 * calls. Ad callbacks and other posted work run only when idle drains the main looper, which is
 * why most steps are followed by idle.
 */
package com.my.heroesofutopia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.FlavorConfig;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import ru.mail.mrgservice.advertising.MRGSAdvert;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** What the game's native side calls once the game activity runs. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<AppActivity> game;

    @Before
    public void startGame() throws InterruptedException {
        game = Robolectric.buildActivity(AppActivity.class).setup();
        // Waits for the advertising id lookup, then for its result.
        CountDownLatch lookedUp = new CountDownLatch(1);
        // The serial executor runs tasks one at a time in order, so this countdown runs only after
        // any lookup already queued on it has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(lookedUp::countDown);
        assertTrue(lookedUp.await(10, TimeUnit.SECONDS));
        // Then drains the main looper so whatever the lookup handed back there runs before the
        // test starts.
        idle();
    }

    private static void idle() {
        // Runs the tasks waiting on the main looper, such as the ad SDKs' posted video endings.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The calls that reached the native library's stand-in. */
    private static List<String> nativeCalls() {
        return ShadowLog.getLogsForTag("cocos2dlua").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static void showVideo() {
        assertTrue(EvoSupersonicCpp.isVideoAdAvailable());
        EvoSupersonicCpp.showVideoAd();
        idle();
    }

    @Test
    public void ironSourceVideoRewardsThePlayerAndFailsWhenPaused() {
        showVideo();
        // The first show is rewarded once idle runs its posted ending; after the pause the second
        // is expected to fail at once, with IronSource's code 1 and message.
        game.pause();
        showVideo();
        assertEquals(List.of("onVideoAdEnded(true)", "onVideoAdError(1, No video to show)"), nativeCalls());
    }

    @Test
    public void unityVideoRewardsThePlayer() {
        // Switches mediation to Unity Ads on the running activity; the Unity video's COMPLETED
        // finish must arrive as the same onVideoAdEnded(true).
        EvoSupersonicCpp.init(game.get(), FlavorConfig.MEDIATION_TYPE.UNITY);
        showVideo();
        assertEquals(List.of("onVideoAdEnded(true)"), nativeCalls());
    }

    @Test
    public void mrgsContentWinsOverTheNetwork() {
        // Paused, IronSource could only fail.
        game.pause();
        EvoSupersonicCpp.initMRGSAdvertising();
        EvoSupersonicCpp.loadContent();
        // Runs the posted load so the MRGS content counts as loaded before the show.
        idle();
        // The static flag makes the first MRGS video end skipped, hence false; it is reset right
        // after, so later shows and tests see it false.
        MRGSAdvert.userSkips = true;
        showVideo();
        MRGSAdvert.userSkips = false;
        // Showing consumed the loaded content, so it is loaded again before the second show, which
        // ends completed.
        EvoSupersonicCpp.loadContent();
        idle();
        showVideo();
        assertEquals(List.of("onVideoAdEnded(false)", "onVideoAdEnded(true)"), nativeCalls());
    }

    @Test
    public void networkIsReachableWhileConnecting() {
        var cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network that is still connecting must count as reachable; with no active
        // network at all, it must not.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertTrue(UtilsCpp.networkIsReachable());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(UtilsCpp.networkIsReachable());
    }

    @Test
    public void externalUrlsOpenOnlyWhereAnActivityHandlesThem() {
        var browser = new ComponentName("org.example", "Browser");
        var pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(browser);
        var filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // Only https VIEW intents resolve, and only to this one registered browser activity.
        pm.addIntentFilterForActivity(browser, filter);

        assertTrue(UtilsCpp.canOpenExternalURL("https://example.com/"));
        assertFalse(UtilsCpp.canOpenExternalURL("unknown://example.com/"));
        assertFalse(UtilsCpp.canOpenExternalURL(""));
        // An empty URL must start nothing, while an https URL starts an activity carrying that URL
        // as its data.
        UtilsCpp.openExternalURL("");
        assertNull(shadowOf(game.get()).getNextStartedActivity());
        UtilsCpp.openExternalURL("https://example.com/");
        assertEquals("https://example.com/", shadowOf(game.get()).getNextStartedActivity().getDataString());
    }

    @Test
    public void copyDirCopiesTheWholeTree() throws Exception {
        File src = new File(app.getFilesDir(), "src");
        assertTrue(new File(src, "a/b").mkdirs());
        Files.writeString(new File(src, "a/b/deep.txt").toPath(), "deep");
        File dst = new File(app.getFilesDir(), "dst");
        assertTrue(UtilsCpp.copyDir(src.getPath(), dst.getPath()));
        assertEquals("deep", Files.readString(new File(dst, "a/b/deep.txt").toPath()));
        // A source that does not exist is expected to fail.
        assertFalse(UtilsCpp.copyDir(new File(src, "missing").getPath(), dst.getPath()));
    }

    @Test
    public void smallCallsOfTheGameUpToClosingIt() {
        UtilsCpp.reloadGame();
        idle();
        assertEquals(List.of("reloadGameNative()"), nativeCalls());
        // generateTestCrash is expected to throw a RuntimeException rather than return.
        assertThrows(RuntimeException.class, UtilsCpp::generateTestCrash);

        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("25001");
        assertEquals("25001", UtilsCpp.getSimOperator());

        assertFalse(UtilsCpp.isUnpaidBuild());
        assertTrue(UtilsCpp.isGooglePlayGamesEnabled());
        // 0 is the place of "google" in FlavorConfig's list of stores.
        assertEquals(0, UtilsCpp.getStoreID());
        assertEquals(FlavorConfig.FB_APP_ID, UtilsCpp.facebookAppId());
        assertEquals("7600", UtilsCpp.buildVersion());

        // The first call must finish the game activity; the second comes after the activity is
        // destroyed and only has to return without throwing.
        UtilsCpp.closeApplication();
        assertTrue(game.get().isFinishing());
        game.pause().stop().destroy();
        UtilsCpp.closeApplication();
    }
}
