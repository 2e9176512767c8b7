package com.telleria.circlehome.hw.ui;

import com.telleria.circlehome.ui.BaseToolbarActivity;

/** Base of the router setup screens. */
public abstract class BaseHwActivity extends BaseToolbarActivity {
}
