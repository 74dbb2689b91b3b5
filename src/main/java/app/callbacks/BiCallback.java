/*
 * Generic two-argument callback; ApiClient uses it to report sign-in results.
 */
package app.callbacks;

public interface BiCallback<T, U> {
    void callback(T first, U second);
}
