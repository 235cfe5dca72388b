/*
 * Holds a logo's display name and the drawable resource id shown for it.
 */
package com.DorlaVel.ShotOn.Camera.model;

public final class LogoOption {

    public Integer resId;
    public String name;

    public LogoOption(String name, Integer id) {
        this.resId = id;
        this.name = name;
    }
}
