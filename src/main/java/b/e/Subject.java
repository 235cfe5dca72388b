/*
 * Base type whose constructor only passes its argument to the superclass.
 */
package b.e;

/**
 * Receives T signals as an rx.Observer and acts as a source of R.
 */
public abstract class Subject<T, R> extends b.a_2<R> implements rx.Observer<T> {
    protected Subject(b.a_2.a_3<R> subscriber) {
        super(subscriber);
    }
}
