/*
 * Empty class with no members, passed to AlarmTimeComparator's constructor.
 */
package app.ui.util;

public class ContactsSortOrder {
}
