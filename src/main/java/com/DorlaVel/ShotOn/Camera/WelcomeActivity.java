/*
 * Shows the activity_welcome layout and does nothing else.
 */
package com.DorlaVel.ShotOn.Camera;

import android.os.Bundle;

import androidx.appcompat.app.c;

public class WelcomeActivity extends c {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);

    }
}
