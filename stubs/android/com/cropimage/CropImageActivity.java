// Stands for the image-crop module: crops the picture at the "path" extra without a UI and answers the new file's path.
package com.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;

import com.android.controls.ApplicationExtend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops to a centred square when ApplicationExtend.cut_photo is 0, else keeps the whole picture,
 * scales it so its longest side is at most MAX_SIDE px and writes it as a new JPEG in the cache
 * dir. Answers RESULT_OK with its "path", or RESULT_CANCELED when the picture can't be read or
 * written.
 */
public class CropImageActivity extends Activity {

	private static final int MAX_SIDE = 800;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String path = getIntent().getStringExtra("path");
		Bitmap bitmap = decode(path);
		if (bitmap == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}

		int x = 0, y = 0, w = bitmap.getWidth(), h = bitmap.getHeight();
		if (ApplicationExtend.cut_photo == 0) {
			int side = Math.min(w, h);
			x = (w - side) / 2;
			y = (h - side) / 2;
			w = side;
			h = side;
		}
		Matrix matrix = new Matrix();
		float scale = Math.min(1f, (float) MAX_SIDE / Math.max(w, h));
		matrix.postScale(scale, scale);
		Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, w, h, matrix, true);

		File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
		finish();
	}

	/**
	 * Decodes with the largest power-of-two sample size that keeps the longest side at or above
	 * MAX_SIDE; null when the file can't be decoded.
	 */
	private Bitmap decode(String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int longest = Math.max(options.outWidth, options.outHeight);
		options.inSampleSize = 1;
		while (longest / (options.inSampleSize * 2) >= MAX_SIDE) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
