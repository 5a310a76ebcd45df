package ru.mail.mrgservice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the MRGS agreement: a dialog; the accepted version and choice are kept. */
public class MRGSGDPR {
    public interface MRGSGDPRDelegate {
        void userHasAcceptedGDPR(boolean withAdvertising);
        void errorShowingAgreement();
    }

    public static class MRGSGDPRFactory {
        private static final MRGSGDPR sInstance = new MRGSGDPR();

        public static MRGSGDPR getMRGSGDPR() {
            return sInstance;
        }
    }

    private static final int VERSION = 1;
    private MRGSGDPRDelegate mDelegate;

    public void setDelegate(MRGSGDPRDelegate delegate) {
        mDelegate = delegate;
    }

    public int getAgreementVersion() {
        return VERSION;
    }

    public int getAgreedVersion(Context context) {
        return context.getSharedPreferences("mrgs_gdpr", 0).getInt("version", 0);
    }

    /** Posted, as it is called before the activity's onCreate. */
    public void showDefaultAgreementAtActivity(final Activity activity, final String appId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final SharedPreferences prefs = activity.getSharedPreferences("mrgs_gdpr", 0);
                if (appId.length() == 0) {
                    mDelegate.errorShowingAgreement();
                } else if (getAgreedVersion(activity) == VERSION) {
                    mDelegate.userHasAcceptedGDPR(prefs.getBoolean("advertising", false));
                } else {
                    DialogInterface.OnClickListener accept = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            boolean withAdvertising = which == DialogInterface.BUTTON_POSITIVE;
                            prefs.edit().putInt("version", VERSION).putBoolean("advertising", withAdvertising).commit();
                            mDelegate.userHasAcceptedGDPR(withAdvertising);
                        }
                    };
                    new AlertDialog.Builder(activity).setCancelable(false)
                            .setMessage("Accept the user agreement to play.")
                            .setPositiveButton("Accept with advertising", accept)
                            .setNegativeButton("Accept without advertising", accept).show();
                }
            }
        });
    }
}
