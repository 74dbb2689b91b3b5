// Stand-in for the FMOD audio library's Java side (org.fmod.FMOD): holds the context the native mixer uses.
package org.fmod;

import android.content.Context;

public class FMOD {
  public static Context gContext;
}
