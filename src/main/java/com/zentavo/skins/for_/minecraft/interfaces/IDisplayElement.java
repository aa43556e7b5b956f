/*
 * A one-method callback, displayElement, that takes no arguments and returns nothing.
 */
package com.zentavo.skins.for_.minecraft.interfaces;

public interface IDisplayElement {

    void displayElement();
}
