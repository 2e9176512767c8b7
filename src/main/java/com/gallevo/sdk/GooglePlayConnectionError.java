package com.gallevo.sdk;

import app.drive.event.ProblemReport;
import app.drive.event.ProblemType;

import b.l.a.b.e.b_2;

/**
 * A problem report for a failed connection to Play services; connectionResult holds the
 * connection's result and its status code.
 */
public class GooglePlayConnectionError extends ProblemReport {

    public final b_2 connectionResult;

    public GooglePlayConnectionError(b_2 connectionResult) {
        super(ProblemType.GOOGLE_PLAY_CONNECTION_ERROR);
        this.connectionResult = connectionResult;
    }
}
