/*
 * Lists the eight kinds of tab this code distinguishes, from LIST to MAIL.
 */
package com.zentavo.skins.for_.minecraft.db.enumerations;

public enum TypeTab {
    LIST,
    CONTACTS,
    SINGLEPAGE,
    RSS,
    AUDIO,
    VIDEO,
    IMAGE,
    MAIL
}
