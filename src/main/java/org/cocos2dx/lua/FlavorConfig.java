package org.cocos2dx.lua;

import java.util.Arrays;

/** Settings of the Google Play flavour. The ids are placeholders for the services' real keys. */
public class FlavorConfig {

    public enum MEDIATION_TYPE {
        SUPERSONIC, UNITY
    }

    public static final String STORE = "google";
    public static final MEDIATION_TYPE MEDIATION = MEDIATION_TYPE.SUPERSONIC;

    public static final String SUPERSONIC_APP_KEY = "supersonic-app-key";
    public static final boolean SUPERSONIC_LOG_ENABLED = true;
    public static final String UNITY_GAME_ID = "unity-game-id";
    public static final String MRGS_APP_ID = "mrgs-app-id";
    public static final String FB_APP_ID = "facebook-app-id";

    /** A store's id is its place among the stores the code knows. */
    public static int getStoreID() {
        return Arrays.asList("google", "amazon", "kaboom", "bemobi").indexOf(STORE);
    }
}
