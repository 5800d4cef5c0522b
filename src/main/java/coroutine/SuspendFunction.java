/*
 * Single-method interface for an operation invoked with an Emitter and a d_2 continuation,
 * returning an Object.
 */
package coroutine;

import I0.d_2;

public interface SuspendFunction {
    Object invoke(Emitter emitter, d_2 continuation);
}
