/*
 * Holds a string of decimal parts joined by dots and orders versions part by part as integers. A
 * badly formed string is stored as null.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

import timber.log.Timber;

/**
 * Dotted-decimal version that can be compared part by part.
 */
public class Version implements Comparable<Version> {
	private String version;

	public final String get() {
		return this.version;
	}

	public Version(String version) {
		this.version = version;

		// Input such as "1.2a" or "1..2" becomes null. "01.2" passes the check and compares equal
		// to "1.2".
		if (version == null) {
			Timber.w("version is null");
		} else if (!version.matches("[0-9]+(\\.[0-9]+)*")) {
			Timber.w("Invalid version format: " + version);
			this.version = null;
		}
	}

	@Override
	public int compareTo(Version that) {
		// A null argument sorts below this version. An invalid version sorts below a valid one, and
		// two invalid versions are never equal.
		if (that == null)
			return 1;
		if (this.get() == null)
			return -1;
		if (that.get() == null)
			return 1;
		String[] thisParts = this.get().split("\\.");
		String[] thatParts = that.get().split("\\.");
		// Missing parts count as 0, so "1.2" equals "1.2.0", and "1.10" is greater than "1.9".
		int length = Math.max(thisParts.length, thatParts.length);
		for (int i = 0; i < length; i++) {
			// parseInt throws NumberFormatException for a part beyond int range, even though the
			// format check accepted it.
			int thisPart = i < thisParts.length ? Integer.parseInt(thisParts[i]) : 0;
			int thatPart = i < thatParts.length ? Integer.parseInt(thatParts[i]) : 0;
			if (thisPart < thatPart)
				return -1;
			if (thisPart > thatPart)
				return 1;
		}
		return 0;
	}

	@Override
	public boolean equals(Object that) {
		if (this == that)
			return true;
		if (that == null)
			return false;
		if (this.getClass() != that.getClass())
			return false;
		return this.compareTo((Version) that) == 0;
	}

	@Override
	public int hashCode() {
		if (version == null)
			return 0;
		String[] parts = version.split("\\.");
		int end = parts.length;
		// Trailing zero parts are dropped so that equal versions hash alike: "1.2" and "1.2.0"
		// both give 994.
		while (end > 0 && Integer.parseInt(parts[end - 1]) == 0)
			end--;
		int hash = 1;
		for (int i = 0; i < end; i++)
			hash = 31 * hash + Integer.parseInt(parts[i]);
		return hash;
	}
}
