// Stand-in for AppCompat's AlertDialog (obfuscated name androidx.appcompat.app.b_2), built on the
// platform AlertDialog; b_2.a_2 is its Builder. A list is a ListView set as the content view.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A dialog built on the platform AlertDialog whose Builder collects settings into Params and
 * applies them in b(); an adapter list here is set as the dialog's content view, so it replaces
 * any view given through a(View), unlike AppCompat, which shows a custom view and a list in
 * separate panels.
 */
public class b_2 extends AlertDialog {
    private ListView list;

    b_2(Context context, int theme) {
        super(context, theme);
    }

    // The list made by a_2.a(ListAdapter, OnClickListener), or null.
    @Override
    public ListView getListView() {
        return list;
    }

    // AlertController.AlertParams: everything b() reads.
    public static class Params {
        CharSequence title, message, positive, negative;
        int icon;
        View view;
        ListAdapter adapter;
        OnClickListener positiveListener, negativeListener, itemListener;
        boolean cancelable = true;
        public CharSequence o; // neutral button text
        public OnClickListener q; // neutral button listener
    }

    public static class a_2 {
        public final Params a = new Params();
        private final Context context;
        private final int theme;

        public a_2(Context context) {
            this(context, 0);
        }

        public a_2(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public a_2 a(CharSequence title) { a.title = title; return this; }

        public a_2 b(CharSequence message) { a.message = message; return this; }

        public a_2 a(int iconId) { a.icon = iconId; return this; }

        public a_2 a(View view) { a.view = view; return this; }

        public a_2 a(CharSequence text, OnClickListener l) { a.positive = text; a.positiveListener = l; return this; }

        public a_2 b(CharSequence text, OnClickListener l) { a.negative = text; a.negativeListener = l; return this; }

        public a_2 a(ListAdapter adapter, OnClickListener l) { a.adapter = adapter; a.itemListener = l; return this; }

        // setCancelable(false)
        public a_2 a() { a.cancelable = false; return this; }

        // create
        public b_2 b() {
            b_2 d = new b_2(context, theme);
            if (a.title != null) d.setTitle(a.title);
            if (a.message != null) d.setMessage(a.message);
            if (a.icon != 0) d.setIcon(a.icon);
            if (a.view != null) d.setView(a.view);
            if (a.adapter != null) {
                d.list = new ListView(d.getContext());
                d.list.setAdapter(a.adapter);
                OnClickListener l = a.itemListener;
                d.list.setOnItemClickListener((parent, row, position, id) -> {
                    l.onClick(d, position);
                    d.dismiss();
                });
                d.setView(d.list);
            }
            if (a.positive != null) d.setButton(BUTTON_POSITIVE, a.positive, a.positiveListener);
            if (a.negative != null) d.setButton(BUTTON_NEGATIVE, a.negative, a.negativeListener);
            if (a.o != null) d.setButton(BUTTON_NEUTRAL, a.o, a.q);
            d.setCancelable(a.cancelable);
            return d;
        }
    }
}
