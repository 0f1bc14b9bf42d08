/*
 * Stand-in for play-services-location's LocationServices, whose clients talk to Google Play
 * services, absent on these machines. Its SettingsClient answers the location settings check from
 * Android's LocationManager: satisfied when the GPS or network provider is on, otherwise a
 * ResolvableApiException (RESOLUTION_REQUIRED) whose resolution opens the location settings.
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LocationServices {
	public static SettingsClient getSettingsClient(Activity activity){
		return new LocationManagerSettingsClient(activity);
	}

	private static class LocationManagerSettingsClient implements SettingsClient {
		private final Context mContext;

		LocationManagerSettingsClient(Context context){
			mContext = context;
		}

		@Override
		public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request){
			LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
			boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			if(gps || network){
				LocationSettingsStates states = new LocationSettingsStates(gps, network, false, true, true, false);
				return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, states)));
			}
			PendingIntent settings = PendingIntent.getActivity(mContext, 0, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
			return Tasks.forException(new ResolvableApiException(new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off", settings)));
		}

		@Override
		public Task<Boolean> isGoogleLocationAccuracyEnabled(){
			return Tasks.forResult(false);
		}

		/** No Google API stands behind this client. */
		@Override
		public ApiKey<Api.ApiOptions.NoOptions> getApiKey(){
			return null;
		}
	}
}
