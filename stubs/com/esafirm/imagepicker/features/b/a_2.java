// Stand-in for the image picker library's camera-only config (obfuscated name features.b.a_2);
// its presence as an extra keyed by this class's simple name puts ImagePickerActivity in camera mode.
package com.esafirm.imagepicker.features.b;

import java.io.Serializable;

public class a_2 implements Serializable {
}
