/*
 * Abstract base for transfer callbacks; it implements no TransferCallback method itself.
 */
package app.callbacks;

public abstract class BaseCallback implements TransferCallback {
    public BaseCallback() {
    }
}
