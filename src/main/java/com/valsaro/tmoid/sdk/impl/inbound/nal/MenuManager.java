/*
 * Inflates the helper library's options menu for a NalActivity and keeps that activity;
 * onOptionsItemSelected returns false for every item.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.valsaro.tmoid.helperlib.R;

public class MenuManager {

  NalActivity activity;

  public void onCreateOptionsMenu(NalActivity activity, Menu menu) {
    this.activity = activity;
    MenuInflater inflater = activity.getMenuInflater();
    inflater.inflate(R.menu.menu, menu);
  }

  public boolean onOptionsItemSelected(MenuItem item) {
    item.getItemId();
    return false;
  }
}
