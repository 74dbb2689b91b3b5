// Stand-in for the client library's OAuth scope.
package com.google.android.gms.common.api;

public final class Scope {
  public final String a; // the scope URI

  /**
   * A null or empty uri is accepted here, unlike the library's Scope, which throws.
   */
  public Scope(String uri) {
    a = uri;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof Scope && a.equals(((Scope) other).a);
  }

  @Override
  public int hashCode() {
    return a.hashCode();
  }

  @Override
  public String toString() {
    return a;
  }
}
