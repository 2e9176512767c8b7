/*
 * Holds a set of base URL strings, one per parental-control area, plus an icon refresh interval,
 * as a mutable bean with only the default constructor. Every URL starts null and the interval
 * starts at 0. Each setter stores its argument as given, with no checks on format or trailing
 * slashes. Value equality covers all thirteen fields, so two configurations match only when every
 * URL and the interval match, and hashCode uses the same fields so it stays consistent with
 * equals.
 */
package com.dallenia.safepath.family.core.data.model.parentalcontrol;

import java.util.Objects;

public class ParentalControlConfiguration {
    /**
     * Each URL field stays null until its setter runs, and the getters return it untouched, so
     * callers must handle null.
     */
    private String vcBaseUrl;
    private String gomiBaseUrl;
    private String downloadBaseUrl;
    private String urldbBaseUrl;
    private String dashboardBaseUrl;
    private String filterBaseUrl;
    private String pauseBaseUrl;
    private String bedTimeBaseUrl;
    private String timeLimitBaseUrl;
    private String offTimeBaseUrl;
    private String notificationsBaseUrl;
    private String iconBaseUrl;
    /**
     * Stored as a primitive int even though its getter and setter use Integer, so it defaults to 0
     * and can never hold null; this class does not fix a unit for it.
     */
    private int iconRefreshInterval;

    public String getBedTimeBaseUrl() {
        return bedTimeBaseUrl;
    }

    public String getDashboardBaseUrl() {
        return dashboardBaseUrl;
    }

    public String getDownloadBaseUrl() {
        return downloadBaseUrl;
    }

    public String getFilterBaseUrl() {
        return filterBaseUrl;
    }

    public String getGomiBaseUrl() {
        return gomiBaseUrl;
    }

    public String getIconBaseUrl() {
        return iconBaseUrl;
    }

    /**
     * Boxes the int on each call, so the result is never null, and an unset value reads as 0.
     */
    public Integer getIconRefreshInterval() {
        return iconRefreshInterval;
    }

    public String getNotificationsBaseUrl() {
        return notificationsBaseUrl;
    }

    public String getOffTimeBaseUrl() {
        return offTimeBaseUrl;
    }

    public String getPauseBaseUrl() {
        return pauseBaseUrl;
    }

    public String getTimeLimitBaseUrl() {
        return timeLimitBaseUrl;
    }

    public String getUrldbBaseUrl() {
        return urldbBaseUrl;
    }

    public String getVcBaseUrl() {
        return vcBaseUrl;
    }

    public void setBedTimeBaseUrl(String bedTimeBaseUrl) {
        this.bedTimeBaseUrl = bedTimeBaseUrl;
    }

    public void setDashboardBaseUrl(String dashboardBaseUrl) {
        this.dashboardBaseUrl = dashboardBaseUrl;
    }

    public void setDownloadBaseUrl(String downloadBaseUrl) {
        this.downloadBaseUrl = downloadBaseUrl;
    }

    public void setFilterBaseUrl(String filterBaseUrl) {
        this.filterBaseUrl = filterBaseUrl;
    }

    public void setGomiBaseUrl(String gomiBaseUrl) {
        this.gomiBaseUrl = gomiBaseUrl;
    }

    public void setIconBaseUrl(String iconBaseUrl) {
        this.iconBaseUrl = iconBaseUrl;
    }

    /**
     * Unboxes on assignment, so passing null throws NullPointerException instead of clearing the
     * field.
     */
    public void setIconRefreshInterval(Integer iconRefreshInterval) {
        this.iconRefreshInterval = iconRefreshInterval;
    }

    public void setNotificationsBaseUrl(String notificationsBaseUrl) {
        this.notificationsBaseUrl = notificationsBaseUrl;
    }

    public void setOffTimeBaseUrl(String offTimeBaseUrl) {
        this.offTimeBaseUrl = offTimeBaseUrl;
    }

