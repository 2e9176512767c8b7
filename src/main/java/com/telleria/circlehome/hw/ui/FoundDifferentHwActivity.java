/*
 * Error screen shown when the search finds a different kind of hardware than expected. It keeps
 * NotFoundActivity as its base but replaces the base's feature components, image and message, and
 * names the found hardware through the HotspotLogic display-name map. Try again just finishes,
 * returning to the screen below; the neutral button opens a support page with tips.
 */
package com.telleria.circlehome.hw.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.circlehome.hw.logic.HotspotLogic;
import com.telleria.circlehome.ui.FeatureComponent;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.LocaleHelper;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

public class FoundDifferentHwActivity extends NotFoundActivity
{

    private static final String LOG_TAG = FoundDifferentHwActivity.class.getCanonicalName();

    @Override
    public void customizeUX() {
        // Does not call super, so only the components in this activity's list customize the UX.
        for (FeatureComponent fc : featureComponents) {
            fc.setUXForActivity(this);
        }
    }

    @Override
    protected void initFeatureComponentList() {
        super.initFeatureComponentList();
        // Clearing after super drops every component the parent added, leaving
        // FoundDifferentHwComponent as the only one.
        featureComponents.clear();
        featureComponents.add(new FoundDifferentHwComponent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Logger2.d(LOG_TAG, "onCreate");
        final Context context = getApplicationContext();
        ImageView imgMain = (ImageView) findViewById(R.id.imgMain);
        imgMain.setImageResource(R.drawable.image_hwsetup_connectionfailed);
        String hwFound = getIntent().getStringExtra("com.telleria.circlehome.EXTRA_DIFFERENT_HW");
        Logger2.d(LOG_TAG, "onCreate hwFound " + hwFound);
        // The raw extra is used as the map key; an unknown value or a missing extra yields null as
        // the format argument.
        String hwFoundMappedDisplayName = HotspotLogic.getHwClientMap().get(hwFound);
        String foundDiffHwMessage = getString(R.string.hwob_founddifferenthw_error);
        String existingHwMessage = String.format(LocaleHelper.getCurrentLocale(context),
                foundDiffHwMessage, hwFoundMappedDisplayName);
        TextView txtMsg = (TextView) findViewById(R.id.txtMsg);
        txtMsg.setText(existingHwMessage);
        Button btContinue = (Button) findViewById(R.id.btnContinue);
        // The existing click action is removed before the new listener is set, so tapping only
        // finishes this screen.
        UiHelper.removeBtnAction(btContinue);
        btContinue.setText(R.string.hwob_tryagain);
        btContinue.setOnClickListener( (view) -> finish() );
        Button btNeutral = (Button) findViewById(R.id.btnNeutral);
        btNeutral.setText(R.string.hwob_founddifferenthw_tips);
        btNeutral.setOnClickListener( (view) -> {
            AppUtils.openUrl(
                this,
                "https://www.support.example/home-base#steps8");
            } );
    }

}
