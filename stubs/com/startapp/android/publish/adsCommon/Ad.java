package com.startapp.android.publish.adsCommon;

/** Stand-in for the StartApp SDK (not served here): any ad. */
public interface Ad {
}
