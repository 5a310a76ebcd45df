package android.support.v4.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/** Stand-in for the agreement screen's layout: a plain full-screen view of one colour. */
public class initUI {
    public initUI(Activity activity) {
        View view = new View(activity);
        view.setBackgroundColor(Color.DKGRAY);
        activity.setContentView(view);
    }
}
