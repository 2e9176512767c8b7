package com.gallevo.sdk.detection;

/**
 * A star rating of one driving behaviour in a trip's insight: NA when the trip has none, else one to
 * five stars. EventMapper maps it by ordinal, so the order stays.
 */
public enum StarRatingLevel {
    NA,
    ONE,
    TWO,
    THREE,
    FOUR,
    FIVE
}
