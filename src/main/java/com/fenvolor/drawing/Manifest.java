/*
 * Declares a permission-name string constant inside a nested permission class.
 */
package com.fenvolor.drawing;

public final class Manifest {

  public static final class permission {

    public static final String C2D_MESSAGE = "free.drawing.tuts.objects.i.permission.C2D_MESSAGE";
  }
}
