/*
 * Log severities, numbered in declaration order by incrementing the shared counter
 * SdkUtil.sampleRate.
 */
package app.trip.enums;

import app.auth.sim.SdkUtil;

public enum LogLevel
{
    LOGLEVEL_DEBUG,
    LOGLEVEL_INFO,
    LOGLEVEL_WARN,
    LOGLEVEL_ERROR;

    public final int value = SdkUtil.sampleRate++;

}
