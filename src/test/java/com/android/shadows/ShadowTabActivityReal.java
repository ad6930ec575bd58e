package com.android.shadows;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

/** Lets the real TabActivity run. */
@Implements(TabActivity.class)
public class ShadowTabActivityReal extends ShadowActivityGroupReal {
}
