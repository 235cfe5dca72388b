/*
 * Holds a position's display name and the drawable resource id of its icon.
 */
package com.DorlaVel.ShotOn.Camera.model;

public final class PositionOption {
    public String name;
    public int resId;

    public PositionOption(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }
}
