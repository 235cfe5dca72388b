// Stand-in for the AndroidX fragment library's FragmentPagerAdapter (obfuscated name androidx.e.a.m):
// pages as fragments added through its manager by the ViewPager.
package androidx.e.a;

public abstract class m {
    public final i manager;

    public m(i manager) {
        this.manager = manager;
    }

    // getItem
    public abstract d a(int position);

    // getPageTitle
    public abstract CharSequence b(int position);

    public abstract int getCount();
}
