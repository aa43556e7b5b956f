/*
 * Callback for switching the shown fragment by tag, with a root flag, a query and a header.
 */
package com.zentavo.skins.for_.minecraft.interfaces;

public interface FragmentListener {

    void changeFragment(String fragmentTag, boolean rootScreen, String query, String header);

}
