/*
 * Pairs a category name with a link. The no-argument constructor leaves both fields null until the
 * setters are called.
 */
package com.nornevik.model;

public class HAMoreCategory {
    private String categoryname;

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getCategorylink() {
        return categorylink;
    }

    public void setCategorylink(String categorylink) {
        this.categorylink = categorylink;
    }

    private String categorylink;

    public HAMoreCategory()
    {}

    public HAMoreCategory(String categoryname, String categorylink)
    {
        this.categoryname = categoryname;
        this.categorylink = categorylink;
    }
}
