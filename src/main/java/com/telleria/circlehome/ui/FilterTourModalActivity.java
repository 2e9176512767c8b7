package com.telleria.circlehome.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.model.TourModal;
import com.valsaro.familycontrols.R;

import java.util.Collections;

/**
 * The filter screen's tour, shown the first time the filter settings open
 * ("filterModalDisplayed"): one page about filtering; its button marks the tour shown and closes it.
 */
public class FilterTourModalActivity extends BaseModalActivity {

    private TourModalAdapter pagerAdapter;

    @Override
    public TourModalAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    @Override
    public void setPagerAdapter(TourModalAdapter adapter) {
        pagerAdapter = adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TourModal filterModal = new TourModal(R.drawable.image_filter_empty,
                getString(R.string.filter_empty_title), getText(R.string.filter_empty_msg));
        setPagerAdapter(new TourModalAdapter(Collections.singletonList(filterModal)));
        ViewPager2 viewPager = findViewById(R.id.modalViewPager);
        viewPager.setAdapter(pagerAdapter);

        Button primaryButton = findViewById(R.id.btnPrimary);
        primaryButton.setText(R.string.ok);
        primaryButton.setOnClickListener(v -> primaryButtonAction());
        findViewById(R.id.btnSecondary).setVisibility(View.GONE);
    }

    /** The tour counts as shown once closed. */
    @Override
    public void primaryButtonAction() {
        CircleDbHelper.instance(getApplicationContext()).storeValue("filterModalDisplayed", "true");
        finish();
    }

    @Override
    public void secondaryButtonAction() {
        primaryButtonAction();
    }

    @Override
    public void onBackPressed() {
        primaryButtonAction();
    }
}
