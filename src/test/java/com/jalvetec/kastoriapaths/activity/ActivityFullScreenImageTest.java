/*
 * Opens the full-screen image activity with an image list and a start position, then reads the
 * page counter and the title from the TextViews. It checks the counter as the pager moves, checks
 * that the close button finishes the activity, and checks the case where no list is passed.
 */
package com.jalvetec.kastoriapaths.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.adapter.CreateList;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityFullScreenImageTest {
	/**
	 * A null list leaves the images extra out of the intent entirely, unlike an empty list.
	 */
	private static ActivityFullScreenImage open(ArrayList<CreateList> images, int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityFullScreenImage.class);
		if (images != null) intent.putParcelableArrayListExtra(ActivityFullScreenImage.EXTRA_IMGS, images);
		intent.putExtra(ActivityFullScreenImage.EXTRA_POS, position);
		return Robolectric.buildActivity(ActivityFullScreenImage.class, intent).setup().get();
	}

	private static String text(ActivityFullScreenImage activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsThePageCounterAndTheFirstTitleAndCloses() {
		ArrayList<CreateList> images = new ArrayList<>();
		images.add(new CreateList("The lake", "assets://images/lake.png"));
		images.add(new CreateList("A church", "assets://images/church.png"));
		images.add(new CreateList("Online", "https://media.example/photo.png"));
		// Position 1 is the second image, and the counter shows position plus one over the size,
		// which here reads "2 of 3".
		ActivityFullScreenImage activity = open(images, 1);

		assertEquals("2 of 3", text(activity, R.id.text_page));
		// The title is the first image's, even though the pager opens on the second image.
		assertEquals("The lake", text(activity, R.id.text_title));
		ViewPager pager = activity.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		// Moving the pager to item 2 updates the counter to "3 of 3" at once.
		pager.setCurrentItem(2);
		assertEquals("3 of 3", text(activity, R.id.text_page));

		activity.findViewById(R.id.btnClose).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutImagesTheCounterShowsNone() {
		ActivityFullScreenImage activity = open(null, 0);
		// With no images the counter still shows position plus one over a size of zero, and the
		// title is empty.
		assertEquals("1 of 0", text(activity, R.id.text_page));
		assertEquals("", text(activity, R.id.text_title));
	}
}
