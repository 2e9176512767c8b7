package com.gallevo.sdk.data;

/**
 * A timestamped data point built through a TimestampedBuilder (GPS, motion, ...).
 */
public abstract class TimestampedData extends Timestamped {
}
