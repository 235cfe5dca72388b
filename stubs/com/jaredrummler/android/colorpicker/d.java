// Stand-in for the colour picker library's listener (obfuscated name d): told the picked colour.
package com.jaredrummler.android.colorpicker;

public interface d {
    void c(int color);
}
