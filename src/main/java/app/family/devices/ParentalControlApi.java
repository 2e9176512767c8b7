/*
 * Contract for parental-control operations: reads come back as Singles, writes and refreshes as
 * Completables, and cache age and sync interval are returned directly as longs.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.InternetMode;
import com.dallenia.safepath.family.core.data.model.VersionData;
import com.dallenia.safepath.family.core.data.model.VersionsResponse;
import com.dallenia.safepath.family.core.data.model.circle.CircleAccount;
import com.dallenia.safepath.family.core.data.model.circle.CircleCategory;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlTimeZoneInfo;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.vpn.VpnStatus;

import java.io.File;

import io.reactivex.Completable;

public interface ParentalControlApi {

    io.reactivex.Single<CircleAccount> getCircleAccount();

    io.reactivex.Single<ParentalControlTimeZoneInfo> getTimeZoneInfo();

    io.reactivex.Single<VersionsResponse> getVersions();

    Completable updateVersion(VersionData versions);

    Completable updateInternetMode(String deviceId, InternetMode setting);

    Completable uploadFile(File file);

    Completable clearSession();

    Completable refreshTimeZoneInfo();

    io.reactivex.Single<Boolean> verifyPin(String accountId, String pin);

    io.reactivex.Single<Boolean> verifyPassword(String accountId, String password);

    Completable updateVpnStatus(VpnStatus vpnStatus);

    /**
     * Looked up per device ID, unlike getCircleAccount, which takes no arguments.
     */
    io.reactivex.Single<CircleCategory> getCircleCategory(String deviceId);

    long getCacheAge();

    long getSyncInterval();

    /**
     * Sets up parental controls for a child profile at onboarding by fetching its parental-control
     * account; the answer itself is not kept.
     */
    default Completable setUp() {
        // Completes once getCircleAccount() emits, discarding the account; an error from that
        // Single passes through unchanged, so setUp fails whenever the fetch fails.
        return getCircleAccount().flatMapCompletable(account -> io.reactivex.Completable.complete());
    }

}
