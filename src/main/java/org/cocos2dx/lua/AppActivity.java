/*
 * The game's activity loads the cocos2dlua native library when the class loads. On creation it
 * starts the MRGS service, registers itself with GameThreadHelper and starts the ad mediation
 * chosen in FlavorConfig, whose handler then follows each resume and pause.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.os.Bundle;

import com.my.heroesofutopia.EvoSupersonicCpp;
import com.my.heroesofutopia.GameThreadHelper;

import ru.mail.mrgservice.MRGService;

/** The game's activity; the cocos2d-x engine activity it runs on is not part of this code. */
public class AppActivity extends Activity {

    static {
        System.loadLibrary("cocos2dlua");
    }

    public static native void nativeCrash();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MRGService.service(getApplicationContext(), FlavorConfig.MRGS_APP_ID);
        GameThreadHelper.getInstance().setGameActivity(this);
        EvoSupersonicCpp.init(this, FlavorConfig.MEDIATION);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EvoSupersonicCpp.onActivityResume(this);
    }

    @Override
    protected void onPause() {
        EvoSupersonicCpp.onActivityPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cleared so that gameActivity gives null once this activity is destroyed, as LaunchTest
        // checks.
        GameThreadHelper.getInstance().setGameActivity(null);
        super.onDestroy();
    }
}
