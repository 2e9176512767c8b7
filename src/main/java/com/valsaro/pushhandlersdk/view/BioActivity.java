/*
 * Shows the push biometric confirmation screen: it sets the data-binding layout, then puts a new
 * PushBioConfirmationFragment with an empty argument Bundle into the container view.
 */
package com.valsaro.pushhandlersdk.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.push.LayoutIds;
import app.push.ViewIds;
import app.push.bio.ui.PushBioConfirmationFragment;

public class BioActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataBindingUtil.setContentView(this, LayoutIds.activity_push_bio);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        Fragment fragment = new PushBioConfirmationFragment();
        fragment.setArguments(args);
        // replace swaps out any fragment already in the container. The transaction is committed
        // immediately inside onCreate.
        ft.replace(ViewIds.container_layout, fragment);
        ft.commit();

    }

}
