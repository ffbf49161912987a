/*
 * Fills a decoder's mask, altMask and permutation tables with fixed patterns, encodes a UTF-8
 * string by running decode's steps backwards, and asserts decode returns the string.
 */
package ru.dalvibex.ref.enwoen.free;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class StringDecoderTest {

    @Test
    public void decodesTwoBlocksUnderAKey() {
        StringDecoder d = new StringDecoder();
        for (int k = 0; k < 1024; k++) {
            d.mask[k] = (byte)(k * 7 + 1);
            d.altMask[k] = (byte)(k * 13 + 5);
            // Since 7 is odd, k*7+3 mod 1024 hits each index once, so this is a true permutation.
            d.permutation[k] = (k * 7 + 3) % 1024;
        }
        StringBuilder s = new StringBuilder();
        // Each item is 16 UTF-8 bytes for k below 10 and 17 after, so 1350 bytes, giving m = 1398.
        for (int k = 0; k < 80; k++) s.append("Строка ").append(k).append("; ");
        byte[] text = s.toString().getBytes(StandardCharsets.UTF_8);

        //блоки по 1000 байт текста и 24 байта соли
        int m = text.length + (text.length + 999) / 1000 * 24;
        byte[] input = new byte[m];
        for (int i = 0; i < m; i++) input[i] = (byte)(i % 251 + 1);
        for (int c = 0; c * 1000 < text.length; c++)
            System.arraycopy(text, c * 1000, input, c * 1024, Math.min(1000, text.length - c * 1000));

        //шаги decode в обратном порядке
        for (int i = 0; i < m; i++) input[i] ^= d.mask[(i + 1) % 1024];
        for (int o = 0; o < m; o += 1024) {
            int n = Math.min(1024, m - o), j = 0;
            int[] p = new int[n];
            // For the short last block (n = 374) this keeps entries below n in table order, a
            // permutation of 0..373.
            for (int v : d.permutation) if (v < n) p[j++] = v;
            for (int i = 0; i < n; i++) {
                byte b = input[o + i];
                input[o + i] = input[o + p[i]];
                input[o + p[i]] = b;
            }
        }
        for (int i = 0; i < m; i++) input[i] ^= d.altMask[(i + 1) % 1024];

        assertEquals(s.toString(), d.decode(input));
    }
}
