/*
 * Callback interface: emit takes a value and a d_2 continuation and returns an Object.
 */
package coroutine;

import I0.d_2;

public interface Emitter {
    Object emit(Object obj, d_2 continuation);
}
