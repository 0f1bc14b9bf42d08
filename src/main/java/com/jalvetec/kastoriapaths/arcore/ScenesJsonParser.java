package com.jalvetec.kastoriapaths.arcore;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the AR screens' scenes JSON: an array of scenes (see SceneJ).
 */
public class ScenesJsonParser {
	private static final String TAG = ScenesJsonParser.class.getSimpleName();

	/**
	 * The text at the URL, read as UTF-8.
	 */
	public static String loadStringFromStream(String url) throws IOException{
		try(InputStream in = new URL(url).openStream()){
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for(int length = in.read(buffer); length > 0; length = in.read(buffer)){
				out.write(buffer, 0, length);
			}
			return out.toString(StandardCharsets.UTF_8.name());
		}
	}

	/**
	 * The scenes of the JSON; none when it is not a scenes array.
	 */
	public static List<SceneJ> getScenesFromJsonString(String json){
		try{
			SceneJ[] scenes = new Gson().fromJson(json, SceneJ[].class);
			return scenes != null ? new ArrayList<>(Arrays.asList(scenes)) : new ArrayList<>();
		}catch(JsonParseException e){
			Log.e(TAG, "Not a scenes JSON: " + e.getMessage());
			return new ArrayList<>();
		}
	}
}
