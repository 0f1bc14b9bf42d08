/*
 * Stand-in for ARCore's AugmentedImageDatabase (ARCore needs the device's AR service and camera,
 * absent here). Its serialized form is this stand-in's own plain text: one image a line, its name
 * and optionally its physical width in metres (default 0.3).
 */
package com.google.ar.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AugmentedImageDatabase {
	private static final float DEFAULT_WIDTH = 0.3f;

	final List<AugmentedImage> mImages = new ArrayList<>();

	public AugmentedImageDatabase(Session session){
	}

	public static AugmentedImageDatabase deserialize(Session session, InputStream inputStream) throws IOException{
		AugmentedImageDatabase database = new AugmentedImageDatabase(session);
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
		for(String line = reader.readLine(); line != null; line = reader.readLine()){
			String[] fields = line.trim().split("\\s+");
			if(fields[0].isEmpty()){
				continue;
			}
			float width = fields.length > 1 ? Float.parseFloat(fields[1]) : DEFAULT_WIDTH;
			database.mImages.add(new AugmentedImage(database.mImages.size(), fields[0], width));
		}
		return database;
	}
}
