package b;

/** A subscriber: the receiver a source hands its signals to. */
public interface c_2<T> extends b_2<T> {
}
