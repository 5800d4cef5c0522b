/*
 * Wraps a MutableValueHolder in a DelegatingWrapper with a null owner and returns it as an m_2.
 */
package coroutine;

import coroutine.m_2;

public abstract class WrapperFactoryKt {
    public static final m_2 wrap(MutableValueHolder mutableValueHolder) {
        return new DelegatingWrapper(mutableValueHolder, null);
    }
}
