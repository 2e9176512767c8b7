package com.telleria.circlehome.ui;

public class BaseActivity extends LockableActivity {
}
