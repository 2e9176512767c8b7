/*
 * Pairs a limiter built from the window length and 10 with an enabled flag that starts false.
 */
package app.upload;

import com.gallevo.sdk.utilities.m;

public class RateLimitHolder {
    public final m limiter;
    public boolean enabled;

    public RateLimitHolder(long timeWindowMs) {
        this.enabled = false;
        this.limiter = new m(timeWindowMs, 10);
    }
}
