// Stand-in for RxJava 1's Observable and its OnSubscribe (their names here are the given code's):
// the given code builds its subjects on this source, whose subscribe hook has no member.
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
