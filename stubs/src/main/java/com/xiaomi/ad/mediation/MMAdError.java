/*
 * Stand-in for the MiMo ad mediation SDK (an ad service that no registry serves): only the members
 * that the plug-in calls, with placeholder ads and no network. Named in README.md.
 */
package com.xiaomi.ad.mediation;

public class MMAdError {
	public final int errorCode;
	public final String errorMessage;
	public String externalErrorCode;

	public MMAdError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}
}
