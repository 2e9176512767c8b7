/*
 * Adds no fields, so it serializes exactly as PageViewEvent.
 */
package tracking.events.alert;

import tracking.events.PageViewEvent;

public class AlertEvent extends PageViewEvent {

}
