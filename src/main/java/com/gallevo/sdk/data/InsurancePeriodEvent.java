package com.gallevo.sdk.data;

import com.gallevo.sdk.detection.InsurancePeriod;
import com.gallevo.sdk.detection.PeriodEventKind;

/**
 * The start or end of an insurance period (timestamp = when it happened). A row of the
 * InsurancePeriodEvent table, uploaded with the trips.
 */
public class InsurancePeriodEvent extends TimestampedData {

  public InsurancePeriod insurancePeriod;
  public PeriodEventKind kind;

  public InsurancePeriodEvent() {
  }

  public InsurancePeriodEvent(InsurancePeriod insurancePeriod, long timestamp, PeriodEventKind kind) {
    this.insurancePeriod = insurancePeriod;
    this.timestamp = timestamp;
    this.kind = kind;
  }

  @Override
  public String toString() {
    return "InsurancePeriodEvent{ts=" + timestamp + ", " + insurancePeriod + " " + kind + "}";
  }
}
