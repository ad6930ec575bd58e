/*
 * Robolectric shadow for Activity whose getParent falls back to the real activity's mParent field
 * when the shadow reports none.
 */
package com.android.shadows;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** An activity started by LocalActivityManager sees its real parent. */
@Implements(Activity.class)
public class ShadowActivityReal extends ShadowActivity {
	@RealObject
	private Activity self;

	@Implementation
	@Override
	public Activity getParent() {
		Activity parent = super.getParent();
		// The private framework field is read by reflection.
		return parent != null ? parent : (Activity) ReflectionHelpers.getField(self, "mParent");
	}
}
