/*
 * Shows the terms and conditions layout and makes the links in its text respond to taps.
 */
package com.telleria.circlehome.ui;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

public class TnCActivity extends LockableActivity {
	private static final String LOG_TAG = TnCActivity.class.getCanonicalName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger2.d(LOG_TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termsandconditions);

        TextView tnc = (TextView)findViewById(R.id.txtTnC);
        // Without a link movement method, links in the text show but do nothing when tapped.
        tnc.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
