package com.android.controls;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.cropimage.CropImageActivity;

import java.io.File;

/**
 * ActivityBase that takes a photo from the camera or the gallery and has it cropped. When the crop
 * comes back, str_path and bitmap hold the result and message 3 goes to mHandler.
 */
public abstract class ActivityBasePhoto extends ActivityBase {

	private static final int FLAG_CHOOSE_IMG = 1;
	private static final int FLAG_CHOOSE_PHONE = 2;
	private static final int FLAG_MODIFY_FINISH = 3;

	public static final File FILE_PIC_SCREENSHOT = new File(
			Environment.getExternalStorageDirectory(), "YouMeiHui/images/screenshots");

	/**
	 * Name of the file the camera writes, kept until its result arrives.
	 */
	private static String localTempImageFileName = "";

	/**
	 * The cropped picture and its file.
	 */
	protected Bitmap bitmap;

	public String str_path;

	public void gallery() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, FLAG_CHOOSE_IMG);
	}

	/**
	 * Does nothing when external storage is not mounted.
	 */
	public void camera() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			try {
				localTempImageFileName = System.currentTimeMillis() + ".png";
				if (!FILE_PIC_SCREENSHOT.exists()) {
					FILE_PIC_SCREENSHOT.mkdirs();
				}
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				File f = new File(FILE_PIC_SCREENSHOT, localTempImageFileName);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
				startActivityForResult(intent, FLAG_CHOOSE_PHONE);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case FLAG_CHOOSE_IMG:
			if (data != null && data.getData() != null) {
				Uri uri = data.getData();
				String path = uri.getPath();
				// A URI with an authority is resolved through MediaStore's DATA column.
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					Cursor cursor = getContentResolver().query(uri,
							new String[] { MediaStore.Images.Media.DATA }, null, null, null);
					if (cursor == null) {
						break;
					}
					if (cursor.moveToFirst()) {
						path = cursor.getString(0);
					}
					cursor.close();
				}
				crop(path);
			}
			break;
		case FLAG_CHOOSE_PHONE:
			crop(new File(FILE_PIC_SCREENSHOT, localTempImageFileName).getAbsolutePath());
			break;
		case FLAG_MODIFY_FINISH:
			if (data != null) {
				str_path = data.getStringExtra("path");
				bitmap = BitmapFactory.decodeFile(str_path);
				// mHandler is read now, so a handler a subclass set in onCreate gets it.
				mHandler.obtainMessage(3).sendToTarget();
			}
			break;
		}
	}

	private void crop(String path) {
		Intent intent = new Intent(this, CropImageActivity.class);
		intent.putExtra("path", path);
		startActivityForResult(intent, FLAG_MODIFY_FINISH);
	}
}
