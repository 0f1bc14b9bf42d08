package com.jalvetec.kastoriapaths.gpxmap.Cluster;

/**
 * What a waypoint marker carries in its snippet, as JSON: its description, its other info and its
 * picture ("assets://<path>").
 */
public class CustomMarker {
	private final String description;
	private final String info;
	private final String image;

	public CustomMarker(String description, String info, String image){
		this.description = description;
		this.info = info;
		this.image = image;
	}

	public String getDescription(){
		return description;
	}

	public String getInfo(){
		return info;
	}

	public String getImage(){
		return image;
	}
}
