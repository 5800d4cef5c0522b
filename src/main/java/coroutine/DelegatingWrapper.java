/*
 * Exposes an m_2 as a SuspendFunction, forwarding each invoke with the same emitter and
 * continuation to the delegate and returning its result unchanged.
 */
package coroutine;

import I0.d_2;

import Z0.h0_2;

import coroutine.m_2;

public final class DelegatingWrapper implements m_2, SuspendFunction {
    public final h0_2 owner;
    public final m_2 delegate;

    public DelegatingWrapper(m_2 delegate, h0_2 owner) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public Object invoke(Emitter emitter, d_2 continuation) {
        return this.delegate.invoke(emitter, continuation);
    }
}
