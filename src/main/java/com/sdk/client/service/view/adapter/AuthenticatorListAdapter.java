package com.sdk.client.service.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorrotro.android.uaf.framework.service.SelectAuthenticatorActivity.AuthenticatorEntry;

import java.util.List;

/**
 * The rows of the authenticator chooser: one row layout per authenticator group, its header in
 * text1 and its body in text2 (where the row has them).
 */
public class AuthenticatorListAdapter extends ArrayAdapter<AuthenticatorEntry> {
    private final int rowLayout;

    public AuthenticatorListAdapter(Context context, int rowLayout, List<AuthenticatorEntry> entries) {
        super(context, rowLayout, entries);
        this.rowLayout = rowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        AuthenticatorEntry entry = getItem(position);
        if (entry != null) {
            TextView header = row.findViewById(android.R.id.text1);
            if (header != null) {
                header.setText(entry.header);
            }
            TextView body = row.findViewById(android.R.id.text2);
            if (body != null) {
                body.setText(entry.body);
            }
        }
        return row;
    }
}
