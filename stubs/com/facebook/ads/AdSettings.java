// Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
// that the app calls.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
