/*
 * Pairing screen that shows a QR code built by AppStateHelper inside a set of four instruction
 * steps, with a manual-code screen as an alternative. The first bitmap is encoded synchronously in
 * onCreate. Later bitmaps are encoded when the callback given to setNewQRCodeComponent reports
 * success, then pushed through QRCodeViewModel's LiveData to an observer that replaces the image.
 * The window is set to full brightness whenever the screen resumes.
 */
package com.telleria.circlehome.ui.ob.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.logic.features.FeatureFlags;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.ui.utils.QRCodeViewModel;
import com.telleria.circlehome.utils.AppUtils;
import com.google.zxing.WriterException;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import lib.common.client.util.AppStateHelper;

public class ShowQRActivity extends OnboardingBaseActivity {

    private static final String LOG_TAG = ShowQRActivity.class.getCanonicalName();

    private ImageView qrImageView;

    private Button manualCodeButton;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_userob_showqr;
    }

    private void showInstructionViews(Bitmap qrBitmap){
        RelativeLayout root = (RelativeLayout) findViewById(R.id.activitycontainer);
        // Because root is passed, the layout is attached to the container and inflate returns the
        // container itself, so the lookup below searches the whole container for imgMain.
        View steps = getLayoutInflater().inflate(R.layout.item_adddevices_empty_virtual, root);
        CharSequence[] steps_lbls = new CharSequence[]{
                getText(R.string.ob_user_prepqr_step1),
                getText(R.string.ob_user_prepqr_step2),
                getText(R.string.ob_user_prepqr_step3),
                getText(R.string.ob_user_prepqr_step4)
        };
        UiHelper.setInstructionViews(steps, true, steps_lbls, R.drawable.ob_user_welcome, true);
        qrImageView = (ImageView) steps.findViewById(R.id.imgMain);
        // If no imgMain is found, the screen stays up and the bitmap is simply not shown.
        if(qrImageView != null) {
            qrImageView.setImageBitmap(qrBitmap);
        }
    }

    @Override
    protected void initViews() {
        Logger2.d(LOG_TAG, "initViews");
        setToolbar(new ToolbarBuilder()
            .setTitle(R.string.ob_user_header)
        );
        backButton.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model outlives configuration changes, so its LiveData keeps the latest bitmap
        // across recreation.
        QRCodeViewModel qrCodeViewModel = ViewModelProviders.of(this).get(QRCodeViewModel.class);
        setNewQRCodeComponent(success -> {
            Logger2.d(LOG_TAG, "RegisterVCDeviceTask result=" + success);
            // A null or false result only logs, and the QR already on screen stays visible.
            if(success != null && success) {
                try {
                    Bitmap bitmap = AppStateHelper.encodeQRBitmap(getApplicationContext(), 256);
                    // postValue hands the bitmap to the main thread, so this works from whichever
                    // thread runs the callback.
                    qrCodeViewModel.getQrCode().postValue(bitmap);

                } catch (WriterException e) {
                    // An encoding failure on refresh closes the screen without a crash report,
                    // unlike the initial encode below.
                    finish();
                }
            } else {
                Logger2.d(LOG_TAG, "RegisterVCDeviceTask failed");
            }
        });

        Observer<Bitmap> pairingObserver = bmp -> {
            Logger2.d(LOG_TAG, "QRCode onChanged update data");
            // LiveData delivers only once the activity is started, which is after onCreate has
            // assigned qrImageView through showInstructionViews.
            qrImageView.setImageBitmap(bmp);
        };
        qrCodeViewModel.getQrCode().observe(
                this, pairingObserver);


        Bitmap qrBitmap;
        try {
            // The same size argument, 256, is passed to the encoder for both the first bitmap and
            // refreshed ones.
            qrBitmap = AppStateHelper.encodeQRBitmap(getApplicationContext(), 256);
        } catch (WriterException e) {
            Logger2.e(LOG_TAG, "", e);
            AppUtils.triggerCrashReport(e);
            finish();
            // Returning here skips the button and instruction setup, since the screen is already
            // finishing.
            return;
        }

        manualCodeButton = (Button) findViewById(R.id.btnManualCode);
        manualCodeButton.setOnClickListener(v -> {
            Intent i = new Intent();
            i.setClass(getApplicationContext(), ShowCodeActivity.class);
            startActivity(i);
        });

        showInstructionViews(qrBitmap);

        boolean alternativeEnabled = FeatureFlags.isEnabled(Constants.FEATURE.QRALTERNATIVE, false);
        // The manual code button is made visible only when the flag is on, which is off by
        // default; otherwise it keeps its layout visibility.
        if(alternativeEnabled) {
            manualCodeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        // 1F is the maximum brightness value; it applies only to this window and is set again on
        // every resume.
        layout.screenBrightness = 1F;
        getWindow().setAttributes(layout);
    }

}
