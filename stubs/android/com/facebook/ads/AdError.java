// Stand-in for the Audience Network SDK, which is not served here: no network, a plain test ad at once.
package com.facebook.ads;

public final class AdError {
}
