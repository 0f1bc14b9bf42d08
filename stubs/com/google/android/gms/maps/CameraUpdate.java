/* Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps runs in Play services, absent here). */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
	interface Move {
		CameraPosition apply(CameraPosition current);
	}

	final Move mMove;

	CameraUpdate(Move move){
		mMove = move;
	}
}
