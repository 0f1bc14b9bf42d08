/*
 * Sends one message through the openAI chat screen to a local OpenAiServer and checks that the
 * list shows the question and the answer as two rows. The token is stored before the activity is
 * built. The server stops in finally, so a failed assertion does not leave the port in use.
 */
package com.jalvetec.kastoriapaths.chatgpt;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.TestUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.OpenAiServer;

@RunWith(RobolectricTestRunner.class)
public class OpenAiTest {
	@Test
	public void showsTheQuestionAndTheModelsAnswerAsTwoRows() throws Exception {
		OpenAiServer server = new OpenAiServer(OpenAiServer.PORT).start();
		try {
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("chatgpt_accesstoken", "sk-test").commit();
			openAI activity = Robolectric.buildActivity(openAI.class, new Intent(RuntimeEnvironment.getApplication(), openAI.class)).setup().get();
			RecyclerView rows = activity.findViewById(R.id.recyclerView);

			((EditText) activity.findViewById(R.id.message_input)).setText("When was the church built?");
			activity.findViewById(R.id.message_send).performClick();

			// The wait needs both two items and a bound holder at position 1, since the count can
			// change before the answer's row is laid out.
			TestUtils.waitUntil("the answer", () -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null);
			TextView question = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_message_user);
			TextView answer = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_message_bot);
			assertEquals("When was the church built?", question.getText().toString());
			// The answer expected from the server is the question with its final "?" turned into
			// ".".
			assertEquals("When was the church built.", answer.getText().toString());
		} finally {
			server.stop();
		}
	}
}
