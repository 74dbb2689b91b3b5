// Stand-in for the client library's status code names (obfuscated a.a.a.a.c_2).
package a.a.a.a;

public class c_2 {
  /** The name of a status or connection result code. */
  public static String b(int code) {
    switch (code) {
      case 0: return "SUCCESS";
      case 1: return "SERVICE_MISSING";
      case 2: return "SERVICE_VERSION_UPDATE_REQUIRED";
      case 4: return "SIGN_IN_REQUIRED";
      case 8: return "INTERNAL_ERROR";
      case 10: return "DEVELOPER_ERROR";
      // Codes without a case here, such as 7, get this text; the library names them.
      default: return "unknown status code: " + code;
    }
  }
}
