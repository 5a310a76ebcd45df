package ru.mail.mrgservice;

import android.content.SharedPreferences;

import java.util.UUID;

/** Stand-in for the MRGS device facts: an OpenUDID made once and kept. */
public class MRGSDevice {
    private static final MRGSDevice sInstance = new MRGSDevice();

    public static MRGSDevice instance() {
        return sInstance;
    }

    public synchronized String getOpenUDIDOld() {
        SharedPreferences prefs = MRGService.getAppContext().getSharedPreferences("mrgs_device", 0);
        if (!prefs.contains("openudid")) {
            prefs.edit().putString("openudid", UUID.randomUUID().toString()).commit();
        }
        return prefs.getString("openudid", null);
    }
}
