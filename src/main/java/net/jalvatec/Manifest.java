/*
 * Holds the name of the app's C2D_MESSAGE permission as a constant.
 */
package net.jalvatec;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="net.jalvatec.permission.C2D_MESSAGE";
  }
}
