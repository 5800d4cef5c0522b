/*
 * Combines m_2, SuspendInvoker and Emitter with a setter that replaces the held value.
 */
package coroutine;

import coroutine.m_2;

public interface MutableValueHolder extends m_2, SuspendInvoker, Emitter {
    void setValue(Object obj);
}
