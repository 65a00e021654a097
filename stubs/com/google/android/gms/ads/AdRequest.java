/*
 * Stand-in for Google Mobile Ads' AdRequest (play-services-ads, which no registry here serves):
 * a request that carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }
    }
}
