/*
 * Produces a Bitmap from a text and the name of a zxing BarcodeFormat. MultiFormatWriter encodes
 * the text into a BitMatrix, and each module is copied into an ARGB pixel array that fills the
 * bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Turns a text into a square barcode image (black modules on white) of the given side in pixels,
 * with zxing core. Only the text type is handled: the text is encoded as given and the bundle,
 * which other types would read their fields from, is not needed.
 */
public class QRCodeEncoder {
    private final String contents;
    private final BarcodeFormat format;
    private final int dimension;

    public QRCodeEncoder(String data, Bundle bundle, String type, String format, int dimension) {
        this.contents = data;
        // valueOf needs the exact enum name, such as "QR_CODE". Any other string throws
        // IllegalArgumentException when the encoder is built.
        this.format = BarcodeFormat.valueOf(format);
        this.dimension = dimension;
    }

    public Bitmap encode() throws WriterException {
        // Stays null when every character fits in one byte, so zxing uses its default character
        // set.
        Map<EncodeHintType, Object> hints = null;
        // A text outside ISO-8859-1 (e.g. a non-Latin SSID) is encoded as UTF-8.
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
                hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
                break;
            }
        }
        // Width and height both come from dimension, but the matrix size is read back below rather
        // than assumed.
        BitMatrix matrix = new MultiFormatWriter().encode(contents, format, dimension, dimension, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row: with width 200, module (3, 2) lands at index
                // 2*200+3 = 403.
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        // ARGB_8888 keeps the full 32-bit colours written above.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
