package com.telleria.circlehome.logic;

import android.app.Activity;
import android.content.Intent;

import com.telleria.circlehome.ui.TnCActivity;

/** Opens the terms of use. */
public final class TermsHelper {

    private TermsHelper() {
    }

    public static void showTNC(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, TnCActivity.class);
        activity.startActivity(intent);
    }
}
