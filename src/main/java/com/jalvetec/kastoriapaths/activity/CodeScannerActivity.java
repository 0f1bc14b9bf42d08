/*
 * Scanning is handed to the ZXing scanner activity through IntentIntegrator, and its answer
 * returns in onActivityResult, which passes the decoded text to show(). show() keeps the text in
 * mResult and renders it twice: as text, and as a QR code encoded afresh. The three action cards
 * read mResult when clicked, so until a scan succeeds the link card only toasts and the share and
 * map cards do nothing.
 */
package com.jalvetec.kastoriapaths.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.databinding.FragmentCodescannerBinding;
import com.jalvetec.kastoriapaths.fragment.CategoryListFragment;
import com.journeyapps.barcodescanner.BarcodeEncoder;

/**
 * Scans a QR code with the camera (ZXing) and shows its text and the code; the text can then be
 * opened when it is a link, shared, or looked up as a place on the map.
 */
public class CodeScannerActivity extends AppCompatActivity {
    /**
     * Width and height, in pixels, of the square QR bitmap encoded from the scanned text.
     */
    private static final int CODE_SIZE = 400;

    private FragmentCodescannerBinding mBinding;
    private String mResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = FragmentCodescannerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.cardScanQrcode.setOnClickListener(v -> new IntentIntegrator(this)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                .setPrompt(getString(R.string.scan_qrcode))
                .setOrientationLocked(false)
                .initiateScan());
        mBinding.cardStartWww.setOnClickListener(v -> {
            if (mResult != null && URLUtil.isNetworkUrl(mResult)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mResult)));
            } else {
                Toast.makeText(this, R.string.not_a_link, Toast.LENGTH_SHORT).show();
            }
        });
        mBinding.cardStartShare.setOnClickListener(v -> {
            if (mResult != null) {
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, mResult);
                startActivity(Intent.createChooser(send, getString(R.string.share_label)));
            }
        });
        // The scanned text is passed as both the screen title and the search query; because the
        // query is non-null, MapActivity runs a place search rather than a category read.
        mBinding.cardStartPoi.setOnClickListener(v -> {
            if (mResult != null) {
                startActivity(MapActivity.newIntentMap(this, CategoryListFragment.CATEGORY_ID_SEARCH, mResult, mResult));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that are not the scanner's, and those go on
        // to super; a cancelled scan yields a result with null contents and leaves the screen
        // unchanged.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (result.getContents() != null) {
            show(result.getContents());
        }
    }

    private void show(String text) {
        mResult = text;
        mBinding.barcodeResultView.setText(text);
        // The text is shown before encoding, so if encoding fails the text view has the new text
        // while the image view keeps the previous code.
        try {
            Bitmap code = new BarcodeEncoder().encodeBitmap(text, BarcodeFormat.QR_CODE, CODE_SIZE, CODE_SIZE);
            mBinding.qrcodeResultView.setImageBitmap(code);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
