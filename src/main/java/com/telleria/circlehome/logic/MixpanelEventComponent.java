/*
 * Turns app event types into Mixpanel calls. logEvent looks up an optional display name in
 * eventNameMap and an optional counter name in peoplePropertyMap, both built lazily on first use.
 * It increments the counter by one and then tracks the named event. For the three one-time events
 * it stores a "true" flag in CircleDbHelper under "mixpanel_" plus the display name and skips any
 * later tracking. updatePeopleProperty and updateSuperProperty each set one attribute, and return
 * early when the context, the data or the Mixpanel instance is null.
 */
package com.telleria.circlehome.logic;

import android.content.Context;

import com.telleria.circlehome.AttributeType;
import com.telleria.circlehome.SuperAttributeType;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.utils.Logger2;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MixpanelEventComponent {
	/*
	 * FRAMEWORK NOTE:
	 * 'peoplePropertyMap' creates a mapping between the app event and mixpanel people property name
	 *  Whenever that app event occurs, the app will increment the people property by one
	 */
	private static final String tag = MixpanelEventComponent.class.getName();
	/**
	 * Keyed by EventType.name() strings rather than by the enum values; the values are the names
	 * sent to Mixpanel.
	 */
	private static Map<String, String> eventNameMap;
	/**
	 * Keyed by the enum. All three pause-success events share "Pause Count", so each of them adds
	 * to the same counter.
	 */
	private static Map<AbsAppEventProxy.EventType, String> peoplePropertyMap;
	/**
	 * Events in this set are tracked at most once, for as long as their "true" flag stays in the
	 * database.
	 */
	private static Set<AbsAppEventProxy.EventType> oneTimeEvents = 
			Collections.unmodifiableSet(
				new HashSet<AbsAppEventProxy.EventType>(Arrays.asList(AbsAppEventProxy.EventType.ONBOARDING_COMPLETE,
													 AbsAppEventProxy.EventType.ANDROID_KID_APP_DELETION_PREVENTION_ENABLED,
													 AbsAppEventProxy.EventType.KID_ONBOARDING_COMPLETE)));
	
	/**
	 * For example, "Sign In" becomes "mixpanel_Sign In". The key uses the display name, so
	 * renaming an entry in initEventNameMap also drops its stored one-time flag.
	 */
	private static String getFullEventNameDBKey(String eventName) {
		return "mixpanel" + "_" + eventName;
	}
	
	/**
	 * Builds the map on first use; later calls return the same map.
	 */
	private static Map<AbsAppEventProxy.EventType, String> getIncPropertyEventMap()
	{
		if(peoplePropertyMap==null)
			initPeoplePropertyMap();
		return peoplePropertyMap;
	}

	/**
	 * Throws for any event without a display name; logEvent catches this and returns, unless the
	 * event has a people property to increment.
	 */
	private static String getMixpanelEventName(AbsAppEventProxy.EventType eventName) throws IllegalArgumentException {
		if (eventNameMap == null) {
			initEventNameMap();
		}
		// The lookup uses name(), matching how initEventNameMap stores its keys.
		String eventNameReturned = eventNameMap.get(eventName.name());
		if (eventNameReturned == null) {
			throw new IllegalArgumentException("No mixpanel event: " + eventName);
		}
		Logger2.v(tag, String.format("App/Mixpanel event entry {%s, %s}", eventName.name(), eventNameReturned));
		return eventNameReturned;
	}

	/**
	 * Throws when the event has no counter. logEvent calls it only after containsKey succeeds.
	 */
	private static String getMixpanelIncrementalPropertyName(AbsAppEventProxy.EventType eventName) throws IllegalArgumentException
	{
		String propName = getIncPropertyEventMap().get(eventName);
		if(propName==null)
			throw new IllegalArgumentException("No mixpanel property: " + eventName);
		Logger2.v(tag, String.format("App/Mixpanel property entry {%s, %s}", eventName.name(), propName));
		return propName;
	}
		
	/**
	 * Indicates whether or not the event has been triggered at some point
	 * @param fullEventName - Does NOT include 'mixpanel_'
	 */
	private static boolean hasBeenTriggered(String fullEventName, Context ctx) {
		String dbFullEventName = getFullEventNameDBKey(fullEventName);
		// Comparing from the literal also treats a missing stored value as not triggered.
		return "true".equals(CircleDbHelper.instance(ctx).getValue(dbFullEventName));
	}
	
	/**
	 * 27 entries. An event missing here is never tracked by name, though it can still increment a
	 * counter.
	 */
	private static void initEventNameMap() {
		eventNameMap = new HashMap<String, String>();
		eventNameMap.put(AbsAppEventProxy.EventType.APP_MODE_SELECTED.name(), "App Mode Selected");
		eventNameMap.put(AbsAppEventProxy.EventType.ONBOARDING_COMPLETE.name(), "Onboarding Complete (Parent App)");
		eventNameMap.put(AbsAppEventProxy.EventType.PROFILE_VIEWED.name(), "Profile Viewed");
		eventNameMap.put(AbsAppEventProxy.EventType.SETTINGS_VIEWED.name(), "Settings Viewed");
		eventNameMap.put(AbsAppEventProxy.EventType.HISTORY_VIEWED.name(), "History Viewed");
		eventNameMap.put(AbsAppEventProxy.EventType.USAGE_VIEWED.name(), "Usage Viewed");
		eventNameMap.put(AbsAppEventProxy.EventType.CLICKED_IOS_KID_APP_DELETION_BUTTON.name(), "Kid App Deletion Info Button Clicked (iOS)");
		eventNameMap.put(AbsAppEventProxy.EventType.ANDROID_KID_APP_DELETION_PREVENTION_ENABLED.name(), "Kid App Deletion Turned On (Android)");
		eventNameMap.put(AbsAppEventProxy.EventType.LOCATION_CHECKED.name(), "Location Checked");
		eventNameMap.put(AbsAppEventProxy.EventType.IDENTIFIED.name(), "Identified");
		eventNameMap.put(AbsAppEventProxy.EventType.LOCK_PIN_SET.name(), "Lock Pin Set");
		eventNameMap.put(AbsAppEventProxy.EventType.SIGN_IN.name(), "Sign In");
		eventNameMap.put(AbsAppEventProxy.EventType.KID_ONBOARDING_COMPLETE.name(), "Onboarding Complete (Kid App)");
		eventNameMap.put(AbsAppEventProxy.EventType.KID_LOCATION_SETTING_SELECTED.name(), "Location Permission Setting Selected (Kid)");
		eventNameMap.put(AbsAppEventProxy.EventType.KID_DASHBOARD_WEBVIEW_LOAD.name(), "Kid Dashboard Webview Load");
		eventNameMap.put(AbsAppEventProxy.EventType.KID_BATTERY_OPTIMIZATION_EXEMPTION_SELECTED.name(), "Battery Optimization Exemption Setting Selected (Android)");
		eventNameMap.put(AbsAppEventProxy.EventType.ADD_HIDDEN_PLATFORM.name(), "Hidden Platform");
		eventNameMap.put(AbsAppEventProxy.EventType.SUBSCRIPTION_ACTIVATED.name(), "Subscription Activated");
		eventNameMap.put(AbsAppEventProxy.EventType.PROMOTIONAL_OPT_IN.name(), "Promotional Opt In");
		eventNameMap.put(AbsAppEventProxy.EventType.ACCOUNT_TYPE_SELECTED.name(), "Account Type Selected");
		eventNameMap.put(AbsAppEventProxy.EventType.HW_SETUP_CROSSROADS_OPTION.name(), "Hardware Setup Crossroads Option Selected");
		eventNameMap.put(AbsAppEventProxy.EventType.SUBSCRIPTION_OPTIONS_VIEWED.name(), "Subscription Options viewed");
		eventNameMap.put(AbsAppEventProxy.EventType.SUBSCRIPTION_OPTION_SELECTED.name(), "Subscription Option selected");
		eventNameMap.put(AbsAppEventProxy.EventType.SUBSCRIPTION_TERMS_VIEWED.name(), "Subscription Terms viewed");
		eventNameMap.put(AbsAppEventProxy.EventType.SUBSCRIPTION_CONFIRMED.name(), "Subscription Confirmed");
		eventNameMap.put(AbsAppEventProxy.EventType.PAYMENT_REQUIRED_ERROR_TMO.name(), "Payment Required Error (T-Mobile)");
		eventNameMap.put(AbsAppEventProxy.EventType.PAYMENT_REQUIRED_ERROR_SKY.name(), "Payment Required Error (Sky)");
	}
	
	/**
	 * PROFILE_VIEWED is also in eventNameMap, so one call both adds to "Profile View Count" and
	 * tracks "Profile Viewed".
	 */
	private static void initPeoplePropertyMap()
	{
		peoplePropertyMap = new HashMap<AbsAppEventProxy.EventType, String>();
		peoplePropertyMap.put(AbsAppEventProxy.EventType.PAUSEOVERALL_SUCCESS, "Pause Count");
		peoplePropertyMap.put(AbsAppEventProxy.EventType.PAUSEPROFILE_SUCCESS, "Pause Count");
		peoplePropertyMap.put(AbsAppEventProxy.EventType.PAUSEDEVICE_SUCCESS, "Pause Count");
		peoplePropertyMap.put(AbsAppEventProxy.EventType.PROFILE_VIEWED, "Profile View Count");
	}

	private static boolean isOneTimeEvent(AbsAppEventProxy.EventType eventType) {
		boolean retval = (oneTimeEvents != null) && oneTimeEvents.contains(eventType);
		Logger2.v(tag, "isOneTimeEvent " + eventType + ", retval=" + retval);
		return retval;
	}
	
	/**
	 * The lookup runs before the null checks, so an event in neither map returns quietly even when
	 * ctx is null. An event with only a people property is counted but not tracked. dataMap is
	 * passed to trackMap unchanged.
	 */
	public static void logEvent(AbsAppEventProxy.EventType eventType, Context ctx, Map<String,Object> dataMap) {
		Logger2.v(tag, "logEvent attempt to log " + eventType.name());
		// fullEventName doesn't contain the "mixpanel_" prefix
		String fullEventName;
		try {
			fullEventName =  getMixpanelEventName(eventType);
		} catch(IllegalArgumentException ex) {
			Logger2.v(tag, "No Mixpanel event for " + eventType.name());
			if (!getIncPropertyEventMap().containsKey(eventType)) {
				return;
			}
			fullEventName = null;
		}
		if (ctx == null) {
			Logger2.w(tag, "logEvent ctx null!");
			return;
		}
		MixpanelAPI mixpanelAPI =  MixpanelHelper.getMixpanelAPI(ctx);
		if(mixpanelAPI == null) {
			Logger2.w(tag, "logEvent MixpanelAPI null");
			return;
		}
		
		// check to see if this event also needs to increment a count or property
		if(getIncPropertyEventMap().containsKey(eventType) == true)
		{
			Logger2.v(tag, "logEvent event increment property for " + eventType.name());
			try
			{
				String propName = getMixpanelIncrementalPropertyName(eventType);
				// Adds exactly 1 per logEvent call; for example, two PAUSEDEVICE_SUCCESS events
				// and one PAUSEPROFILE_SUCCESS add 3 to "Pause Count".
				mixpanelAPI.getPeople().increment(propName, 1.0);
			}
			catch(IllegalArgumentException exprop)
			{}
		}	
		// Reached with null only for counter-only events. For example, PAUSEOVERALL_SUCCESS has
		// its count raised and then returns here without a tracked event.
		if (fullEventName == null) {
			return;
		}

		// check to see that we dont log the same event for a second time
		boolean oneTimeEvent = isOneTimeEvent(eventType);
		boolean readyToTrack = true;
		if (oneTimeEvent) {
			// For ONBOARDING_COMPLETE, the first call finds no flag and tracks the event. Every
			// later call finds "true" and takes the already-triggered branch.
			readyToTrack = !hasBeenTriggered(fullEventName, ctx);
		}	
		
		try {
			if (readyToTrack) {
				mixpanelAPI.trackMap(fullEventName, dataMap);
				if (oneTimeEvent) {
					// The flag is stored only after trackMap returns without throwing, so a failed
					// attempt leaves the event eligible on the next call.
					setHasBeenTriggered(fullEventName, ctx);
				}
				Logger2.d(tag, "logEvent event logged for " + eventType.name());
			} else {
				Logger2.v(tag, String.format("logEvent(): already triggered event '%s'", fullEventName));
			}
		} catch (Exception ex) {
			Logger2.w(tag, "logEvent MixPanel error ", ex);
		}
	}
	
	private static void setHasBeenTriggered(String fullEventName, Context ctx) {
		String dbFullEventName = getFullEventNameDBKey(fullEventName);
		CircleDbHelper.instance(ctx).storeValue(dbFullEventName, "true");
	}

	/**
	 * When once is true, setOnce keeps any value Mixpanel already holds for the key; otherwise set
	 * overwrites it. The key comes from attr.getKey().
	 */
	public static void updatePeopleProperty(AttributeType attr, Object data, Context ctx, boolean once) {
		if (ctx == null) {
			Logger2.w(tag, "updatePeopleProperty ctx null!");
			return;
		}
		if (data == null) {
			Logger2.w(tag, "updatePeopleProperty data null");
			return;
		}
		MixpanelAPI mixpanelAPI =  MixpanelHelper.getMixpanelAPI(ctx);
		if(mixpanelAPI == null) {
			Logger2.w(tag, "updatePeopleProperty MixpanelAPI null");
			return;
		} 
		String attrType = attr.getKey();
		Logger2.v(tag, "updatePeopleProperty " + attrType);
		if (once) {
			mixpanelAPI.getPeople().setOnce(attrType, data);
		} else {
			mixpanelAPI.getPeople().set(attrType, data);
		}		
	}

	public static void updateSuperProperty(SuperAttributeType attr, Object data, Context ctx) {
		if (ctx == null) {
			Logger2.w(tag, "updateSuperProperty ctx null!");
			return;
		}
		if (data == null) {
			Logger2.w(tag, "updateSuperProperty data null");
			return;
		}
		MixpanelAPI mixpanelAPI =  MixpanelHelper.getMixpanelAPI(ctx);
		if(mixpanelAPI == null) {
			Logger2.w(tag, "updateSuperProperty MixpanelAPI null");
			return;
		}
		final String attrType = attr.getKey();
		Logger2.v(tag, "updateSuperProperty " + attrType);
		// Registers a single-entry map through an anonymous HashMap subclass that captures
		// attrType and data. Super properties are then sent with events tracked later.
		mixpanelAPI.registerSuperPropertiesMap(new HashMap<String, Object>(){{put(attrType, data);}});
	}
}
