/*
 * Abstract d1.d_2 subclass that keeps a p_2 block and, when its d method is called, runs the block
 * with the given scope and continuation.
 */
package coroutine;

import F0.q_2;

import I0.d_2;
import I0.g_2;

import J0.b_2;

import R0.p_2;

import b1.a_2;
import b1.r_2;

public abstract class SuspendBlock extends d1.d_2 {
    public final p_2 block;

    /**
     * Only the block is kept here; the context, size and config go to the superclass.
     */
    public SuspendBlock(p_2 block, g_2 coroutineContext, int size, a_2 blockConfig) {
        super(coroutineContext, size, blockConfig);
        this.block = block;
    }

    // Runs the block; passes the suspend marker through, otherwise yields the unit value
    public static Object runBlock(SuspendBlock suspendBlock, r_2 scope, d_2 continuation) {
        Object object = suspendBlock.block.invoke(scope, continuation);
        return object == b_2.c() ? object : q_2.a;
    }

    @Override
    public Object d(r_2 scope, d_2 continuation) {
        return runBlock(this, scope, continuation);
    }

    @Override
    public String toString() {
        // Puts the block before the superclass text, giving "block[<block>] -> " followed by
        // super.toString().
        return ("block[" + this.block) + "] -> " + super.toString();
    }
}
