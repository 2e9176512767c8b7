package com.gallevo.sdk;

/**
 * A one-to-five star rating of one kind of driving behaviour; NOT_AVAILABLE until rated.
 */
public enum GallevoStarRating {
    NOT_AVAILABLE,
    ONE,
    TWO,
    THREE,
    FOUR,
    FIVE
}
