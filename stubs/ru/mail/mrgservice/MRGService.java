package ru.mail.mrgservice;

import android.content.Context;

import ru.mail.mrgservice.advertising.MRGSAdvert;

/** Stand-in for the maker's MRGS game services SDK: its set-up, app context and advertising. */
public class MRGService {
    private static final MRGService sInstance = new MRGService();
    private static Context sAppContext;

    public static MRGService instance() {
        return sInstance;
    }

    public static void service(Context context, String appId) {
        sAppContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public MRGSAdvert createMRGSAdvertising(boolean rewarded) {
        return new MRGSAdvert();
    }
}
