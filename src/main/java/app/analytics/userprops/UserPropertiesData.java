/*
 * Holds a snapshot of user properties as nullable strings, with equals, hashCode and toString all
 * covering the same twenty-four fields. The refresh use case builds one snapshot from an account
 * and reads another from its repository. When the repository emits nothing, it falls back to a
 * fresh instance with every field null.
 */
package app.analytics.userprops;

import java.util.Objects;

public class UserPropertiesData {

    /**
     * Every property is a string, including counts and on/off flags; an unset field stays null.
     */
    public String propertyA;
    public String propertyC;
    public String propertyD;
    public String propertyE;
    public String propertyF;
    public String propertyG;
    public String propertyH;
    public String propertyI;
    public String propertyK;
    public String propertyL;
    public String profileCount;
    public String homeDevice;
    public String privilegesStatus;
    public String profileType;
    public String filter;
    public String deviceType;
    public String timeLimitEnabled;
    public String bedtimeEnabled;
    public String lockPinEnabled;
    public String offtimeEnabled;
    public String accountStatus;
    public String planName;
    public String billingCycle;
    public String accountId;

    @Override
    public boolean equals(Object o) {

        // Comparing an object with itself returns true at once, without checking the fields.
        if (this == o) {
            return true;
        }

        // Requires the exact same class rather than instanceof, so a subclass instance never
        // equals a plain one and equals stays symmetric.
        if (o == null || UserPropertiesData.class != o.getClass()) {
            return false;
        }

        UserPropertiesData other = (UserPropertiesData) o;

        // Objects.equals treats two nulls as equal, so two freshly created snapshots are equal;
        // any single differing field makes the result false.
        return Objects.equals(propertyA, other.propertyA) &&
                Objects.equals(propertyC, other.propertyC) &&
                Objects.equals(propertyD, other.propertyD) &&
                Objects.equals(propertyE, other.propertyE) &&
                Objects.equals(propertyF, other.propertyF) &&
                Objects.equals(propertyG, other.propertyG) &&
                Objects.equals(propertyH, other.propertyH) &&
                Objects.equals(propertyI, other.propertyI) &&
                Objects.equals(propertyK, other.propertyK) &&
                Objects.equals(propertyL, other.propertyL) &&
                Objects.equals(lockPinEnabled, other.lockPinEnabled) &&
                Objects.equals(filter, other.filter) &&
                Objects.equals(profileType, other.profileType) &&
                Objects.equals(privilegesStatus, other.privilegesStatus) &&
                Objects.equals(timeLimitEnabled, other.timeLimitEnabled) &&
                Objects.equals(bedtimeEnabled, other.bedtimeEnabled) &&
                Objects.equals(offtimeEnabled, other.offtimeEnabled) &&
                Objects.equals(accountId, other.accountId) &&
                Objects.equals(profileCount, other.profileCount) &&
                Objects.equals(homeDevice, other.homeDevice) &&
                Objects.equals(deviceType, other.deviceType) &&
                Objects.equals(accountStatus, other.accountStatus) &&
                Objects.equals(planName, other.planName) &&
                Objects.equals(billingCycle, other.billingCycle);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal snapshots always share a hash
        // code. The listing order differs from equals, which does not affect correctness; a field
        // added to one method must be added to both.
        return Objects.hash(propertyA, propertyC, propertyD, propertyE, propertyF, propertyG,
                propertyH, propertyI, propertyK, propertyL, homeDevice, lockPinEnabled, filter, profileType, privilegesStatus,
                timeLimitEnabled, bedtimeEnabled, offtimeEnabled, accountId, profileCount,
                deviceType, accountStatus, planName, billingCycle);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The label reads UserProperties, not the class name. Each value is wrapped in single
        // quotes, and a null field prints as 'null'.
        sb.append("UserProperties{");
        sb.append("propertyA='").append(propertyA).append('\'');
        sb.append(", propertyC='").append(propertyC).append('\'');
        sb.append(", propertyD='").append(propertyD).append('\'');
        sb.append(", propertyE='").append(propertyE).append('\'');
        sb.append(", propertyF='").append(propertyF).append('\'');
        sb.append(", propertyG='").append(propertyG).append('\'');
        sb.append(", propertyH='").append(propertyH).append('\'');
        sb.append(", propertyI='").append(propertyI).append('\'');
        sb.append(", propertyK='").append(propertyK).append('\'');
        sb.append(", propertyL='").append(propertyL).append('\'');
        sb.append(", homeDevice='").append(homeDevice).append('\'');
        sb.append(", lockPinEnabled='").append(lockPinEnabled).append('\'');
        sb.append(", filter='").append(filter).append('\'');
        sb.append(", profileType='").append(profileType).append('\'');
        sb.append(", privilegesStatus='").append(privilegesStatus).append('\'');
        sb.append(", timeLimitEnabled='").append(timeLimitEnabled).append('\'');
        sb.append(", bedtimeEnabled='").append(bedtimeEnabled).append('\'');
        sb.append(", offtimeEnabled='").append(offtimeEnabled).append('\'');
        sb.append(", accountId='").append(accountId).append('\'');
        sb.append(", profileCount='").append(profileCount).append('\'');
        sb.append(", deviceType='").append(deviceType).append('\'');
        sb.append(", accountStatus='").append(accountStatus).append('\'');
        sb.append(", planName='").append(planName).append('\'');
        sb.append(", billingCycle='").append(billingCycle).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
