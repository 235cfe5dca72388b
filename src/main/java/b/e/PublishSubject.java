/*
 * A hot subject with per-subscriber backpressure. The processor forwards every signal to
 * PublishSubjectState, which holds an atomically replaced array of PublishSubjectProducer. Each
 * producer compares its requested total with the values it has emitted and passes values on to its
 * rx Subscriber. A value that arrives without credit removes that producer from the array by copy
 * and compareAndSet and fails it with MissingBackpressureException, while the others keep running.
 * onError and onCompleted swap the array to the TERMINATED sentinel, so each producer sees one
 * terminal signal and later values meet an empty array.
 */
package b.e;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Every signal is handed straight to the shared state, which is also this processor's source.
 */
public final class PublishSubject<T> extends Subject<T, T> {

    /**
     * The same object goes to the superclass constructor, so the source side and the receiving
     * side share one subscriber array.
     */
    final PublishSubjectState<T> state;

    public PublishSubject(PublishSubjectState<T> state) {
        super(state);
        this.state = state;
    }

    @Override
    public final void onNext(T t) {
        state.onNext(t);
    }

    @Override
    public final void onCompleted() {
        state.onCompleted();
    }

    @Override
    public final void onError(Throwable error) {
        state.onError(error);
    }


    /**
     * Holds the current subscriber array. The two empty arrays are sentinels told apart by
     * identity: EMPTY means no subscribers and TERMINATED means terminated.
     */
    public static final class PublishSubjectState<T> extends AtomicReference<PublishSubjectProducer<T>[]>
            implements b.a_2.a_3<T>, rx.Observer<T> {

        /**
         * Stays null if the state completes instead of failing.
         */
        Throwable error;

        /**
         * The element type is raw because a generic array cannot be created. Both sentinels are
         * static, so every state instance shares the same two arrays.
         */
        static final PublishSubjectProducer[] EMPTY = new PublishSubjectProducer[0];

        /**
         * Distinct from EMPTY even though both have length 0. Iterating it does nothing, so values
         * sent after a terminal signal reach no one.
         */
        static final PublishSubjectProducer[] TERMINATED = new PublishSubjectProducer[0];

        public PublishSubjectState() {
            // Starts on the no-subscriber sentinel, so readers never see null.
            lazySet(EMPTY);
        }

        @Override
        public final void onNext(T t) {
            // Iterates a snapshot, so subscribers added or removed meanwhile may or may not get
            // this value.
            PublishSubjectProducer<T>[] innerSubscribers = get();
            for (PublishSubjectProducer<T> s : innerSubscribers) {
                s.onNext(t);
            }
        }

        @Override
        public final void onError(Throwable error) {
            // Kept so the failure stays recorded once the array is swapped to the terminated
            // sentinel.
            this.error = error;
            // Created only when a subscriber throws; throwIfAny does nothing while it stays null.
            List<Throwable> errors = null;
            // getAndSet gives each current subscriber exactly one terminal signal. A subscriber
            // that throws does not stop the rest; its error is collected.
            for (PublishSubjectProducer<T> s : getAndSet(TERMINATED)) {
                try {
                    s.onError(error);
                } catch (Throwable e) {
                    if (errors == null) {
                        errors = new ArrayList<Throwable>(1);
                    }
                    errors.add(e);
                }
            }
            // Runs only after every subscriber has been signalled. A single collected exception is
            // rethrown as itself, and several come back together in one CompositeException.
            rx.exceptions.Exceptions.throwIfAny(errors);
        }

        @Override
        public final void onCompleted() {
            // Unlike onError, this loop collects nothing: an exception from one subscriber stops
            // the loop, and the later subscribers get no completion.
            for (PublishSubjectProducer<T> s : getAndSet(TERMINATED)) {
                s.onCompleted();
            }
        }
    }

    /**
     * The atomic value is the requested amount and produced counts emitted items. Long.MIN_VALUE marks
     * this subscriber as detached.
     */
    static final class PublishSubjectProducer<T> extends AtomicLong
            implements rx.Observer<T> {
        /**
         * Count of values handed to actual. It is a plain field, so calls into one producer's
         * onNext must not overlap.
         */
        long produced;

        /**
         * Downstream receiver of this producer's values and terminal signals.
         */
        Subscriber<? super T> actual;

        /**
         * State whose array this producer removes itself from when it runs out of requests.
         */
        PublishSubjectState<T> parent;

        @Override
        public final void onNext(T t) {
            // The requested total is never lowered by emitting, so a request of 3 allows exactly
            // the first 3 values.
            long r = get();
            // A detached producer drops further values without any signal.
            if (r != Long.MIN_VALUE) {
                long e = produced;
                // Emits only while emitted is below requested; requested 3 with emitted 3 leaves
                // no credit.
                if (r != e) {
                    produced = e + 1;
                    actual.onNext(t);
                } else {
                    // No outstanding requests: detach from the state and report the failure
                    if (getAndSet(Long.MIN_VALUE) != Long.MIN_VALUE) {
                        // Only the caller that first set Long.MIN_VALUE removes this subscriber;
                        // later values are skipped by the check above.
                        PublishSubjectState<T> parent = this.parent;
                        // On a lost compareAndSet race, the loop rereads the array and tries
                        // again.
                        for (; ; ) {
                            PublishSubjectProducer<T>[] array = parent.get();
                            // The array is terminated or already empty, so there is nothing to
                            // remove.
                            if (array == PublishSubjectState.TERMINATED || array == PublishSubjectState.EMPTY) {
                                break;
                            }

                            // Linear search by identity for this producer's slot.
                            int n = array.length;

                            int j = -1;

                            for (int i = 0; i < n; i++) {
                                if (array[i] == this) {
                                    j = i;
                                    break;
                                }
                            }

                            // Already removed by another path.
                            if (j < 0) {
                                break;
                            }

                            PublishSubjectProducer<T>[] next;

                            // The last subscriber leaves the shared empty sentinel, so identity
                            // checks against it keep working. For n=3, j=1, element 0 is kept and
                            // element 2 moves to index 1.
                            if (n == 1) {
                                next = PublishSubjectState.EMPTY;
                            } else {
                                next = new PublishSubjectProducer[n - 1];
                                System.arraycopy(array, 0, next, 0, j);
                                System.arraycopy(array, j + 1, next, j, n - j - 1);
                            }
                            // Fails if the array was replaced since it was read, which sends the
                            // loop round again.
                            if (parent.compareAndSet(array, next)) {
                                break;
                            }
                        }
                    }
                    // Sent only after the removal, so this subscriber receives no more values from
                    // the state.
                    actual.onError(new rx.exceptions.MissingBackpressureException("PublishSubject: could not emit value due to lack of requests"));
                }
            }
        }

        @Override
        public final void onError(Throwable error) {
            // A detached subscriber has already received its failure, so later terminal signals
            // are dropped.
            if (get() != Long.MIN_VALUE) {
                actual.onError(error);
            }
        }

        @Override
        public final void onCompleted() {
            if (get() != Long.MIN_VALUE) {
                actual.onCompleted();
            }
        }
    }
}
