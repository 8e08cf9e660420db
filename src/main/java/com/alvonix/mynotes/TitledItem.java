package com.alvonix.mynotes;

import d.a.a.b.Searchable;

/**
 * Pairs a title with an int id; getTitle overrides the method from Searchable.
 */
public class TitledItem implements Searchable {

    private String title;
    private int id;

    TitledItem(String title, int id) {
        this.title = title;
        this.id = id;
    }

    int getId() {
        return this.id;
    }

    @Override
    public String getTitle() {
        return this.title;
    }
}
