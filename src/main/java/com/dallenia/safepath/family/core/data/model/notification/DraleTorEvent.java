/*
 * Mutable holder for one notification event: the DraleTorNotification it concerns, whether it was
 * auto-initiated, and the new and previous DraleTorStatus. Every field starts null and is filled
 * through setters, and equals, hashCode and toString let events be compared, used as hash keys and
 * logged.
 */
package com.dallenia.safepath.family.core.data.model.notification;

import com.dallenia.safepath.family.core.data.model.DraleTorNotification;
import com.dallenia.safepath.family.core.data.model.DraleTorStatus;

import java.util.Objects;

public class DraleTorEvent {

	private DraleTorNotification draleTor;
	/**
	 * This is a boxed Boolean, so it can be null as well as true or false, and in equals null only
	 * matches null.
	 */
	private Boolean autoInitiated;
	private DraleTorStatus status;
	/**
	 * The status before this event takes part in equals but not in hashCode.
	 */
	private DraleTorStatus oldStatus;

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		DraleTorEvent that = (DraleTorEvent) o;

		// The notification is compared through DraleTorNotification's static equals rather than
		// instance equals. The other three fields use null-tolerant Objects.equals, so two nulls
		// match.
		return DraleTorNotification.equals(this.draleTor, that.draleTor)
				&& Objects.equals(autoInitiated, that.autoInitiated)
				&& Objects.equals(status, that.status)
				&& Objects.equals(oldStatus, that.oldStatus);
	}

	public Boolean getAutoInitiated() {
		return autoInitiated;
	}

	public DraleTorStatus getOldStatus() {
		return oldStatus;
	}

	public DraleTorNotification getDraleTor() {
		return draleTor;
	}

	public DraleTorStatus getStatus() {
		return status;
	}

	@Override
	public int hashCode() {
		// oldStatus is left out of the hash, so equal events still hash alike. Events that differ
		// only in oldStatus share a hash but stay unequal.
		return Objects.hash(draleTor, autoInitiated, status);
	}

	public void setAutoInitiated(Boolean autoInitiated) {
		this.autoInitiated = autoInitiated;
	}

	public void setOldStatus(DraleTorStatus oldStatus) {
		this.oldStatus = oldStatus;
	}

	public void setDraleTor(DraleTorNotification draleTor) {
		this.draleTor = draleTor;
	}

	public void setStatus(DraleTorStatus status) {
		this.status = status;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("DraleTorEvent{");
		sb.append("draleTor='").append(draleTor).append('\'');
		sb.append(", autoInitiated=").append(autoInitiated).append('\'');
		sb.append(", status=").append(status).append('\'');
		sb.append(", oldStatus=").append(oldStatus).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
