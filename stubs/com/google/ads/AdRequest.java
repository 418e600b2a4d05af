// Stand-in for the ad library's AdRequest; the served one has no public constructor: an empty request.
package com.google.ads;

public class AdRequest {
}
