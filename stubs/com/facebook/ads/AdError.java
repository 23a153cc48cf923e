package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (not served here): why an ad failed. */
public class AdError {
}
