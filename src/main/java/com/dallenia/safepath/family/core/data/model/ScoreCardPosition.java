package com.dallenia.safepath.family.core.data.model;

/**
 * The two halves of the score card: the driving score and the weekly ranking.
 */
public enum ScoreCardPosition
{
    SCORE,
    RANKING
}
