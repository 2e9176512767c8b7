/*
 * Shows the software licenses layout on a dark surface color. The back arrow and the title text
 * both navigate back through one shared listener. The same color is applied to the status bar and
 * the toolbar so they match.
 */
package com.telleria.circlehome.dashboard;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import effects.common.view.animation.AnimationUtils2;

public class InfoActivity extends AppCompatActivity {
    private static final String logTag = InfoActivity.class.getCanonicalName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.d(logTag,"onCreate");

        setContentView(R.layout.activity_swlicenses);
        final View backArrow = findViewById(R.id.imgSWLicensesUpIcon);
        View backText = findViewById(R.id.txtSWLicensesTitle);
        // One listener serves both views, so tapping the arrow or the title behaves like the
        // system back button.
        View.OnClickListener backClickListener = view -> onBackPressed();
        backText.setOnClickListener(backClickListener);
        backArrow.setOnClickListener(backClickListener);
        // Read once and reused so the status bar and toolbar get the identical color value.
        final int colorDark = getResources().getColor(R.color.surface_dark);
        AnimationUtils2.setStatusBarColor(this, colorDark);
        Toolbar tb = findViewById(R.id.tbSWLicenses);
        tb.setBackgroundColor(colorDark);
    }
}
