/*
 * Stand-in for com.google.firebase.iid.InstanceIdResult (Firebase, a Google cloud service these
 * machines can't reach).
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
	String getId();

	String getToken();
}
