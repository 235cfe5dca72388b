/*
 * Plain mutable holder for one named size preset; the constructor sets the public fields without
 * validation.
 */
package com.DorlaVel.ShotOn.Camera.model;

/**
 * One size preset: textSize in sp for the text lines, logoSize in pixels for the logo.
 */
public final class SizeItem {
    public String name;
    public int textSize;
    public int logoSize;

    public SizeItem(String name, int textSize, int logoSize) {
        this.name = name;
        this.textSize = textSize;
        this.logoSize = logoSize;
    }
}
