// Stand-in for the ad library's AdRequest, which no registry serves: an empty request.
package com.google.ads;

public class AdRequest {
}
