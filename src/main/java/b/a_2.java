package b;

/** A source of T signals, built around what it does on subscription. */
public abstract class a_2<T> {
    /** What a subscription runs. */
    public interface a_3<T> {
    }

    final a_3<T> a;

    protected a_2(a_3<T> onSubscribe) {
        this.a = onSubscribe;
    }
}
