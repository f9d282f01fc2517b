/*
 * No-op CallbackInterface, so callers can override only start or end.
 */
package com.seltaza.igas.ui.base;

public class CallbackAdapter implements CallbackInterface {
    @Override
    public void start() {

    }

    @Override
    public void end() {

    }
}
