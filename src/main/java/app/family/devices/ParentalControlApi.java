package app.family.devices;

import com.dallenia.safepath.family.core.data.model.InternetMode;
import com.dallenia.safepath.family.core.data.model.VersionData;
import com.dallenia.safepath.family.core.data.model.VersionsResponse;
import com.dallenia.safepath.family.core.data.model.circle.CircleAccount;
import com.dallenia.safepath.family.core.data.model.circle.CircleCategory;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlTimeZoneInfo;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.vpn.VpnStatus;

import java.io.File;

import u2.d.b_2;

public interface ParentalControlApi {

    u2.d.w<CircleAccount> getCircleAccount();

    u2.d.w<ParentalControlTimeZoneInfo> getTimeZoneInfo();

    u2.d.w<VersionsResponse> getVersions();

    b_2 updateVersion(VersionData versions);

    b_2 updateInternetMode(String deviceId, InternetMode setting);

    b_2 uploadFile(File file);

    b_2 clearSession();

    b_2 refreshTimeZoneInfo();

    /**
     * Both verify calls take the account id alongside the secret, and their answer is a Boolean
     * rather than an error.
     */
    u2.d.w<Boolean> verifyPin(String accountId, String pin);

    u2.d.w<Boolean> verifyPassword(String accountId, String password);

    b_2 updateVpnStatus(VpnStatus vpnStatus);

    u2.d.w<CircleCategory> getCircleCategory(String deviceId);

    /**
     * No unit is stated for these longs here, so check the implementation before comparing
     * getCacheAge with getSyncInterval.
     */
    long getCacheAge();

    long getSyncInterval();

    /**
     * Sets up parental controls for a child profile at onboarding by fetching its parental-control
     * account; the answer itself is not kept.
     */
    default b_2 setUp() {
        return getCircleAccount().m(account -> u2.d.f0.e.a.e.a);
    }

}
