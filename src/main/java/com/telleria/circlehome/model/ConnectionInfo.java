/*
 * Tracks which pids are connected to one service id, treating pids that differ only in case as the
 * same. connectPid and disconnectPid both go through getConnectedPids, which recreates the list if
 * setConnectedPids stored null.
 */
package com.telleria.circlehome.model;

import com.telleria.circlehome.utils.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class ConnectionInfo implements Serializable {
	/**
	 * Derived from the class name, so renaming or moving the class changes it.
	 */
	private static final long serialVersionUID = ConnectionInfo.class.getCanonicalName().hashCode();
	private static final String TAG = ConnectionInfo.class.getCanonicalName();
	
	private ArrayList<String> mConnectedPids = new ArrayList<String>();
	private String mServiceId;
	

	public String getServiceId() {
		return mServiceId;
	}

	public void setServiceId(String serviceId) {
		this.mServiceId = serviceId;
	}

	public void connectPid(String pid) {
		boolean alreadyConnected = false;
		// Ignore resending of current pid
		for (String cp : getConnectedPids()) {
			if (cp.equalsIgnoreCase(pid)) {
				Logger2.d(TAG, "connectPid already connected for pid: " + pid);
				alreadyConnected = true;
				break;
			}
		}
		if (!alreadyConnected) {
			getConnectedPids().add(pid);
			Logger2.d(TAG, "connectPid added pid: " + pid);
		}
	}
	
	public boolean disconnectPid(String pid) {
		boolean disconnected = false;
		for (String cp : getConnectedPids()) {
			// Compares as pid.equalsIgnoreCase(cp), so a null pid throws here.
			if (pid.equalsIgnoreCase(cp)) {
				// Removing during the for-each is only valid because the loop breaks immediately
				// after, before the iterator advances.
				mConnectedPids.remove(cp);
				disconnected = true;
				break;
			}
		}
		return disconnected;
	}
	
	public ArrayList<String> getConnectedPids() {
		if (mConnectedPids == null) {
			mConnectedPids = new ArrayList<String>();
		}
		return mConnectedPids;
	}

	public void setConnectedPids(ArrayList<String> connectedPids) {
		// Keeps the caller's list itself, so later changes on either side are shared.
		this.mConnectedPids = connectedPids;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ServiceId: ");
		sb.append(getServiceId() + "\n");
		sb.append("ConnectedPids: ");
		Iterator<String> ci = getConnectedPids().iterator();
		while (ci.hasNext()) {
			// Leaves a trailing ", " after the last pid.
			sb.append(ci.next() + ", ");
		}
		return sb.toString();
	}
}
