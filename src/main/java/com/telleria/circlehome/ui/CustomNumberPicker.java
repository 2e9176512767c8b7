/*
 * A NumberPicker that calls UiHelper.updateNpView after each of the five addView overloads, so
 * children added through any signature get the same adjustment. ViewGroup's overloads delegate to
 * one another, so one add can trigger updateNpView more than once, and that method must tolerate
 * repeated calls.
 */
package com.telleria.circlehome.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

public class CustomNumberPicker extends NumberPicker {

  /**
   * This is the only constructor, so the picker can be inflated from XML but cannot be built from
   * a Context alone.
   */
  public CustomNumberPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void addView(View child) {
    super.addView(child);
    UiHelper.updateNpView(this);
  }

  @Override
  public void addView(View child, int index) {
    super.addView(child, index);
    UiHelper.updateNpView(this);
  }

  @Override
  public void addView(View child, int width, int height) {
    super.addView(child, width, height);
    UiHelper.updateNpView(this);
  }

  @Override
  public void addView(View child, ViewGroup.LayoutParams params) {
    super.addView(child, params);
    UiHelper.updateNpView(this);
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    super.addView(child, index, params);
    UiHelper.updateNpView(this);
  }

}
