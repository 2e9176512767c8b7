/*
 * Value object for one stay at a place: arrival and departure dates, the Location and its address,
 * all set in the constructor and changeable through setters. Equality compares the dates and the
 * address exactly, and compares the Location through LocationUtils.isSameLocation.
 */
package com.dallenia.safepath.family.core.data.model.notification;

import android.location.Location;

import app.location.LocationUtils;

import java.util.Date;
import java.util.Objects;

public class PlaceVisited {

	private Date arrivalDate;
	private Date departureDate;
	private Location location;
	private String address;

	/**
	 * Stores the given references as they are, and any of them may be null. A Date passed in is
	 * kept by reference, so later changes to that Date object show up here.
	 */
	public PlaceVisited(Date arrivalDate, Date departureDate, Location location, String address) {
		this.arrivalDate = arrivalDate;
		this.departureDate = departureDate;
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

		PlaceVisited that = (PlaceVisited) o;

		return Objects.equals(arrivalDate, that.arrivalDate)
				&& Objects.equals(departureDate, that.departureDate)
				&& LocationUtils.isSameLocation(this.location, that.location)
				&& Objects.equals(address, that.address);
	}

	public String getAddress() {
		return address;
	}

	public Date getArrivalDate() {
		return arrivalDate;
	}

	public Date getDepartureDate() {
		return departureDate;
	}

	public Location getLocation() {
		return location;
	}

	@Override
	public int hashCode() {
		// Location is left out because equals compares it with isSameLocation rather than
		// Location.equals. Hashing only the fields compared exactly keeps equal objects on equal
		// hashes, whatever that check treats as the same place.
		return Objects.hash(arrivalDate, departureDate, address);
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setArrivalDate(Date arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	public void setDepartureDate(Date departureDate) {
		this.departureDate = departureDate;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("PlaceVisited{");
		sb.append("arrivalDate=").append(arrivalDate);
		sb.append(", departureDate=").append(departureDate);
		sb.append(", location=").append(location);
		sb.append(", address='").append(address).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
