/*
 * Robolectric tests of the start-up path: the launcher intent must name GdprActivity, whose
 * agreement dialog leads to a started AppActivity once it is accepted. launch drains the main
 * looper so the posted dialog appears, and accept clicks a dialog button, then returns the intent
 * that GdprActivity started. The chosen answer is kept in shared preferences, so a second launch
 * goes straight to the game.
 */
package com.my.heroesofutopia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The start: the launcher intent, the agreement, then the game. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static GdprActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GdprActivity.class.getName(), intent.getComponent().getClassName());
        GdprActivity activity = Robolectric.buildActivity(GdprActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent accept(Activity gdpr, int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gdpr.isFinishing());
        Intent started = shadowOf(gdpr).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void acceptingTheAgreementStartsTheGame() {
        ShadowLog.stream = System.out;
        // The positive button accepts with advertising, which is expected to set CAN_COLLECT_EMAIL
        // on the game's intent.
        Intent started = accept(launch(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(started.getBooleanExtra("CAN_COLLECT_EMAIL", false));

        var game = Robolectric.buildActivity(AppActivity.class, started).setup();
        assertSame(game.get(), GameThreadHelper.getInstance().gameActivity());
        game.pause().stop().destroy();
        assertNull(GameThreadHelper.getInstance().gameActivity());
    }

    @Test
    public void anAcceptedAgreementIsNotAskedAgain() {
        // Accepts without advertising; the later launch shows no new dialog, so the count of shown
        // dialogs stays 1, and the game it starts lacks CAN_COLLECT_EMAIL.
        accept(launch(), AlertDialog.BUTTON_NEGATIVE);
        Activity again = launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(shadowOf(again).getNextStartedActivity().hasExtra("CAN_COLLECT_EMAIL"));
    }

    @Test
    public void anAgreementThatCannotBeShownClosesTheActivity() {
        GdprActivity gdpr = launch();
        // Calls the delegate method directly, as a failing agreement would; the activity must then
        // close without starting the game.
        gdpr.errorShowingAgreement();
        assertTrue(gdpr.isFinishing());
        assertNull(shadowOf(gdpr).getNextStartedActivity());
    }
}
