// Stand-in for the image picker library's picked image (obfuscated name c.b_2).
package com.esafirm.imagepicker.c;

import java.io.Serializable;

public class b_2 implements Serializable {
    public String a; // file name
    public String b; // absolute path

    public b_2(String name, String path) {
        a = name;
        b = path;
    }
}
