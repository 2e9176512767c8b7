package com.gallevo.sdk.data;

/**
 * A trip still being recorded, kept in its own table (PartialTrip) with the Trip columns until it
 * ends and is copied into a Trip.
 */
public class PartialTrip extends Trip {

  public PartialTrip() {
  }
}
