package com.gallevo.sdk.data;

import com.gallevo.sdk.detection.StarRatingLevel;

/**
 * The scores of one trip (timestamp = the trip's start): per behaviour a score (-1 when none) and
 * its star rating, and the overall gallevoScore. A row of the TripInsight table.
 */
public class TripInsight extends TimestampedData {
  public double rapidAccelerationScore = -1;
  public StarRatingLevel rapidAccelerationRating = StarRatingLevel.NA;
  public double hardBrakeScore = -1;
  public StarRatingLevel hardBrakeRating = StarRatingLevel.NA;
  public double hardTurnScore = -1;
  public StarRatingLevel hardTurnRating = StarRatingLevel.NA;
  public double phoneUseScore = -1;
  public StarRatingLevel phoneUseRating = StarRatingLevel.NA;
  public double overSpeedingScore = -1;
  public StarRatingLevel overSpeedingRating = StarRatingLevel.NA;
  public double gallevoScore = -1;

  public TripInsight() {
  }

  public TripInsight(double rapidAccelerationScore, StarRatingLevel rapidAccelerationRating,
                     double hardBrakeScore, StarRatingLevel hardBrakeRating,
                     double hardTurnScore, StarRatingLevel hardTurnRating,
                     double phoneUseScore, StarRatingLevel phoneUseRating,
                     double overSpeedingScore, StarRatingLevel overSpeedingRating,
                     double gallevoScore, long timestamp) {
    this.rapidAccelerationScore = rapidAccelerationScore;
    this.rapidAccelerationRating = rapidAccelerationRating;
    this.hardBrakeScore = hardBrakeScore;
    this.hardBrakeRating = hardBrakeRating;
    this.hardTurnScore = hardTurnScore;
    this.hardTurnRating = hardTurnRating;
    this.phoneUseScore = phoneUseScore;
    this.phoneUseRating = phoneUseRating;
    this.overSpeedingScore = overSpeedingScore;
    this.overSpeedingRating = overSpeedingRating;
    this.gallevoScore = gallevoScore;
    this.timestamp = timestamp;
  }

  @Override
  public String toString() {
    return "TripInsight{ts=" + timestamp + ", score=" + gallevoScore + ", acceleration="
        + rapidAccelerationScore + "/" + rapidAccelerationRating + ", brake=" + hardBrakeScore + "/"
        + hardBrakeRating + ", turn=" + hardTurnScore + "/" + hardTurnRating + ", phone="
        + phoneUseScore + "/" + phoneUseRating + ", speeding=" + overSpeedingScore + "/"
        + overSpeedingRating + "}";
  }
}
