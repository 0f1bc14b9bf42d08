/*
 * Checks that scaleToFill keeps the aspect ratio and scales by the larger side ratio. For example,
 * 256×160 into 96×96 scales by 0.6, giving 153.6 (154) by 96, and 20×40 into 60×60 scales by 3,
 * giving 60×120.
 */
package com.jalvetec.kastoriapaths.graphics;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapScalerTest {
	@Test
	public void scalesToTheSmallestSizeThatFillsBothSides() {
		Bitmap wide = BitmapScaler.scaleToFill(Bitmap.createBitmap(256, 160, Bitmap.Config.ARGB_8888), 96, 96);
		assertEquals(154, wide.getWidth());
		assertEquals(96, wide.getHeight());

		Bitmap small = BitmapScaler.scaleToFill(Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888), 60, 60);
		assertEquals(60, small.getWidth());
		assertEquals(120, small.getHeight());
	}
}
