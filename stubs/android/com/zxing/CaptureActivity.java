// Stand-in for the QR scanner activity (its camera is replaced by a picture file named in the "image_path" extra).
package com.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.TextView;

import com.android.youmeihui.MainActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Decodes the QR code in the picture of "image_path". A code whose text is a shop id, or ends in
 * "company_id=N" (a shop's share link), opens MainActivity with that "company_id"; any other text
 * is shown on screen.
 */
public class CaptureActivity extends Activity {

	private static final Pattern SHOP = Pattern.compile("(?:^|company_id=)(\\d+)$");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String text = decode(getIntent().getStringExtra("image_path"));
		Matcher m = SHOP.matcher(text);
		if (m.find()) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("company_id", m.group(1));
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return;
		}
		TextView tv = new TextView(this);
		tv.setPadding(20, 20, 20, 20);
		tv.setText(text);
		setContentView(tv);
	}

	private String decode(String path) {
		if (path == null) {
			return "没有可扫描的图片";
		}
		try (InputStream in = new FileInputStream(path)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			int w = bitmap.getWidth(), h = bitmap.getHeight();
			int[] pixels = new int[w * h];
			bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(w, h, pixels)))).getText();
		} catch (Exception e) {
			return "未识别到二维码";
		}
	}
}
