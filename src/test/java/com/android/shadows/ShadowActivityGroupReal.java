package com.android.shadows;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

/** Lets the real ActivityGroup run. */
@Implements(ActivityGroup.class)
public class ShadowActivityGroupReal extends ShadowActivityReal {
}
