package com.jalvetec.kastoriapaths;

import android.media.MediaPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's media player (robolectric.properties names it for the start and the tests):
 * Robolectric plays only what it is told of, so this fetches a player's address as a device would.
 * An MP4 video plays for its own duration; an address that can't be fetched, or holds no video,
 * fails with the IOException a device's player gives.
 */
@Implements(MediaPlayer.class)
public class ShadowServedMediaPlayer extends ShadowMediaPlayer {
	@Implementation
	@Override
	protected void setDataSource(String path) throws IOException {
		addMediaInfo(DataSource.toDataSource(path), new MediaInfo(durationOf(path), 0));
		super.setDataSource(path);
	}

	/** The milliseconds of the movie header box: after its version, flags and two dates, the time scale and the duration. */
	private static int durationOf(String address) throws IOException {
		byte[] video;
		try (InputStream in = new URL(address).openStream()) {
			video = in.readAllBytes();
		}
		for (int i = 0; i + 32 <= video.length; i++) {
			if (video[i] == 'm' && video[i + 1] == 'v' && video[i + 2] == 'h' && video[i + 3] == 'd') {
				ByteBuffer box = ByteBuffer.wrap(video, i + 4, video.length - i - 4);
				boolean longDates = box.get() == 1;
				box.position(box.position() + 3 + (longDates ? 16 : 8));
				long scale = box.getInt() & 0xffffffffL;
				long duration = longDates ? box.getLong() : box.getInt() & 0xffffffffL;
				return (int) (duration * 1000 / scale);
			}
		}
		throw new IOException("No video at " + address);
	}
}
