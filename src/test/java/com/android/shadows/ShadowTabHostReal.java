package com.android.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets the real TabHost run, so that MainActivity's tabs start their activities. */
@Implements(TabHost.class)
public class ShadowTabHostReal extends ShadowViewGroup {
}
