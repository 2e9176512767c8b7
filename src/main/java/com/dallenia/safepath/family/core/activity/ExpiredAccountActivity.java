package com.dallenia.safepath.family.core.activity;

import android.os.Bundle;
import android.widget.TextView;

import javax.inject.Inject;

import activitybase.BaseActivity;
import app.analytics.userprops.AnalyticsTracker;
import app.expired.ExpiredAccountLinkListener;
import app.family.devicetracking.ToolbarBuilder;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.data.model.ExpirationInfo;

/**
 * Shown when the server answers 402 (payment required): the account's subscription has ended.
 * The button opens the subscription's recovery page, or the price plans page when the server
 * sent none (ExpiredAccountLinkListener).
 */
public class ExpiredAccountActivity extends BaseActivity {
    @Inject
    public AnalyticsTracker analytics;
    /** The "EXTRA_EXPIRATION_INFO" extra; null when the 402 answer had no body. */
    public ExpirationInfo expirationInfo;

    @Override
    public void setupViews() {
        // The layout has no toolbar, so none is shown.
        ToolbarBuilder.with(this).apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectExpiredAccount(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expired_account);
        expirationInfo = getIntent().getParcelableExtra("EXTRA_EXPIRATION_INFO");
        TextView subtitle = findViewById(R.id.expired_account_subtitle_text_view);
        subtitle.setText(expirationInfo != null
                ? R.string.expired_account_activity_subtitle
                : R.string.expired_account_activity_subtitle_generic);
        findViewById(R.id.expired_account_button).setOnClickListener(new ExpiredAccountLinkListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.trackScreen(this, "ExpiredAccountPgView", null);
    }
}
