/*
 * Callback that reports a changed value either as an int or as a String.
 */
package renmeren.util;

public interface ValueCallback {
    void onValueChanged(int value);

    void onValueChanged(String value);
}
