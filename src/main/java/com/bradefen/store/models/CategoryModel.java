package com.bradefen.store.models;

/**
 * A side-menu entry: a title and the name of its drawable.
 */
public class CategoryModel {
    private String title;
    private String image;

    public CategoryModel(String title, String image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
