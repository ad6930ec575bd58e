/*
 * Builds a centered dialog on a transparent style from a fixed layout that holds a title, a
 * message container and two buttons, each button in its own row layout. Both constructors hide the
 * title and both button rows, and the title and button setters reveal only the parts a caller
 * fills in, so unset parts never show. Button clicks go through an inner listener that runs the
 * caller's callback and then may dismiss the dialog. Callers add content by taking the message
 * container and adding views to it.
 */
package com.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.youmeihui.R;

import java.util.HashMap;

public class CustomDialog extends Dialog
{

	TextView mTitleView;
	LinearLayout mMessageView;
	Button mPositiveButton;// 确定
	Button mNegativeButton;// 取消
	private LinearLayout cacle_btn_layout;// 取消布局
	private LinearLayout sure_btn_layout;// 确定布局

	public CustomDialog(Context context)
	{
		super(context, R.style.transparent_dialog);

		setContentView(R.layout.dialog_message_layout);
		mTitleView = (TextView) findViewById(R.id.title);
		mMessageView = (LinearLayout) findViewById(R.id.message);
		cacle_btn_layout = (LinearLayout) findViewById(R.id.cacle_btn_layout);
		sure_btn_layout = (LinearLayout) findViewById(R.id.sure_btn_layout);
		mPositiveButton = (Button) findViewById(R.id.button1);
		mNegativeButton = (Button) findViewById(R.id.button2);

		// The optional parts start hidden, and setNegativeButton, setPositiveButton and setTitle
		// make them visible again, so a dialog built without any of them shows just the message
		// area.
		sure_btn_layout.setVisibility(View.GONE);
		cacle_btn_layout.setVisibility(View.GONE);
		mTitleView.setVisibility(View.GONE);
		Window window = getWindow(); // 得到对话框
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.CENTER; // 设置对话框居中显示
		window.setAttributes(lp);
	}

	public CustomDialog(Context context, boolean isLeft)
	{
		super(context, R.style.transparent_dialog);

		setContentView(R.layout.dialog_message_layout);
		mTitleView = (TextView) findViewById(R.id.title);
		mMessageView = (LinearLayout) findViewById(R.id.message);
		// Unlike the other constructor, this one pads the message container, leaving 150 pixels at
		// the bottom; the other views are set up the same way.
		mMessageView.setPadding(15, 15, 15, 150);
		cacle_btn_layout = (LinearLayout) findViewById(R.id.cacle_btn_layout);
		sure_btn_layout = (LinearLayout) findViewById(R.id.sure_btn_layout);
		mPositiveButton = (Button) findViewById(R.id.button1);
		mNegativeButton = (Button) findViewById(R.id.button2);

		sure_btn_layout.setVisibility(View.GONE);
		cacle_btn_layout.setVisibility(View.GONE);
		mTitleView.setVisibility(View.GONE);
		Window window = getWindow(); // 得到对话框
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.CENTER; // 设置对话框居中显示
		window.setAttributes(lp);
	}

	/**
	 * Both negative setters always dismiss after the callback, so a null listener makes the button
	 * a plain close button.
	 */
	public void setNegativeButton(int textId, View.OnClickListener listener)
	{
		mNegativeButton.setOnClickListener(new CancelListener(listener, true));
		mNegativeButton.setText(textId);
		cacle_btn_layout.setVisibility(View.VISIBLE);
	}

	public void setNegativeButton(CharSequence text, View.OnClickListener listener)
	{
		mNegativeButton.setOnClickListener(new CancelListener(listener, true));
		mNegativeButton.setText(text);
		cacle_btn_layout.setVisibility(View.VISIBLE);
	}

	/**
	 * This overload always dismisses on click; the CharSequence overload with false keeps the
	 * dialog open instead.
	 */
	public void setPositiveButton(int textId, View.OnClickListener listener)
	{
		mPositiveButton.setOnClickListener(new CancelListener(listener, true));
		mPositiveButton.setText(textId);
		sure_btn_layout.setVisibility(View.VISIBLE);
	}

	public void setPositiveButton(CharSequence text, View.OnClickListener listener, boolean IsClickMiss)
	{
		mPositiveButton.setOnClickListener(new CancelListener(listener, IsClickMiss));
		mPositiveButton.setText(text);
		sure_btn_layout.setVisibility(View.VISIBLE);
	}

	/**
	 * Wraps a caller's click listener: the wrapped listener runs first, then the dialog is
	 * dismissed if the flag is set. The no-argument constructor leaves the listener null and the
	 * flag false, so clicks handled by it do nothing.
	 */
	public class CancelListener implements View.OnClickListener
	{
		View.OnClickListener listener;
		boolean flag;

		public CancelListener()
		{
		}

		public CancelListener(View.OnClickListener listener, boolean IsClickMiss)
		{
			this.listener = listener;
			this.flag = IsClickMiss;
		}

		@Override
		public void onClick(View v)
		{
			if (listener != null) listener.onClick(v);
			if (flag) CustomDialog.this.dismiss();
		}

	}

	@Override
	public void setTitle(int titleId)
	{
		// Unlike the CharSequence overload, this one always shows the title row.
		mTitleView.setText(titleId);
		mTitleView.setVisibility(View.VISIBLE);
	}

	@Override
	public void setTitle(CharSequence title)
	{
		// A null or empty title keeps the title hidden and leaves any earlier text as it was; for
		// example, DialogUtils passes "" for a negative resource id, so no title row appears.
		if (!TextUtils.isEmpty(title))
		{
			mTitleView.setText(title);
			mTitleView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Callers add their content views to this container; DialogUtils inserts message text at index
	 * 0 to place it above a content view.
	 */
	public LinearLayout getMessageView()
	{
		return mMessageView;
	}

	onSureSingleChoiseListener listener;
	String items[];
	HashMap<String, Pair<String, Object>> map = new HashMap<String, Pair<String, Object>>();

	int checkedId;

	public interface onSureSingleChoiseListener
	{
		public void onClick(String key, Object value);
	}
}
