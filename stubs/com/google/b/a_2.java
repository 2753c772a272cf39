// Short name for ZXing's BarcodeFormat (com.google.zxing.BarcodeFormat), the format Card encodes.
package com.google.b;

public enum a_2 {
    CODE_128
}
