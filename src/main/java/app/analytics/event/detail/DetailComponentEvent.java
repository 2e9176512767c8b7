package app.analytics.event.detail;

import app.analytics.event.ComponentEvent;

/** Detail component event without additional fields */
public class DetailComponentEvent extends ComponentEvent {

}
