// Short name for ZXing's MultiFormatWriter (com.google.zxing.MultiFormatWriter), handing on to it:
// a(..) is encode.
package com.google.b;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

import java.util.EnumMap;
import java.util.Map;

public class e_2 {
    public com.google.b.b.b a(String contents, a_2 format, int width, int height, Map<c_2, ?> hints)
            throws i {
        Map<EncodeHintType, Object> zxingHints = null;
        if (hints != null) {
            zxingHints = new EnumMap<>(EncodeHintType.class);
            for (Map.Entry<c_2, ?> hint : hints.entrySet()) {
                zxingHints.put(EncodeHintType.valueOf(hint.getKey().name()), hint.getValue());
            }
        }
        try {
            return new com.google.b.b.b(new MultiFormatWriter().encode(contents,
                    BarcodeFormat.valueOf(format.name()), width, height, zxingHints));
        } catch (WriterException e) {
            throw new i(e);
        }
    }
}
