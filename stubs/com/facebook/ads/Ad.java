// Stand-in for the Facebook Audience Network SDK: only the members that the app calls.
package com.facebook.ads;

public interface Ad {
}
