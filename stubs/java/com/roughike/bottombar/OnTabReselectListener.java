// Replacement for BottomBar (com.roughike:bottom-bar, not served here).
package com.roughike.bottombar;

public interface OnTabReselectListener {
    void onTabReSelected(int tabId);
}
