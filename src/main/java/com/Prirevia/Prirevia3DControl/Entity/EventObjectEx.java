/*
 * Single-method callback that receives one untyped argument through Run.
 */
package com.Prirevia.Prirevia3DControl.Entity;

public interface EventObjectEx {
	public abstract void Run(Object o);
}
