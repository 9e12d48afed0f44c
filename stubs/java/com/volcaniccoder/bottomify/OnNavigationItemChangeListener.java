// Stand-in for the listener of the Bottomify library (com.volcaniccoder:bottomify, not served by the registry).
package com.volcaniccoder.bottomify;

/**
 * Told when the user taps another item of a {@link BottomifyNavigationView}.
 */
public interface OnNavigationItemChangeListener {
    void onNavigationItemChanged(BottomifyNavigationView.NavigationItem navigationItem);
}
