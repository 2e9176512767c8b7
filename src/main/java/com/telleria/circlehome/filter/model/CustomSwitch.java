/*
 * Pairs a site string with a toggle state such as "On", "Off" or "Unmanaged", which the three
 * is-methods match ignoring case. Equality looks at the site only, so two switches for one site
 * with different toggles count as equal.
 */
package com.telleria.circlehome.filter.model;

import java.io.Serializable;

public class CustomSwitch implements Serializable{

	String mSite = null;
	String mToggle = null;
	
	private CustomSwitch(){
		mSite = null;
	    mToggle = null;
	}
	
    @Override
    public boolean equals(Object object) {
        if(object instanceof CustomSwitch){
        	return ((CustomSwitch)object).getSite().equals(mSite);
        }
        return false;
    }
	
	public String getSite(){
		return mSite;
	}
	public String getToggle(){
		return mToggle;
	}
	/**
	 * mToggle must be set first, since each check calls equalsIgnoreCase on it.
	 */
	public boolean isOff(){
		if(mToggle.equalsIgnoreCase("Off")) return true; else return false;
	}
	public boolean isOn(){
		if(mToggle.equalsIgnoreCase("On")) return true; else return false;
	}
	public boolean isUnmanaged(){
		if(mToggle.equalsIgnoreCase("Unmanaged")) return true; else return false;
	}
	public void setSite(final String domain){
		mSite = domain;
	}
	public void setToggle(final String state){
		mToggle = state;
	}
	
	public CustomSwitch(final String domain, final String state){
		this();
		mSite = domain;
	    mToggle = state;
	}
}
