package coroutine;

/**
 * consume accepts an emitter and does nothing with it.
 */
public abstract class DiscardKt {
    public static final void consume(Emitter emitter) {
    }
}
