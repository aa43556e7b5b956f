/*
 * Callback for opening a screen named by a tag, marked as root or not.
 */
package com.zentavo.skins.for_.minecraft.interfaces;

public interface NavigationListener {
    void openScreen(String tag, boolean isRoot);
}
