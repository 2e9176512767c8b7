/*
 * Plain holder of a numeric code and a message, with no logic.
 */
package app.analytics.pageview.data;

public class PageViewInfo {

    public int code;

    public String message;


}
