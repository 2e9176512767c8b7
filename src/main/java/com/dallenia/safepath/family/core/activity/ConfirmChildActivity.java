package com.dallenia.safepath.family.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.dallenia.safepath.family.core.R;

import activitybase.BaseActivity;
import app.expired.ConfirmChildNoClickListener;
import app.expired.ConfirmChildYesClickListener;
import app.family.devicetracking.ToolbarBuilder;

/**
 * Asks whether this device really belongs to a child (started for a result by
 * RegisterDeviceActivity when the child role is picked): the answer goes back in
 * EXTRA_CONFIRMED.
 */
public class ConfirmChildActivity extends BaseActivity {

    public static final String EXTRA_CONFIRMED = "EXTRA_CONFIRMED";

    @Override
    public void setupViews() {
        ToolbarBuilder toolbarBuilder = new ToolbarBuilder(this);
        toolbarBuilder.homeAsUpEnabled = true;
        toolbarBuilder.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_child);
        Button yes = findViewById(R.id.confirm_child_yes_button);
        Button no = findViewById(R.id.confirm_child_no_button);
        yes.setOnClickListener(new ConfirmChildYesClickListener(this));
        no.setOnClickListener(new ConfirmChildNoClickListener(this));
    }

    public void confirmChild(boolean confirmed) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_CONFIRMED, confirmed));
        finish();
    }
}
