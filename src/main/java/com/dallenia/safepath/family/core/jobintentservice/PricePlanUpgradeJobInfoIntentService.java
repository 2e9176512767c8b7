/*
 * Reports a price-plan upgrade: the feature extra and this device's id from WearHelper form a
 * PricePlanUpgradeInfo, which a PricePlanUpgradeRequest executes.
 */
package com.dallenia.safepath.family.core.jobintentservice;

import android.content.Intent;

import app.core.base.AuthenticatedService;
import app.network.request.PricePlanUpgradeRequest;
import app.ui.util.WearHelper;

import com.dallenia.safepath.family.core.data.model.PricePlanUpgradeInfo;

public class PricePlanUpgradeJobInfoIntentService extends AuthenticatedService {
	public static final int jobId = 0;

	@Override
	public void handleAuthenticatedIntent(Intent intent) {
		// Without the feature extra the intent is ignored; an extra that is present but null still
		// goes through.
		if (intent.hasExtra("EXTRA_PRICE_PLAN_UPGRADE_FEATURE")) {
			String feature = intent.getStringExtra("EXTRA_PRICE_PLAN_UPGRADE_FEATURE");
			String deviceId = WearHelper.deviceId(this);
			new PricePlanUpgradeRequest(new PricePlanUpgradeInfo(deviceId, feature)).execute();
		}
	}
}
