/*
 * Pairs a category name with an int picture value, read and written only through plain getters and
 * setters.
 */
package com.jalvotra.mp.data;

public class CategoriesInfo {

    private String name;
    private int picSrc;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPicSrc() {
        return this.picSrc;
    }

    public void setPicSrc(int picSrc) {
        this.picSrc = picSrc;
    }


}