    public void setPauseBaseUrl(String pauseBaseUrl) {
        this.pauseBaseUrl = pauseBaseUrl;
    }

    public void setTimeLimitBaseUrl(String timeLimitBaseUrl) {
        this.timeLimitBaseUrl = timeLimitBaseUrl;
    }

    public void setUrldbBaseUrl(String urldbBaseUrl) {
        this.urldbBaseUrl = urldbBaseUrl;
    }

    public void setVcBaseUrl(String vcBaseUrl) {
        this.vcBaseUrl = vcBaseUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain configuration, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        ParentalControlConfiguration circleBaseUrls = (ParentalControlConfiguration) o;
        // Objects.equals treats two null URLs as equal, so two fresh, unset configurations are
        // equal; the int interval is autoboxed for the last comparison.
        return
            Objects.equals(vcBaseUrl, circleBaseUrls.vcBaseUrl) &&
            Objects.equals(gomiBaseUrl, circleBaseUrls.gomiBaseUrl) &&
            Objects.equals(downloadBaseUrl, circleBaseUrls.downloadBaseUrl) &&
            Objects.equals(urldbBaseUrl, circleBaseUrls.urldbBaseUrl) &&
            Objects.equals(dashboardBaseUrl, circleBaseUrls.dashboardBaseUrl) &&
            Objects.equals(filterBaseUrl, circleBaseUrls.filterBaseUrl) &&
            Objects.equals(pauseBaseUrl, circleBaseUrls.pauseBaseUrl) &&
            Objects.equals(bedTimeBaseUrl, circleBaseUrls.bedTimeBaseUrl) &&
            Objects.equals(timeLimitBaseUrl, circleBaseUrls.timeLimitBaseUrl) &&
            Objects.equals(offTimeBaseUrl, circleBaseUrls.offTimeBaseUrl) &&
            Objects.equals(notificationsBaseUrl, circleBaseUrls.notificationsBaseUrl) &&
            Objects.equals(iconBaseUrl, circleBaseUrls.iconBaseUrl) &&
            Objects.equals(iconRefreshInterval, circleBaseUrls.iconRefreshInterval);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the thirteen fields that equals compares, so equal objects hash alike; a
        // field added to one method must be added to the other.
        return Objects.hash(vcBaseUrl, gomiBaseUrl, downloadBaseUrl, urldbBaseUrl, dashboardBaseUrl, filterBaseUrl, pauseBaseUrl, bedTimeBaseUrl, timeLimitBaseUrl, offTimeBaseUrl, notificationsBaseUrl, iconBaseUrl, iconRefreshInterval);
    }

    @Override
    public String toString() {
        // The output is labelled CircleBaseUrls rather than with the class name, and the interval
        // is quoted like the strings, so an unset value prints as iconRefreshInterval='0'.
        return "CircleBaseUrls{" +
            "vcBaseUrl='" + vcBaseUrl + '\'' +
            ", gomiBaseUrl='" + gomiBaseUrl + '\'' +
            ", downloadBaseUrl='" + downloadBaseUrl + '\'' +
            ", urldbBaseUrl='" + urldbBaseUrl + '\'' +
            ", dashboardBaseUrl='" + dashboardBaseUrl + '\'' +
            ", filterBaseUrl='" + filterBaseUrl + '\'' +
            ", pauseBaseUrl='" + pauseBaseUrl + '\'' +
            ", bedTimeBaseUrl='" + bedTimeBaseUrl + '\'' +
            ", timeLimitBaseUrl='" + timeLimitBaseUrl + '\'' +
            ", offTimeBaseUrl='" + offTimeBaseUrl + '\'' +
            ", notificationsBaseUrl='" + notificationsBaseUrl + '\'' +
            ", iconBaseUrl='" + iconBaseUrl + '\'' +
            ", iconRefreshInterval='" + iconRefreshInterval + '\'' +
            '}';
    }
}
