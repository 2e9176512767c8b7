package com.dallenia.safepath.family.core.data.model;

/**
 * How the account's price plan trial runs, as the server names it. Nothing in the app reads its
 * values yet; a name the app does not know reads as null.
 */
public enum TrialMode {
}
