// Stand-in for the image picker library's gallery config (own name): sent to ImagePickerActivity.
package com.esafirm.imagepicker.features;

import java.io.Serializable;

public class a_2 implements Serializable {
    public int i;      // theme res id (not applied)
    public int f;      // arrow colour (not applied)
    public boolean m;  // flag the caller sets; no effect here
    public int g = 1;  // mode: 2 = pick several
    public int h = 1;  // limit when picking several
}
