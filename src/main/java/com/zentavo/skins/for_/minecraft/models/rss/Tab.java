/*
 * Plain holder pairing a name with a TypeTab value; both are set in the constructor and can be
 * replaced later through setters, with no checks on either.
 */
package com.zentavo.skins.for_.minecraft.models.rss;

import com.zentavo.skins.for_.minecraft.db.enumerations.TypeTab;

public class Tab {
    private String name;
    private TypeTab typeTab;

    public Tab(String name, TypeTab typeTab) {
        this.name = name;
        this.typeTab = typeTab;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TypeTab getTypeTab() {
        return typeTab;
    }

    public void setTypeTab(TypeTab typeTab) {
        this.typeTab = typeTab;
    }
}
