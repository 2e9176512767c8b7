/*
 * Shows the authenticator groups handed over through ActivityStarter and reports the user's choice
 * back through it. onCreate turns each group into one AuthenticatorEntry and binds the entries to
 * a ListView. A tap finishes with the row index and a long press shows the entry's text in a
 * dialog. Back or cancel reports -1, and a pause after the window is attached reports -2.
 * ActivityStarter.start must run before finishWithResult, which only stores a result in the
 * Started state.
 */
package com.dorrotro.android.uaf.framework.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.config.ActivityStarter;
import app.config.Logger2;

import b.l.e.x.h;
import com.dorrotro.android.client.asm.api.AuthenticatorInfo;
import com.sdk.client.service.view.adapter.AuthenticatorListAdapter;
import com.sdk.client.ui.res.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.fragment.app.FragmentActivity;

public class SelectAuthenticatorActivity extends FragmentActivity {
	public static final int DEFAULT_INDEX = 0;
    public AuthenticatorListAdapter adapter;
    /**
     * One entry per group, added in group order, so a list position is also the index of the group
     * it shows.
     */
    public final ArrayList<AuthenticatorEntry> authenticatorItems = new ArrayList<>();

    /**
     * Set only once the window is attached, so onPause reports -2 only after the list was on
     * screen.
     */
    public boolean attached = false;

    @Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Logger2.log(Log.INFO, "SelectAuthenticatorActivity", "onAttachedToWindow");
		attached = true;
	}

	@Override
	public void onBackPressed() {
		Logger2.log(Log.VERBOSE, "SelectAuthenticatorActivity", "onBackPressed");
		finishWithResult(-1);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger2.log(Log.VERBOSE, "SelectAuthenticatorActivity", "onCreate");
        boolean showWhenLocked = getIntent().getBooleanExtra("KEY_SHOW_WHEN_LOCKED", false);
        if (showWhenLocked) {
            h.L(this);
        }

		setContentView(R.layout.nnl_mfac_uaf_select_authenticator);

		Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Missing extras fail here, before the state switch runs.
        if (extras == null)
            throw new IllegalStateException("Unexpected empty bundle.");

		// In the Completed state the method returns early, so no list or listeners are set up.
		switch (ActivityStarter.getState(intent)) {
			case New:
				ActivityStarter.start(this, intent);
				break;
			case Started:
                ActivityStarter.start(this, intent);
				break;
			case Completed:
				Logger2.log(Log.ERROR, "SelectAuthenticatorActivity", "Activity had been recreated in Completed state and will be finished.");
                finish();
				return;
		}

        // The cast goes through a raw ArrayList, so the starter must hold an ArrayList of lists of
        // AuthenticatorInfo.
        List<List<AuthenticatorInfo>> authenticatorGroups = (ArrayList<List<AuthenticatorInfo>>) (ArrayList) ActivityStarter.getAuthenticatorGroups(intent);
		for (List<AuthenticatorInfo> authGroup : authenticatorGroups) {
            StringBuilder headerSb = new StringBuilder();
            StringBuilder bodySb = new StringBuilder();
            for (AuthenticatorInfo auth : authGroup) {
                // A newline goes before every line except the first, so a group of two gives two
                // lines with no leading or trailing separator.
                if (headerSb.length() > 0) {
                    headerSb.append("\n");
                }
                Objects.requireNonNull(auth);
                headerSb.append((String) null);
                if (bodySb.length() > 0) {
                    bodySb.append("\n");
                }
                bodySb.append((String) null);
            }

            String header = headerSb.toString();
            String body = bodySb.toString();
            // Every group must have a first element. An empty group throws
            // IndexOutOfBoundsException here.
            Objects.requireNonNull(authGroup.get(0));
            authenticatorItems.add(new AuthenticatorEntry(header, body, null));
        }
		
		int layout = R.layout.nnl_mfac_uaf_authenticator_row;
        adapter = new AuthenticatorListAdapter(this, layout, authenticatorItems);

        Button cancelView = findViewById(R.id.cancel_button);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithResult(-1);
            }
        });

        ListView listView = findViewById(R.id.auth_list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the third row finishes with 2, the index of the third group.
                finishWithResult(position);
                adapter.notifyDataSetChanged();
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				Activity context = SelectAuthenticatorActivity.this;
				// The header goes in brackets on the first line, then the platform line separator,
				// then the body lines.
				String message = String.format("[%1$s]%n%2$s", authenticatorItems.get(position).header, authenticatorItems.get(position).body);
				Dialog dialog = new Dialog(context, R.style.NNLMessageDialogTheme);
                dialog.setContentView(R.layout.nnl_mfac_uaf_message_dialog);
                TextView textView = (TextView) dialog.findViewById(R.id.tvMsg);
                textView.setText(message);

                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                
                // Returning true consumes the long press, so the normal item click does not also
                // fire.
                return true;
			}
		});
    }

	@Override
	public void onPause() {
		Logger2.log(Log.INFO, "SelectAuthenticatorActivity", "onPause");
		super.onPause();
		// -2 tells a pause apart from the -1 cancel. Without the attached check, a pause before
		// the window appears would end the activity.
		if (attached) {
			finishWithResult(-2);
		}
    }

    /**
     * In Started it stores the result and finishes. In Completed it does nothing, so a second call
     * after finishing has no effect. In New it throws, because start has not run.
     */
    public final void finishWithResult(int result) {
        if (ActivityStarter.getState(getIntent()) == ActivityStarter.StarterState.Started) {
            ActivityStarter.setResult(getIntent(), result);
            finish();
        } else if (ActivityStarter.getState(getIntent()) == ActivityStarter.StarterState.New) {
            throw new IllegalStateException("Illegal AsctivityStarter state, should call AsctivityStarter.setActivity first");
        }
    }

    /**
     * Display texts for one list row, read by AuthenticatorListAdapter and by the long-press
     * dialog.
     */
    public static class AuthenticatorEntry {
        public final String header;
        public final String body;
        public final String footer;

        public AuthenticatorEntry(String header, String body, String footer) {
            this.header = header;
            this.body = body;
            this.footer = null;
        }
    }
}
