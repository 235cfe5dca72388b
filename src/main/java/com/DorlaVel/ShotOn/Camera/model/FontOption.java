/*
 * Holds a font's display name, asset path and a text size starting at 30.
 */
package com.DorlaVel.ShotOn.Camera.model;

public final class FontOption {
    public int textSize;
    public String name;
    public String path;

    public FontOption(String name, String path) {
        this.name = name;
        this.path = path;
        textSize = 30;
    }


}
