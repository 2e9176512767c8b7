/*
 * Groups drive statistics into daily, weekly and monthly lists, with value equality, hashing and a
 * readable form over all three lists. The lists are stored and returned as given, so the caller
 * that builds them shares them with this object.
 */
package com.dallenia.safepath.family.core.data.model;

import java.util.List;
import java.util.Objects;

public class DriveStatus {

    private List<DriveStatistic> dailyDriveStatistics;
    private List<DriveStatistic> weeklyDriveStatistics;
    private List<DriveStatistic> monthlyDriveStatistics;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, unlike most sibling models, so a subclass instance can equal a
        // DriveStatus when its three lists match.
        if (!(o instanceof DriveStatus)) return false;
        DriveStatus that = (DriveStatus) o;
        // List equality compares elements in order using DriveStatistic's equals, so the same
        // statistics in a different order are not equal.
        return Objects.equals(dailyDriveStatistics, that.dailyDriveStatistics) &&
                Objects.equals(weeklyDriveStatistics, that.weeklyDriveStatistics) &&
                Objects.equals(monthlyDriveStatistics, that.monthlyDriveStatistics);
    }

    /**
     * Returns the stored list reference itself; changes made to it through the caller show up in
     * this object, including in its hashCode.
     */
    public List<DriveStatistic> getDailyDriveStatistics() {
        return dailyDriveStatistics;
    }

    public List<DriveStatistic> getMonthlyDriveStatistics() {
        return monthlyDriveStatistics;
    }

    public List<DriveStatistic> getWeeklyDriveStatistics() {
        return weeklyDriveStatistics;
    }

    @Override
    public int hashCode() {
        // Each list's hash is computed from its elements, so the hash changes whenever any list is
        // changed in place.
        return Objects.hash(dailyDriveStatistics, weeklyDriveStatistics, monthlyDriveStatistics);
    }

    public void setDailyDriveStatistics(List<DriveStatistic> dailyDriveStatistics) {
        this.dailyDriveStatistics = dailyDriveStatistics;
    }

    public void setMonthlyDriveStatistics(List<DriveStatistic> monthlyDriveStatistics) {
        this.monthlyDriveStatistics = monthlyDriveStatistics;
    }

    public void setWeeklyDriveStatistics(List<DriveStatistic> weeklyDriveStatistics) {
        this.weeklyDriveStatistics = weeklyDriveStatistics;
    }

    @Override
    public String toString() {
        return "DriveStatus{" +
                "dailyDriveStatistics=" + dailyDriveStatistics +
                ", weeklyDriveStatistics=" + weeklyDriveStatistics +
                ", monthlyDriveStatistics=" + monthlyDriveStatistics +
                '}';
    }
}
