/*
 * Builds a SuspendFunction from a p_2 block by constructing an a_2 with fixed remaining arguments.
 */
package coroutine;

import R0.p_2;

import coroutine.a_2;

public abstract class BlockFactoryKt {
    public static final SuspendFunction createBlock(p_2 blockFunction) {
        return new a_2(blockFunction, null, 0, null, 14, null);
    }
}
