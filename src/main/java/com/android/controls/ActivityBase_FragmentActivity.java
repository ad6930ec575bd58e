/*
 * Same base as the plain activity variant, but on FragmentActivity so subclasses can host support
 * fragments. It hides the title bar, keeps a reusable loading dialog and one shared toast, and
 * offers launch helpers plus send for async POST requests. send checks connectivity, posts through
 * HttpUtil, stores the decoded reply in result and calls callBackListData on dateListener, which
 * onCreate sets to this activity. Failed or empty replies post message 5 to mHandler, and being
 * offline posts message 6, each with a long toast; as a plain Handler, mHandler acts on them only
 * if a subclass replaces it.
 */
package com.android.controls;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.android.httpservice.GetDateListener;
import com.android.httpservice.HttpUtil;
import com.android.httpservice.InterfaceAPI;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.util.UtilNet;
import com.view.LoadingDialog;

import org.apache.http.Header;

public abstract class ActivityBase_FragmentActivity extends FragmentActivity implements GetDateListener {

	/**
	 * Dialog
	 */
	private LoadingDialog mProgressDialog;

	/**
	 * Shared by every toast method so that a newer message replaces the visible one rather than
	 * waiting for it.
	 */
	private Toast mToast;

	/**
	 * Holds the decoded body of the last successful reply; it is assigned before callBackListData
	 * is called.
	 */
	protected String result = "";

	public InterfaceAPI networkInterfaceApi;

	public GetDateListener dateListener = null;

	public int date_Number = 1;

	/**
	 * Set in onStart and cleared in onFinish of each request from send.
	 */
	public boolean is_get_network = false;

	public Handler mHandler = new Handler();

	/**
	 * Created lazily and reused; while it is showing, only its text changes. Back can cancel it,
	 * but that does not stop the request.
	 */
	public void showDialog(String pText) {
		if (mProgressDialog == null) {
			mProgressDialog = new LoadingDialog(this);
			mProgressDialog.setCancelable(true);
		}
		mProgressDialog.setMessage(pText);
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	/**
	 * Safe to call before any dialog exists; it then does nothing.
	 */
	public void closeDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title bar can only be removed before a content view exists, so subclasses call
		// super.onCreate first.
		super.onCreate(savedInstanceState);

		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 初始化网络接口
		networkInterfaceApi = new InterfaceAPI();
		// This activity receives reply callbacks unless another listener is set later.
		setDateListener(this);

	}

	/**
	 * short message
	 * 
	 */
	public void showToastShort(String pMsg) {
		// Empty or null text is ignored.
		if (!TextUtils.isEmpty(pMsg)) {
			if (mToast == null) {
				mToast = Toast.makeText(this, pMsg, Toast.LENGTH_SHORT);
			} else {
				mToast.setText(pMsg);
				mToast.setDuration(Toast.LENGTH_SHORT);
			}
			mToast.show();
		}
	}

	/**
	 * short message
	 * 
	 */
	public void showToastShort(int pStringResId) {
		String _MsgString = null;
		try {
			// An unknown resource id leaves null here, and the String overload then shows nothing.
			_MsgString = getString(pStringResId);
		} catch (Resources.NotFoundException e) {
		}
		showToastShort(_MsgString);
	}

	/**
	 * long message
	 * 
	 */
	public void showToastLong(String pMsg) {
		if (!TextUtils.isEmpty(pMsg)) {
			if (mToast == null) {
				mToast = Toast.makeText(this, pMsg, Toast.LENGTH_LONG);
			} else {
				mToast.setText(pMsg);
				mToast.setDuration(Toast.LENGTH_LONG);
			}
			mToast.show();
		}
	}

	/**
	 * long message
	 * 
	 */
	public void showToastLong(int pStringResId) {
		String _MsgString = null;
		try {
			// Same fallback as the short form: no toast for an unknown id.
			_MsgString = getString(pStringResId);
		} catch (Resources.NotFoundException e) {
		}
		showToastLong(_MsgString);
	}

	/**
	 * jump in new activity
	 * 
	 * @param pClass
	 *            new activity
	 */
	protected void openActivity(Class<?> pClass) {
		openActivity(pClass, null);
	}

	/**
	 * jump in new activity
	 * 
	 * @param pClass
	 *            new activity
	 * @param pBundle
	 *            transfer date
	 */
	protected void openActivity(Class<?> pClass, Bundle pBundle) {
		Intent _Intent = new Intent(this, pClass);
		// Extras are attached only when a bundle is given.
		if (pBundle != null) {
			_Intent.putExtras(pBundle);
		}
		startActivity(_Intent);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * A loading dialog still showing goes with the activity, not after it.
	 */
	@Override
	protected void onDestroy() {
		closeDialog();
		super.onDestroy();
	}

	public void setDateListener(GetDateListener dateListener) {
		this.dateListener = dateListener;
	}

	public void send(String strURL, RequestParams pBodyParamMap,
			final boolean needShowDialog) {

		// Without a connection no request is sent; message 6 and a toast are all that happen.
		if (UtilNet.isConnection()) {

			// Shows the reply from the previous request, because result changes only on success.
			Log.i("MSG", result + "555------");
			try {
				HttpUtil.post(strURL, pBodyParamMap,
						new AsyncHttpResponseHandler() {

							@Override
							public void onStart() {
								super.onStart();
								is_get_network = true;
								// The dialog is closed in onFinish whether or not it was opened
								// here.
								if (needShowDialog) {
									showDialog("加载网络数据");
								}

							}

							@Override
							public void onFailure(int arg0, Header[] arg1,
									byte[] arg2, Throwable arg3) {
								mHandler.obtainMessage(5)
										.sendToTarget();
								showToastLong("获取网络数据异常请重试");

							}

							@Override
							public void onSuccess(int arg0, Header[] arg1,
									byte[] arg2) {
								// A null body becomes an empty string, which the check below
								// treats as failure just like the literal reply "false".
								result = ApplicationExtend.decodeUnicode(arg2 == null ? "" : new String(arg2));
								Log.i("MSG", result);

								if (result.equals("false")
										|| result.equals("")) {
									mHandler.obtainMessage(5)
											.sendToTarget();
								} else {
									// The callback target is whatever setDateListener last stored.
									dateListener.callBackListData();
								}

							}

							@Override
							public void onFinish() {
								super.onFinish();
								is_get_network = false;
								closeDialog();
							}

						});
			} catch (Exception e) {
				// Covers exceptions thrown by post before the request is under way; later errors
				// go to onFailure.
				mHandler.obtainMessage(5)
						.sendToTarget();
				showToastLong("获取网络数据异常请重试");
			}

		} else {
			mHandler.obtainMessage(6)
					.sendToTarget();
			showToastLong("请检测您的网络是否开启");
		}

	}
}
