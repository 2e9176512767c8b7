/*
 * Holds one ApptentiveCredential under android and one under ios, each read and replaced through a
 * plain getter and setter and null until set.
 */
package com.dallenia.safepath.family.core.data.model;

public class ApptentiveSettings
{
    private ApptentiveCredential android;
    private ApptentiveCredential ios;

    public ApptentiveCredential getAndroid()
    {
        return android;
    }

    public ApptentiveCredential getIos()
    {
        return ios;
    }

    public void setAndroid( final ApptentiveCredential android )
    {
        this.android = android;
    }

    public void setIos( final ApptentiveCredential ios )
    {
        this.ios = ios;
    }
}
