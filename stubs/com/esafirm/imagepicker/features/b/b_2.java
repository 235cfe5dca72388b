// Stand-in for the image picker library's camera-only builder (obfuscated name features.b.b_2).
package com.esafirm.imagepicker.features.b;

public class b_2 {
    public final a_2 a = new a_2();
}
