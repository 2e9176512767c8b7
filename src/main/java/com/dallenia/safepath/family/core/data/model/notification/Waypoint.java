/*
 * A route point: a Location with its address text, both set in the constructor. Two waypoints are
 * equal when LocationUtils.isSameLocation accepts the two locations and the addresses match
 * exactly, with two null addresses counting as a match.
 */
package com.dallenia.safepath.family.core.data.model.notification;

import android.location.Location;

import app.location.LocationUtils;

import java.util.Objects;

public class Waypoint {

	private Location location;
	private String address;

	public Waypoint(Location location, String address) {
		this.location = location;
		this.address = address;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		Waypoint that = (Waypoint) o;

		return LocationUtils.isSameLocation(this.location, that.location)
				&& Objects.equals(address, that.address);
	}

	public String getAddress() {
		return address;
	}

	public Location getLocation() {
		return location;
	}

	@Override
	public int hashCode() {
		// Hashes the address alone, because the location is not compared by plain equals.
		// Waypoints with the same address therefore share a hash even when equals rejects their
		// locations.
		return Objects.hash(address);
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("Waypoint{");
		sb.append("location=").append(location);
		sb.append(", address='").append(address).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
