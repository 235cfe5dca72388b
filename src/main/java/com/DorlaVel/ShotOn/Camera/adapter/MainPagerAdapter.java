/*
 * Builds the four settings tabs: index 0 to 3 give the logo, device, shot-by and text-settings
 * fragments, and b(int) gives the matching titles. Each fragment receives a Bundle holding the
 * "isPreview" flag. The branches in a(int), the switch in b(int) and the count of 4 must stay in
 * step when a tab is added or moved.
 */
package com.DorlaVel.ShotOn.Camera.adapter;

import android.os.Bundle;

import androidx.e.a.d;
import androidx.e.a.i;
import androidx.e.a.m;

import com.DorlaVel.ShotOn.Camera.fragments.DeviceFragment;
import com.DorlaVel.ShotOn.Camera.fragments.LogoFragment;
import com.DorlaVel.ShotOn.Camera.fragments.ShotByFragment;
import com.DorlaVel.ShotOn.Camera.fragments.TextSettingsFragment;

public final class MainPagerAdapter extends m {

    /**
     * Nothing in this class changes this value, so every fragment gets isPreview false.
     */
    private boolean isPreview = false;

    public MainPagerAdapter(i supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override // androidx.e.a.m
    public final d a(int i) {

        d fragment = null;
        // An index outside 0 to 3 leaves fragment null, and the call below then throws a
        // NullPointerException.
        if (i == 0){
            fragment = new LogoFragment();
        }
        else if (i == 1){
            fragment = new DeviceFragment();
        }
        else if (i == 2){
            fragment = new ShotByFragment();
        }
        else if (i == 3){
            fragment = new TextSettingsFragment();
        }
        // The fragments can read this key to decide which host screen to redraw.
        Bundle args = new Bundle();
        args.putBoolean("isPreview",isPreview);
        fragment.f(args);
        return fragment;
    }

    @Override
    public final CharSequence b(int i) {
        switch (i) {
            case 0:
                return "Logo";
            case 1:
                return "Shot On";
            case 2:
                return "Shot By";
            case 3:
                return "Advance";
            default:
                // Titles exist only for indices 0 to 3, the same range that getCount allows.
                return null;
        }
    }

    @Override
    public final int getCount() {
        return 4;
    }
}
