/*
 * Immutable pair of a title and its lines, set only by the constructor; the list is kept as
 * passed, not copied.
 */
package com.androidybp.basics.okhttp3.entity;

import java.util.List;

/** A titled list of texts. */
public class ResponceModle {
    private final String title;
    private final List<String> list;

    public ResponceModle(String title, List<String> list) {
        this.title = title;
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getList() {
        return list;
    }
}
