package com.dallenia.safepath.family.core.activity.invite;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import activitybase.BaseActivity;

import com.dallenia.safepath.family.core.R;

/**
 * Shown when the parent declines the parental consent (from ParentalConsentActivity and the
 * carrier's consent screens): says that the child profile can't be set up without it. Back returns
 * to the consent screen, which stays open below.
 */
public class ParentalConsentDeclinedActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectParentalConsentDeclined(this);
        super.onCreate(savedInstanceState);
        // setContentView runs setupViews.
        setContentView(R.layout.activity_parental_consent_declined);
    }

    @Override
    public void setupViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
