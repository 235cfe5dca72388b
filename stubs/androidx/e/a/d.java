// Stand-in for the AndroidX fragment library's Fragment (obfuscated name androidx.e.a.d): arguments,
// host access and the lifecycle calls its manager i makes, in order a(inflater..), a(view..), d, o.
package androidx.e.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class d {
    public Bundle q; // arguments
    public i B; // the manager it was added to

    // setArguments
    public void f(Bundle args) {
        q = args;
    }

    // getActivity
    public Activity i() {
        // Throws NullPointerException in this stub while B is unset (never added), where
        // Fragment's getActivity returns null.
        return B.activity;
    }

    // getContext
    public Context j() {
        return B.activity;
    }

    // getString
    public String a(int resId) {
        return j().getString(resId);
    }

    // onCreateView
    public View a(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return null;
    }

    // onViewCreated
    public void a(View view, Bundle state) {
    }

    // onActivityCreated
    public void d(Bundle state) {
    }

    // onResume
    public void o() {
    }
}
