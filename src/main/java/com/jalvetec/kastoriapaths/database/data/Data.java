package com.jalvetec.kastoriapaths.database.data;

/**
 * The result of a database query.
 */
public class Data<T> {
	private final T mDataObject;

	public Data(T dataObject){
		mDataObject = dataObject;
	}

	public T getDataObject(){
		return mDataObject;
	}
}
