/*
 * Runs the news screen against a local NewsServer whose URL reaches RestAdapter through a system
 * property. The property is set before each test and cleared after it. The tests check three
 * states: the list once news exists, the empty state when the server holds none, and the offline
 * state without a network.
 */
package com.jalvetec.kastoriapaths.news;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.TestUtils;
import com.jalvetec.kastoriapaths.news.connection.RestAdapter;

import org.alfonz.view.StatefulLayout;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityNewsInfoTest {
	private NewsServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 is passed, and the address is read back with getUrl, so no fixed port is needed.
		server = new NewsServer(0).start();
		// Set before open(), so the activity's requests go to this server.
		System.setProperty(RestAdapter.BASE_URL_PROPERTY, server.getUrl());
	}

	@After
	public void stopServer() {
		// Cleared before stopping, so no later test is pointed at a stopped server.
		System.clearProperty(RestAdapter.BASE_URL_PROPERTY);
		server.stop();
	}

	private ActivityNewsInfo open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityNewsInfo.class);
		return Robolectric.buildActivity(ActivityNewsInfo.class, intent).setup().get();
	}

	@Test
	public void listsTheNewsTheServerHolds() {
		server.addNews(1, "Lake festival", "Boats and music on the lake", "");
		server.addNews(2, "Museum night", "Open until midnight", "");
		ActivityNewsInfo activity = open();
		StatefulLayout states = activity.findViewById(R.id.news_stateful_layout);
		RecyclerView list = activity.findViewById(R.id.recyclerView);

		// The request runs asynchronously, so the test waits for the content state before counting
		// rows.
		TestUtils.waitUntil("the news", () -> states.getState() == StatefulLayout.STATE_CONTENT);
		assertEquals(2, list.getAdapter().getItemCount());
		// A count of two does not mean row 1 is bound yet, hence the second wait.
		TestUtils.waitUntil("the rows", () -> list.findViewHolderForAdapterPosition(1) != null);
		TextView title = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title);
		// Row 1 shows the second news added, so the server's order is kept.
		assertEquals("Museum night", title.getText().toString());
	}

	@Test
	public void showsEmptyWithoutNewsAndOfflineWithoutNetwork() {
		StatefulLayout states = open().findViewById(R.id.news_stateful_layout);
		// With no news on the server the layout ends in the empty state.
		TestUtils.waitUntil("the empty state", () -> states.getState() == StatefulLayout.STATE_EMPTY);

		TestUtils.goOffline(RuntimeEnvironment.getApplication());
		StatefulLayout offline = open().findViewById(R.id.news_stateful_layout);
		// Checked without waiting, so the offline state must already be set during setup.
		assertEquals(StatefulLayout.STATE_OFFLINE, offline.getState());
	}
}
