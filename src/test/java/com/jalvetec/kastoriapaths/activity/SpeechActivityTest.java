/*
 * Tests the speech screen in both directions. The speak button reads the typed text aloud through
 * text-to-speech. The listen button turns a heard phrase into the text view's content. Microphone
 * permission and the recognizer are put in place before the activity is built, so they already
 * exist when setup runs the activity's create steps.
 */
package com.jalvetec.kastoriapaths.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.TestUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpeechActivityTest {
	@Test
	public void saysTypedTextAndWritesWhatItHears() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
		TestUtils.installSpeechRecognizer(app);
		SpeechActivity activity = Robolectric.buildActivity(SpeechActivity.class, new Intent(app, SpeechActivity.class)).setup().get();

		// With the text field still empty, pressing speak gives the input_something toast instead
		// of any speech.
		activity.findViewById(R.id.speak).performClick();
		assertEquals(activity.getString(R.string.input_something), ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.textToSpeech)).setText("  Welcome to Kastoria ");
		activity.findViewById(R.id.speak).performClick();
		// The typed text had two leading spaces and one trailing space, and the spoken text has
		// none, so the activity trims before it speaks.
		assertEquals("Welcome to Kastoria", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

		activity.findViewById(R.id.button).performClick();
		// The heard phrase must appear unchanged in the text view, with no trimming or other
		// change.
		TestUtils.hear("where is the lake");
		assertEquals("where is the lake", ((TextView) activity.findViewById(R.id.text)).getText().toString());
	}
}
