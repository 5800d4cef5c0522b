/*
 * Static entry points that only forward: wrapping a holder, turning a block into a
 * SuspendFunction, running an emitter through g_2.b, and discarding an emitter.
 */
package coroutine;

import I0.d_2;

import R0.p_2;

import b1.s_2;

import coroutine.g_2;
import coroutine.m_2;

public abstract class CoroutineUtilsKt {
    public static final m_2 wrap(MutableValueHolder mutableValueHolder) {
        return WrapperFactoryKt.wrap(mutableValueHolder);
    }

    public static final SuspendFunction toSuspendFunction(p_2 blockFunction) {
        return BlockFactoryKt.createBlock(blockFunction);
    }

    public static final Object runWith(Emitter emitter, s_2 channel, d_2 continuation) {
        return g_2.b(emitter, channel, continuation);
    }

    /**
     * Forwards to DiscardKt.consume, whose body is empty, so the emitter is left untouched.
     */
    public static final void discard(Emitter emitter) {
        DiscardKt.consume(emitter);
    }
}
