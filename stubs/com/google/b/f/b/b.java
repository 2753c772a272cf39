// Short name for ZXing's QR code ByteMatrix (com.google.zxing.qrcode.encoder.ByteMatrix), wrapping
// it: a() is getHeight, b() getWidth, c() getArray, the cells as [y][x].
package com.google.b.f.b;

import com.google.zxing.qrcode.encoder.ByteMatrix;

public final class b {
    private final ByteMatrix matrix;

    public b(int width, int height) {
        matrix = new ByteMatrix(width, height);
    }

    public int a() {
        return matrix.getHeight();
    }

    public int b() {
        return matrix.getWidth();
    }

    public byte[][] c() {
        return matrix.getArray();
    }
}
