/*
 * Drives the code-scanner screen under Robolectric through one scan flow. A click on the scan card
 * starts the capture screen for a result. A cancelled result leaves the text and the image empty.
 * An OK result carrying a link fills the text and draws a code image 400 pixels wide. The open and
 * share cards then act on that scanned link, so the steps must run in this order: open and share
 * can be checked only after a successful scan.
 */
package com.jalvetec.kastoriapaths.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.jalvetec.kastoriapaths.R;
import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CodeScannerActivityTest {
	@Test
	public void aScannedLinkShowsItsTextAndCodeThenOpensAndShares() {
		// setup() takes the activity through create, start and resume, so its views and click
		// listeners exist before the first click.
		CodeScannerActivity activity = Robolectric.buildActivity(CodeScannerActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CodeScannerActivity.class)).setup().get();
		TextView text = activity.findViewById(R.id.barcode_result_view);
		ImageView code = activity.findViewById(R.id.qrcode_result_view);

		activity.findViewById(R.id.card_scan_qrcode).performClick();
		// Robolectric records what startActivityForResult launched; that same intent is handed
		// back to receiveResult so the result is matched to this request.
		Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		// A cancelled scan carries no data and must leave both views untouched: empty text and no
		// drawable.
		shadowOf(activity).receiveResult(scan, Activity.RESULT_CANCELED, null);
		assertEquals("", text.getText().toString());
		assertNull(code.getDrawable());

		activity.findViewById(R.id.card_scan_qrcode).performClick();
		scan = shadowOf(activity).getNextStartedActivityForResult().intent;
		// RESULT and RESULT_FORMAT are the extras the capture screen returns: the scanned text and
		// a barcode format name.
		shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
				new Intent().putExtra(Intents.Scan.RESULT, "https://www.kastoria.example/").putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
		assertEquals("https://www.kastoria.example/", text.getText().toString());
		assertEquals(400, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());

		activity.findViewById(R.id.card_start_www).performClick();
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.parse("https://www.kastoria.example/"), open.getData());
		activity.findViewById(R.id.card_start_share).performClick();
		// The started intent holds the send intent under EXTRA_INTENT, as a chooser does, so the
		// shared text is read from that inner intent.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://www.kastoria.example/", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
