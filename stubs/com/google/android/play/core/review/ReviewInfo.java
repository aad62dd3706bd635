// Stand-in for the Play in-app review's ReviewInfo: no store here, so it carries nothing.
package com.google.android.play.core.review;

public class ReviewInfo {
}
