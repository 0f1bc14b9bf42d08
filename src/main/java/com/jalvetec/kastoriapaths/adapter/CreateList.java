/*
 * Carries a picture's title and location between components as a Parcelable, written and read back
 * as two strings in the same order.
 */
package com.jalvetec.kastoriapaths.adapter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture for the full-screen viewer: its title and where it is (a URL, or "assets://<path>").
 */
public class CreateList implements Parcelable {
	private final String image_title;
	private final String image_url;

	public CreateList(String imageTitle, String imageUrl){
		image_title = imageTitle;
		image_url = imageUrl;
	}

	/**
	 * Reads the strings in the order writeToParcel wrote them; changing one order without the
	 * other would swap title and URL.
	 */
	protected CreateList(Parcel in){
		image_title = in.readString();
		image_url = in.readString();
	}

	public String getImage_title(){
		return image_title;
	}

	public String getImage_url(){
		return image_url;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags){
		dest.writeString(image_title);
		dest.writeString(image_url);
	}

	@Override
	public int describeContents(){
		return 0;
	}

	/**
	 * The Parcelable contract requires this static CREATOR to rebuild instances and arrays from a
	 * Parcel.
	 */
	public static final Creator<CreateList> CREATOR = new Creator<CreateList>(){
		@Override
		public CreateList createFromParcel(Parcel in){
			return new CreateList(in);
		}

		@Override
		public CreateList[] newArray(int size){
			return new CreateList[size];
		}
	};
}
