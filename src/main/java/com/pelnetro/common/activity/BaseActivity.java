package com.pelnetro.common.activity;

/** Base of the app's own screens; its name keys the start page's router callback. */
public class BaseActivity extends CommonActivity {
}
