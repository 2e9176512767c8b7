package com.gallevo.sdk;

import app.drive.event.ProblemReport;
import app.drive.event.ProblemType;

import b.l.a.b.i.l;

/**
 * A problem report for a failed Play services location-settings check (e.g. high accuracy
 * location off); googlePlaySettingsResult holds the check's result and its status code.
 */
public class GooglePlaySettingsError extends ProblemReport {

    public final l googlePlaySettingsResult;

    public GooglePlaySettingsError(l googlePlaySettingsResult) {
        super(ProblemType.GOOGLE_PLAY_SETTINGS_ERROR);
        this.googlePlaySettingsResult = googlePlaySettingsResult;
    }
}
