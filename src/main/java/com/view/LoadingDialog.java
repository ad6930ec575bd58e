package com.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinner with a line of text; setMessage also changes the text of a dialog that is showing.
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
	}
}
