/*
 * Wraps a list of SafeZone objects so it can travel as one value. Equality and hash follow
 * List.equals and List.hashCode, so two wrappers match only when their lists hold equal zones in
 * the same order, or when both lists are null.
 */
package com.dallenia.safepath.family.core.data.model.notification;

import com.dallenia.safepath.family.core.data.model.SafeZone;

import java.util.List;
import java.util.Objects;

public class SafeZones {

	private List<SafeZone> safeZoneList;

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		SafeZones that = (SafeZones) o;

		return Objects.equals(safeZoneList, that.safeZoneList);
	}

	/**
	 * Returns the stored list itself, so changes made through it alter this object and its hash.
	 */
	public List<SafeZone> getSafeZones() {
		return safeZoneList;
	}

	@Override
	public int hashCode() {
		return Objects.hash(safeZoneList);
	}

	public void setSafeZones(List<SafeZone> safeZoneList) {
		this.safeZoneList = safeZoneList;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("SafeZones{");
		sb.append("safeZoneList=").append(safeZoneList);
		sb.append('}');
		return sb.toString();
	}
}
