/*
 * Record of one safe-zone event: which zone (id and name), the event type, its origin, where and
 * when it happened, and whether it should raise a notification. It is a plain mutable bean filled
 * through setters. equals compares every field, with the Location checked by
 * LocationUtils.isSameLocation, and toString writes all of them for logging.
 */
package com.dallenia.safepath.family.core.data.model.notification;

import android.location.Location;

import app.location.LocationUtils;

import com.dallenia.safepath.family.core.data.model.SafeZoneEventOrigin;
import com.dallenia.safepath.family.core.data.model.SafeZoneEventType;

import java.util.Date;
import java.util.Objects;

public class SafeZoneEvent {

	private String id;
	private String safeZoneId;
	private String safeZoneName;
	/**
	 * event and origin are enum values, so equals compares them with ==, and a null only matches a
	 * null.
	 */
	private SafeZoneEventType event;
	private SafeZoneEventOrigin origin;
	private Location location;
	private Date date;
	/**
	 * This is a primitive, so it is false until setDoNotify is called and can never be null.
	 */
	private boolean doNotify;

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		SafeZoneEvent safeZoneEvent = (SafeZoneEvent) o;

		return doNotify == safeZoneEvent.doNotify
				&& Objects.equals(id, safeZoneEvent.id)
				&& Objects.equals(safeZoneId, safeZoneEvent.safeZoneId)
				&& Objects.equals(safeZoneName, safeZoneEvent.safeZoneName)
				&& event == safeZoneEvent.event
				&& origin == safeZoneEvent.origin
				&& LocationUtils.isSameLocation(this.location, safeZoneEvent.location)
				&& Objects.equals(date, safeZoneEvent.date);
	}

	public Date getDate() {
		return date;
	}

	public SafeZoneEventType getEvent() {
		return event;
	}

	public String getId() {
		return id;
	}

	public Location getLocation() {
		return location;
	}

	public SafeZoneEventOrigin getOrigin() {
		return origin;
	}

	public String getSafeZoneId() {
		return safeZoneId;
	}

	public String getSafeZoneName() {
		return safeZoneName;
	}

	@Override
	public int hashCode() {
		// Every field but location is hashed. Because equals compares locations with
		// isSameLocation rather than plain equals, leaving location out keeps equal events on
		// equal hashes.
		return Objects.hash(id, safeZoneId, safeZoneName, event, origin, date, doNotify);
	}

	public boolean isDoNotify() {
		return doNotify;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setDoNotify(boolean doNotify) {
		this.doNotify = doNotify;
	}

	public void setEvent(SafeZoneEventType event) {
		this.event = event;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public void setOrigin(SafeZoneEventOrigin origin) {
		this.origin = origin;
	}

	public void setSafeZoneId(String safeZoneId) {
		this.safeZoneId = safeZoneId;
	}

	public void setSafeZoneName(String safeZoneName) {
		this.safeZoneName = safeZoneName;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("SafeZoneEvent{");
		sb.append("id='").append(id).append('\'');
		sb.append(", safeZoneId='").append(safeZoneId).append('\'');
		sb.append(", safeZoneName='").append(safeZoneName).append('\'');
		sb.append(", event=").append(event);
		sb.append(", origin=").append(origin);
		sb.append(", location=").append(location);
		sb.append(", date=").append(date);
		sb.append(", doNotify=").append(doNotify);
		sb.append('}');
		return sb.toString();
	}
}
