/*
 * Sends upgradeInfo synchronously through ApiClient's default service and returns null in every
 * case. The Response is not inspected, so only a thrown exception sets BaseRequest's error field
 * through execute. Callers must treat a null error as the only success signal.
 */
package app.network.request;

import app.network.api2.ApiClient;
import app.network.callback.BaseRequest;

import com.dallenia.safepath.family.core.data.model.PricePlanUpgradeInfo;

import java.io.IOException;

public class PricePlanUpgradeRequest extends BaseRequest<Void> {

    public PricePlanUpgradeInfo upgradeInfo;

    public PricePlanUpgradeRequest(PricePlanUpgradeInfo upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }

    @Override
    public Void doRequest() throws IOException {
        ApiClient.createDefault()
                .createApiService()
                .upgradePricePlan(upgradeInfo)
                .execute();
        return null;
    }
}
