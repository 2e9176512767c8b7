/*
 * Names string resource IDs for period labels in days, hours, minutes and seconds. These come in
 * plain, capitalized, description, short and relative variants, plus a badge description and a
 * rewards cancellation message.
 */
package app.resources;

public final class StringResIds {
    /**
     * Values ascend by one from 2131755008 in declaration order, so each name maps to a distinct
     * ID.
     */
    public static final int capitalized_period_days = 2131755008;
    public static final int capitalized_period_days_description = 2131755009;
    public static final int capitalized_period_hours = 2131755010;
    public static final int capitalized_period_hours_description = 2131755011;
    public static final int capitalized_period_minutes = 2131755012;
    public static final int capitalized_period_minutes_description = 2131755013;
    public static final int capitalized_period_seconds = 2131755014;
    public static final int capitalized_period_seconds_description = 2131755015;
    public static final int mtrl_badge_content_description = 2131755016;
    public static final int parental_control_category_cancel_rewards_message = 2131755017;
    public static final int period_days = 2131755018;
    public static final int period_hours = 2131755019;
    public static final int period_minutes = 2131755020;
    public static final int period_seconds = 2131755021;
    public static final int relative_period_minutes = 2131755022;
    public static final int short_period_hours = 2131755023;
    public static final int short_period_minutes = 2131755024;
}
