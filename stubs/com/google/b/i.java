// Short name for ZXing's WriterException, wrapping the one the writer throws.
package com.google.b;

public class i extends Exception {
    public i(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
