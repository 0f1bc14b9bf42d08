/*
 * Stand-in for the smartlocation library's LocationGooglePlayServicesProvider, which needs Google
 * Play services' fused location, absent on these machines. It takes its fixes from Android's
 * LocationManager through the library's own LocationManagerProvider.
 */
package io.nlopez.smartlocation.location.providers;

import android.content.Context;
import android.location.Location;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.location.LocationProvider;
import io.nlopez.smartlocation.location.config.LocationParams;
import io.nlopez.smartlocation.utils.Logger;

public class LocationGooglePlayServicesProvider implements LocationProvider {
	private final LocationManagerProvider mProvider = new LocationManagerProvider();

	/** The settings check needs Play services; the app's own SettingsClient check stands for it. */
	public void setCheckLocationSettings(boolean checkLocationSettings){
	}

	@Override
	public void init(Context context, Logger logger){
		mProvider.init(context, logger);
	}

	@Override
	public void start(OnLocationUpdatedListener listener, LocationParams params, boolean singleUpdate){
		mProvider.start(listener, params, singleUpdate);
	}

	@Override
	public void stop(){
		mProvider.stop();
	}

	@Override
	public Location getLastLocation(){
		return mProvider.getLastLocation();
	}
}
