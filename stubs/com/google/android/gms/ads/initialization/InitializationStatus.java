/*
 * Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads, which no registry here
 * serves): the status handed to the completion listener; the app reads nothing from it.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
