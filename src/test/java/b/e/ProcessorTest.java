/*
 * Tests PublishSubject's state and producers through a SerializedSubject. subjectWithRequests
 * builds one producer per request amount, wires each to a RecordingSubscriber and the shared
 * state, and installs them directly as the state's array. The tests then push signals and check
 * what each recorder received and which array the state holds. They cover detaching on missing
 * requests, single delivery of terminal signals, and the collection of exceptions thrown by
 * subscribers.
 */
package b.e;

import static org.junit.Assert.*;

import b.e.PublishSubject.PublishSubjectProducer;
import b.e.PublishSubject.PublishSubjectState;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import rx.Subscriber;
import rx.exceptions.CompositeException;
import rx.exceptions.MissingBackpressureException;

public class ProcessorTest {
    /**
     * Records every signal in order. onCompleted is logged as the string done, and onError
     * rethrows toThrow after recording when it is set.
     */
    static class RecordingSubscriber extends Subscriber<Object> {
        final List<Object> received = new ArrayList<>();
        RuntimeException toThrow;
        public void onNext(Object t) { received.add(t); }
        public void onError(Throwable e) { received.add(e); if (toThrow != null) throw toThrow; }
        public void onCompleted() { received.add("done"); }
    }

    PublishSubjectState<Object> state;
    RecordingSubscriber[] subscribers;
    PublishSubjectProducer<Object>[] producers;

    @SuppressWarnings("unchecked")
    SerializedSubject<Object, Object> subjectWithRequests(long... requests) {
        state = new PublishSubjectState<>();
        subscribers = new RecordingSubscriber[requests.length];
        producers = new PublishSubjectProducer[requests.length];
        for (int i = 0; i < requests.length; i++) {
            producers[i] = new PublishSubjectProducer<>();
            producers[i].parent = state;
            producers[i].actual = subscribers[i] = new RecordingSubscriber();
            // The atomic value is the total request, so 1 allows exactly one value before the
            // producer detaches.
            producers[i].set(requests[i]);
        }
        // Replaces the EMPTY sentinel set by the state's constructor with the producers in order.
        state.set(producers);
        return new SerializedSubject<>(new PublishSubject<>(state));
    }

    /**
     * Checks that the subscriber got exactly the given values, then one
     * MissingBackpressureException with the producer's message, and nothing after it.
     */
    static void assertDetachedAfter(RecordingSubscriber sub, Object... values) {
        assertEquals(values.length + 1, sub.received.size());
        assertEquals(Arrays.asList(values), sub.received.subList(0, values.length));
        Object e = sub.received.get(values.length);
        assertTrue(e instanceof MissingBackpressureException);
        assertEquals("PublishSubject: could not emit value due to lack of requests", ((Throwable) e).getMessage());
    }

    @Test
    public void valuesWithinRequestsThenValueBeyondDetachesOnlyThatSubscriber() {
        // With requests 1, 3 and 2, v2 detaches the first producer, v3 the third and v4 the
        // second, after which the state is back on EMPTY.
        SerializedSubject<Object, Object> subject = subjectWithRequests(1, 3, 2);
        subject.onNext("v1");
        for (RecordingSubscriber sub : subscribers) assertEquals(Arrays.asList("v1"), sub.received);
        subject.onNext("v2");
        assertDetachedAfter(subscribers[0], "v1");
        // Removal keeps the remaining producers in their original order.
        assertArrayEquals(new Object[]{producers[1], producers[2]}, state.get());
        subject.onNext("v3");
        assertDetachedAfter(subscribers[2], "v1", "v2");
        assertArrayEquals(new Object[]{producers[1]}, state.get());
        assertEquals(Arrays.asList("v1", "v2", "v3"), subscribers[1].received);
        subject.onNext("v4");
        assertDetachedAfter(subscribers[1], "v1", "v2", "v3");
        assertSame(PublishSubjectState.EMPTY, state.get());
        // With EMPTY installed, v5 reaches no one, so every record stays as it was.
        subject.onNext("v5");
        assertDetachedAfter(subscribers[0], "v1");
        assertDetachedAfter(subscribers[1], "v1", "v2", "v3");
        assertDetachedAfter(subscribers[2], "v1", "v2");
    }

    @Test
    public void errorOrCompletionReachesEachSubscriberOnce() {
        RuntimeException e = new RuntimeException("e");
        SerializedSubject<Object, Object> subject = subjectWithRequests(5, 5);
        // The second onCompleted, the onError and the onNext all have no effect, because the
        // serializing wrapper drops signals after a terminal one and the state now iterates the
        // empty TERMINATED array.
        subject.onCompleted();
        subject.onCompleted();
        subject.onError(e);
        subject.onNext("v");
        for (RecordingSubscriber sub : subscribers) assertEquals(Arrays.asList("done"), sub.received);
        assertSame(PublishSubjectState.TERMINATED, state.get());
        subject = subjectWithRequests(5, 5);
        subject.onNext("v");
        subject.onError(e);
        subject.onError(new RuntimeException());
        subject.onCompleted();
        subject.onNext("v");
        for (RecordingSubscriber sub : subscribers) assertEquals(Arrays.asList("v", e), sub.received);
        // error keeps the first failure, since the second onError never reaches the state.
        assertSame(e, state.error);
        assertSame(PublishSubjectState.TERMINATED, state.get());
    }

    @Test
    public void errorsThrownBySubscribersComeBackTogether() {
        RuntimeException e = new RuntimeException("e"), x1 = new RuntimeException("x1"), x2 = new IllegalStateException("x2");
        // When one subscriber throws, its exception comes back as itself, and the other
        // subscribers still receive the error.
        SerializedSubject<Object, Object> subject = subjectWithRequests(1, 1, 1);
        subscribers[0].toThrow = x1;
        try {
            subject.onError(e);
            fail();
        } catch (RuntimeException t) {
            assertSame(x1, t);
        }
        for (RecordingSubscriber sub : subscribers) assertEquals(Arrays.asList(e), sub.received);
        subject = subjectWithRequests(1, 1, 1);
        subscribers[0].toThrow = x1;
        // When two subscribers throw, both exceptions come back inside one CompositeException, in
        // subscriber order.
        subscribers[2].toThrow = x2;
        try {
            subject.onError(e);
            fail();
        } catch (CompositeException t) {
            assertEquals("2 exceptions occurred. ", t.getMessage());
            assertEquals(Arrays.asList(x1, x2), t.getExceptions());
        }
        for (RecordingSubscriber sub : subscribers) assertEquals(Arrays.asList(e), sub.received);
    }
}
