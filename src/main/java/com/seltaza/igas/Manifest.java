/*
 * Holds the name of a custom push-message permission as a constant.
 */
package com.seltaza.igas;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.qhrq.igas.permission.JPUSH_MESSAGE";
  }
}
