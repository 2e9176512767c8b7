/*
 * Shows the step before the hardware is plugged in: an image and a message about finding the
 * router, with the title hidden. Continue opens PlugInHWActivity, back and cancel both go through
 * onBackPressed, and the help icon opens HelpActivity with this step's help header and body.
 */
package com.telleria.circlehome.hw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.HelpActivity;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

/**
 * Displays an HWOB informative page, prior to plugging in the home base.
 */
public class FindRouterActivity extends BaseHwActivity 
{
    @SuppressWarnings("unused")
    private static final String LOG_TAG = FindRouterActivity.class.getCanonicalName();

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_abshwob;
    }

    @Override
    protected void initViews() {
        setToolbar(new BaseToolbarActivity.ToolbarBuilder());

        // The toolbar back button and the cancel button below share onBackPressed, so both leave
        // the step the same way.
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        // HelpActivity receives string resource ids as extras rather than the text itself.
        helpButton.setVisibility(View.VISIBLE);
        helpButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), HelpActivity.class);
                intent.putExtra("com.telleria.circlehome.EXTRA_HELPHEADERRESID", R.string.hwob_findhomebase_help_title);
                intent.putExtra("com.telleria.circlehome.EXTRA_HELPBODYRESID", R.string.hwob_findhomebase_help_msg);
                startActivity(intent);
            }
        });
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Logger2.d(LOG_TAG, "onCreate");
        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setText(R.string.hwob_start_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        Button btnContinue = (Button) findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), PlugInHWActivity.class);
                // SINGLE_TOP reuses PlugInHWActivity if it is already at the top of the stack
                // instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        View content = findViewById(R.id.activity_content);
        View txtMsgTitle = content.findViewById(R.id.txtMsgTitle);
        // The shared layout's title is hidden, so only the image and the message show.
        txtMsgTitle.setVisibility(View.GONE);
        ImageView imgMain = (ImageView) content.findViewById(R.id.imgMain);
        imgMain.setImageResource(R.drawable.image_hwsetup_findrouter);
        TextView txtMsg = (TextView) content.findViewById(R.id.txtMsg);
        txtMsg.setText(R.string.hwob_findrouter_msg);
    }
    
}
