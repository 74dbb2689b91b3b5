// The Binder protocol between the billing helper (f) and the store's billing service; each call starts with DESCRIPTOR.
package c.c.b.a;

import android.os.IBinder;

public interface Billing {
  String DESCRIPTOR = "c.c.b.a.Billing";
  /** In: the skus (string list). Reply: response code; if 0, the listed skus and their details (string lists). */
  int DETAILS = IBinder.FIRST_CALL_TRANSACTION;
  /** Reply: response code; if 0, the owned purchases' data (string list). */
  int PURCHASES = DETAILS + 1;
  /** In: sku, developer payload. Reply: response code; if 0, the purchase screen (PendingIntent). */
  int BUY = DETAILS + 2;
}
