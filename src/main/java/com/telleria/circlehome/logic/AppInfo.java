/*
 * Lazily created process-wide holder for the app type. It starts as UNKNOWN, and isAdmin is true
 * only after setType(ADMIN).
 */
package com.telleria.circlehome.logic;

public class AppInfo {
	
	public static enum AppType {
		ADMIN,
		USER,
		UNKNOWN
	}
	
	
	private AppType appType;
	private static AppInfo instance;

	private AppInfo() {
		setType(AppType.UNKNOWN);
	}
	
	public static AppInfo getInstance() {
		if (null == instance) {
			instance = new AppInfo();
		}
		return instance;
	}
	
	public AppType getType() {
		return appType;
	}
	
	public boolean isAdmin() {
		return AppType.ADMIN == getType();
	}
	
	public void setType(AppType type) {
		appType = type;
	}
}
