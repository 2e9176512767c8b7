package com.dallenia.safepath.family.core.data.model.parentalcontrol;

/**
 * The time-limit state that a parental-control category carries. No caller reads into it yet, so
 * it holds nothing.
 */
public class ParentalControlTimeLimitState
{
}
