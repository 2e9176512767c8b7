package com.dallenia.safepath.family.core.data.model;

/**
 * Who asks the user to rate the app: Apptentive, or the app's own dialog.
 */
public enum RateAppProvider
{
    Apptentive,
    Custom
}
