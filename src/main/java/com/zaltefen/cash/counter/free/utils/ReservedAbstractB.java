/*
 * Declares an empty abstract class with no fields, constructors or methods.
 */
package com.zaltefen.cash.counter.free.utils;

public abstract class ReservedAbstractB {
}
