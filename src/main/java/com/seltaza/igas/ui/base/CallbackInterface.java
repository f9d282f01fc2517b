/*
 * Pair of hooks, start and end, with no arguments or results.
 */
package com.seltaza.igas.ui.base;

public interface CallbackInterface {
    public void start();
    public void end();
}
