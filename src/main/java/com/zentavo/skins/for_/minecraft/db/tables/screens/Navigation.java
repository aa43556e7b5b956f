package com.zentavo.skins.for_.minecraft.db.tables.screens;

import com.j256.ormlite.field.DatabaseField;

/**
 * A navigation, which its NavigationItems point to.
 */
public class Navigation {
    /**
     * Only the generated id is mapped.
     */
    @DatabaseField(generatedId = true)
    private int id;

    public Navigation() {
    }
}
