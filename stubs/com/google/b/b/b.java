// Short name for ZXing's BitMatrix (com.google.zxing.common.BitMatrix), wrapping it: a(x, y) is
// get, b() getWidth, c() getHeight.
package com.google.b.b;

import com.google.zxing.common.BitMatrix;

public class b {
    private final BitMatrix matrix;

    public b(BitMatrix matrix) {
        this.matrix = matrix;
    }

    public boolean a(int x, int y) {
        return matrix.get(x, y);
    }

    public int b() {
        return matrix.getWidth();
    }

    public int c() {
        return matrix.getHeight();
    }
}
