package com.tornevan.circlego.net;

import android.content.Context;

import lib.shared.app.helpers.UserInfoChecker;

/** Refreshes what the dashboard shows about this phone's user (the user info the server holds). */
public final class DashboardDataRefresher {

    private DashboardDataRefresher() {
    }

    public static void refreshDashboardData(Context context) {
        UserInfoChecker.checkUserInfoServer(context);
    }
}
