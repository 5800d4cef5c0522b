/*
 * Holds two named E_2 sentinel constants and a factory that builds MutableValueHolder objects.
 */
package coroutine;

import coroutine.n_2;

import d1.e_2;

import e1.E_2;

public abstract class SentinelKt {
    public static final E_2 NONE = new E_2("NONE");
    public static final E_2 PENDING = new E_2("PENDING");

    public static final MutableValueHolder createState(Object obj) {
        // A null initial value is swapped for e_2.a before n_2 is built, so the holder never
        // receives null.
        if (obj == null) {
            obj = e_2.a;
        }
        return new n_2(obj);
    }

    public static final E_2 getNone() {
        return NONE;
    }

    public static final E_2 getPending() {
        return PENDING;
    }
}
