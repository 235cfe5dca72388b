/*
 * Wraps another subject so that onNext, onError and onCompleted reach it through an rx
 * SerializedObserver. That observer runs calls one at a time and drops signals that arrive after a
 * terminal one.
 */
package b.e;

/**
 * Signals go through the wrapper built around the processor, not to the processor directly.
 */
public final class SerializedSubject<T, R> extends Subject<T, R> {

    private final Subject<T, R> actual;
    private final rx.observers.SerializedObserver<T> observer;

    public SerializedSubject(final Subject<T, R> processor) {
        // Empty subscriber handed to the superclass.
        super(new b.a_2.a_3<R>() {
        });

        this.actual = processor;
        this.observer = new rx.observers.SerializedObserver<>(processor);
    }

    @Override
    public final void onNext(T t) {
        observer.onNext(t);
    }

    @Override
    public final void onError(Throwable error) {
        observer.onError(error);
    }

    @Override
    public final void onCompleted() {
        observer.onCompleted();
    }

}
