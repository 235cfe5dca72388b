package b.e;

/**
 * Receives T signals as a b.b_2 and acts as a source of R.
 */
public abstract class c<T, R> extends b.a_2<R> implements b.b_2<T> {
    protected c(b.a_2.a_3<R> subscriber) {
        super(subscriber);
    }
}
