package app.analytics.event.detail;

import app.analytics.event.ComponentEvent;

/** Detail component event variant without additional fields */
public class DetailComponentVariant extends ComponentEvent {

}
