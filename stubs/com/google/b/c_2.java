// Short name for ZXing's EncodeHintType (com.google.zxing.EncodeHintType), the hint Card sets.
package com.google.b;

public enum c_2 {
    CHARACTER_SET
}
