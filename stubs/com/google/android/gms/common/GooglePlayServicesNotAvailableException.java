/*
 * Stand-in for Google Play services (a device service): thrown when the services are missing.
 */
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Google Play services are not available (code " + errorCode + ")");
    }
}
