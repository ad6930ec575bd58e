/*
 * Static helpers that build CustomDialog instances, or plain ProgressDialog spinners, from a
 * title, a content view or message text, and button labels, then show them. Most builders go
 * through a few core methods. These fill the dialog, add the content to its message container and
 * set the buttons, then check the context. When the context is an Activity that is finishing, the
 * dialog is not shown and null is returned, so callers must handle a null result. The progress
 * helpers pair with dismissLoadingProgress, which accepts null.
 */
package com.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.controls.ApplicationExtend;

public class DialogUtils {
	public final static Dialog showDialog(View view, String title, Context context) {
		// Shows a single button labelled 确定 with no callback and no cancel button; clicking it
		// dismisses the dialog.
		return showDialog(title, view, false, "确定", null, context, true);
	}

	public final static Dialog showDialog(View view, int title, int message, Context context) {
		// An int title below zero becomes an empty title, which keeps the title row hidden; for
		// example, title -1 gives a dialog with only the message, the view and the 确定 button.
		Dialog dialog = showDialog(view, title, false, "确定", null, context);
		// The message shows above the view; a finishing activity gets no dialog.
		if (dialog != null) ((CustomDialog) dialog).getMessageView().addView(buildText(context.getString(message), context), 0);
		return dialog;
	}

	public final static Dialog showDialog(View view, String title, String btnText, Context context) {
		return showDialog(title, view, false, btnText, null, context, true);
	}

	public final static Dialog showDialog(String title, View view, String cancle_title, String approve_title, Context context, boolean isLeft) {
		// The cancel button appears only when cancle_title is non-empty; for example, "" or null
		// gives a dialog with just the approve button, which closes it.
		return LhtshowDialog(title, view, cancle_title, !TextUtils.isEmpty(cancle_title), approve_title, null, context, isLeft);
	}

	public final static Dialog LhtshowDialog(String title, View view, String cancle_title, boolean isCancleBtn, String approve_title,
			View.OnClickListener approve_callback, Context context, boolean isLeft) {
		// Uses the padded constructor, and both buttons dismiss after their callbacks.
		CustomDialog dialog = new CustomDialog(context, isLeft);
		dialog.setTitle(title);
		dialog.getMessageView().addView(view);
		if (isCancleBtn) dialog.setNegativeButton(cancle_title, null);
		dialog.setPositiveButton(approve_title, approve_callback, true);
		if (context instanceof Activity && ((Activity) context).isFinishing()) dialog = null;
		else dialog.show();
		return dialog;
	}

	public final static Dialog showLoadingDialog(String loading, String btn_concel_title, Context context) {
		// No buttons are added, so the returned dialog shows only the title text and the caller
		// has to dismiss it. It is shown without checking whether the activity is finishing.
		CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle(loading);
		dialog.show();
		return dialog;
	}

	public final static Dialog showDialog(View view, int title, boolean isCancleBtn, String approve_title,
			View.OnClickListener approve_callback, Context context) {
		// The title string is looked up through the application's resources, not through the
		// passed context.
		Resources rs = ApplicationExtend.getInstance().getResources();
		return showDialog(title < 0 ? "" : rs.getString(title), view, isCancleBtn, approve_title, approve_callback, context, true);
	}

	public final static Dialog showDialog(String title, View view, boolean isCancleBtn, String approve_title,
			View.OnClickListener approve_callback, Context context, boolean isClickMiss) {
		CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle(title);
		dialog.getMessageView().addView(view);
		if (isCancleBtn) dialog.setNegativeButton("取消", null);
		// With isClickMiss false, the approve button runs its callback but leaves the dialog open.
		dialog.setPositiveButton(approve_title, approve_callback, isClickMiss);
		if (context instanceof Activity && ((Activity) context).isFinishing()) dialog = null;
		else dialog.show();
		return dialog;
	}

	public final static Dialog showDialog(String title, View view, Context context) {
		// Content only: no buttons are set, so both button rows stay hidden.
		CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle(title);
		dialog.getMessageView().addView(view);
		if (context instanceof Activity && ((Activity) context).isFinishing()) dialog = null;
		else dialog.show();
		return dialog;
	}

	public final static Dialog ShowDialog(String title, String message, String cancel_title, View.OnClickListener cancel_callback,
			String approve_title, View.OnClickListener approve_callback, Context context, DialogInterface.OnKeyListener keyListener) {
		CustomDialog dialog;
		// A null context returns null before any dialog is built.
		if (context == null) dialog = null;
		else {
			dialog = new CustomDialog(context);
			dialog.setTitle(title);
			dialog.getMessageView().addView(buildText(message, context));
			// The cancel button is always shown here, even when cancel_title is empty.
			dialog.setNegativeButton(cancel_title, cancel_callback);
			dialog.setPositiveButton(approve_title, approve_callback, true);

			if (keyListener != null) dialog.setOnKeyListener(keyListener);
			// A finishing activity gets no dialog.
			if (context instanceof Activity && ((Activity) context).isFinishing()) dialog = null;
			else dialog.show();
		}
		return dialog;
	}

	public final static Dialog ShowDialog(String title, String message, String cancel_title, View.OnClickListener cancel_callback,
			String approve_title, View.OnClickListener approve_callback, Context context) {
		// Builds the same dialog without a key listener.
		return ShowDialog(title, message, cancel_title, cancel_callback, approve_title, approve_callback, context, null);
	}

	/**
	 * 创建居中显示的文本
	 */
	public static TextView buildText(String message, Context ctx) {
		TextView tv = new TextView(ctx);
		// The text fills the container's width and wraps its height, and is centered both ways.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		tv.setText(message);
		tv.setLayoutParams(lp);

		return tv;
	}

	/**
	 * 加载加载进度对话框
	 */
	public static ProgressDialog showLoadingProgress(Context ctx, int loading, boolean cancelable) {
		// A negative resource id returns null without creating a dialog; otherwise the id is
		// resolved through ctx.
		if (ctx == null || loading < 0) return null;

		return showLoadingProgress(ctx, ctx.getString(loading), cancelable);
	}

	/**
	 * 加载加载进度对话框
	 */
	public static ProgressDialog showLoadingProgress(Context ctx, String loading, boolean cancelable) {
		if (ctx == null || loading == null) return null;

		ProgressDialog dialog = new ProgressDialog(ctx);
		dialog.setMessage(loading);
		// The cancelable flag decides whether the back key can close the progress dialog.
		dialog.setCancelable(cancelable);

		dialog.show();
		return dialog;
	}

	/**
	 * 关闭加载进度对话框
	 */
	public static void dismissLoadingProgress(ProgressDialog dialog) {
		// Accepts null, so it can take the null returned when ctx or the message was missing.
		if (dialog != null) dialog.dismiss();
	}
}
