/*
 * Extends SuspendFunction and redeclares the same invoke signature without changing it.
 */
package coroutine;

import I0.d_2;

public interface SuspendInvoker extends SuspendFunction {
    @Override
    Object invoke(Emitter emitter, d_2 continuation);
}
