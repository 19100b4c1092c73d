// Replacement for BottomBar (com.roughike:bottom-bar, not served here).
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
