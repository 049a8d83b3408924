// Stand-in for lib_zxing's CodeUtils (cn.yipianfengye.android:zxing-library, not served by any
// registry): createImage draws a QR code of the text (byte mode, error correction level L, versions 1
// to 10, mask 0) into a bitmap of the given size; the logo argument is not drawn.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.StandardCharsets;

public class CodeUtils {

    // version -> {ecc codewords per block, blocks in group 1, data codewords g1, blocks g2, data g2}
    private static final int[][] BLOCKS_L = {
            null,
            {7, 1, 19, 0, 0}, {10, 1, 34, 0, 0}, {15, 1, 55, 0, 0}, {20, 1, 80, 0, 0}, {26, 1, 108, 0, 0},
            {18, 2, 68, 0, 0}, {20, 2, 78, 0, 0}, {24, 2, 97, 0, 0}, {30, 2, 116, 0, 0}, {18, 2, 68, 2, 69}};
    private static final int[][] ALIGN = {
            null, {}, {6, 18}, {6, 22}, {6, 26}, {6, 30}, {6, 34}, {6, 22, 38}, {6, 24, 42}, {6, 26, 46}, {6, 28, 50}};

    public static Bitmap createImage(String text, int width, int height, Bitmap logo) {
        if (text == null || width <= 0 || height <= 0) {
            return null;
        }
        boolean[][] m = encode(text.getBytes(StandardCharsets.UTF_8));
        if (m == null) {
            return null;
        }
        int n = m.length;
        int quiet = 4;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int r = y * (n + 2 * quiet) / height - quiet;
            for (int x = 0; x < width; x++) {
                int c = x * (n + 2 * quiet) / width - quiet;
                boolean dark = r >= 0 && r < n && c >= 0 && c < n && m[r][c];
                pixels[y * width + x] = dark ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** The QR modules of the data (true = dark), or null when it does not fit version 10. */
    static boolean[][] encode(byte[] data) {
        int version = 0;
        for (int v = 1; v <= 10; v++) {
            int[] b = BLOCKS_L[v];
            int capacityBits = (b[1] * b[2] + b[3] * b[4]) * 8;
            int needed = 4 + (v < 10 ? 8 : 16) + data.length * 8;
            if (needed <= capacityBits) {
                version = v;
                break;
            }
        }
        if (version == 0) {
            return null;
        }
        int[] b = BLOCKS_L[version];
        int dataCodewords = b[1] * b[2] + b[3] * b[4];
        // bit stream
        BitBuffer bb = new BitBuffer();
        bb.append(0b0100, 4);
        bb.append(data.length, version < 10 ? 8 : 16);
        for (byte d : data) {
            bb.append(d & 0xFF, 8);
        }
        int capacity = dataCodewords * 8;
        bb.append(0, Math.min(4, capacity - bb.length));
        bb.append(0, (8 - bb.length % 8) % 8);
        for (int pad = 0xEC; bb.length < capacity; pad ^= 0xEC ^ 0x11) {
            bb.append(pad, 8);
        }
        byte[] dataBytes = bb.toBytes();
        // blocks with error correction, interleaved
        int numBlocks = b[1] + b[3];
        byte[][] blockData = new byte[numBlocks][];
        byte[][] blockEcc = new byte[numBlocks][];
        int k = 0;
        for (int i = 0; i < numBlocks; i++) {
            int len = i < b[1] ? b[2] : b[4];
            blockData[i] = new byte[len];
            System.arraycopy(dataBytes, k, blockData[i], 0, len);
            k += len;
            blockEcc[i] = reedSolomon(blockData[i], b[0]);
        }
        int maxData = Math.max(b[2], b[4]);
        byte[] all = new byte[dataCodewords + numBlocks * b[0]];
        k = 0;
        for (int i = 0; i < maxData; i++) {
            for (int j = 0; j < numBlocks; j++) {
                if (i < blockData[j].length) {
                    all[k++] = blockData[j][i];
                }
            }
        }
        for (int i = 0; i < b[0]; i++) {
            for (int j = 0; j < numBlocks; j++) {
                all[k++] = blockEcc[j][i];
            }
        }
        int size = version * 4 + 17;
        boolean[][] modules = new boolean[size][size];
        boolean[][] isFunction = new boolean[size][size];
        drawFunctionPatterns(version, size, modules, isFunction);
        drawCodewords(all, size, modules, isFunction);
        // mask 0: (row + col) % 2 == 0
        for (int r = 0; r < size; r++) {
            for (int c = 0; c < size; c++) {
                if (!isFunction[r][c] && (r + c) % 2 == 0) {
                    modules[r][c] = !modules[r][c];
                }
            }
        }
        drawFormatBits(size, modules, 0);
        return modules;
    }

    private static void drawFunctionPatterns(int version, int size, boolean[][] m, boolean[][] f) {
        for (int i = 0; i < size; i++) {
            set(m, f, 6, i, i % 2 == 0);
            set(m, f, i, 6, i % 2 == 0);
        }
        finder(m, f, 3, 3, size);
        finder(m, f, 3, size - 4, size);
        finder(m, f, size - 4, 3, size);
        int[] pos = ALIGN[version];
        for (int i = 0; i < pos.length; i++) {
            for (int j = 0; j < pos.length; j++) {
                if ((i == 0 && j == 0) || (i == 0 && j == pos.length - 1) || (i == pos.length - 1 && j == 0)) {
                    continue;
                }
                for (int dy = -2; dy <= 2; dy++) {
                    for (int dx = -2; dx <= 2; dx++) {
                        set(m, f, pos[i] + dy, pos[j] + dx, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
                    }
                }
            }
        }
        drawFormatBits(size, m, 0);
        for (int i = 0; i < 9; i++) {
            f[8][i] = true;
            f[i][8] = true;
        }
        for (int i = 0; i < 8; i++) {
            f[8][size - 1 - i] = true;
            f[size - 1 - i][8] = true;
        }
        if (version >= 7) {
            int rem = version;
            for (int i = 0; i < 12; i++) {
                rem = (rem << 1) ^ ((rem >>> 11) * 0x1F25);
            }
            int bits = version << 12 | rem;
            for (int i = 0; i < 18; i++) {
                boolean bit = ((bits >>> i) & 1) != 0;
                int a = size - 11 + i % 3;
                int c = i / 3;
                set(m, f, a, c, bit);
                set(m, f, c, a, bit);
            }
        }
    }

    private static void finder(boolean[][] m, boolean[][] f, int cr, int cc, int size) {
        for (int dy = -4; dy <= 4; dy++) {
            for (int dx = -4; dx <= 4; dx++) {
                int r = cr + dy;
                int c = cc + dx;
                if (r >= 0 && r < size && c >= 0 && c < size) {
                    int dist = Math.max(Math.abs(dx), Math.abs(dy));
                    set(m, f, r, c, dist != 2 && dist != 4);
                }
            }
        }
    }

    private static void drawFormatBits(int size, boolean[][] m, int mask) {
        int data = (1 << 3) | mask; // error correction level L = 01
        int rem = data;
        for (int i = 0; i < 10; i++) {
            rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        }
        int bits = (data << 10 | rem) ^ 0x5412;
        for (int i = 0; i <= 5; i++) {
            m[i][8] = bit(bits, i);
        }
        m[7][8] = bit(bits, 6);
        m[8][8] = bit(bits, 7);
        m[8][7] = bit(bits, 8);
        for (int i = 9; i < 15; i++) {
            m[8][14 - i] = bit(bits, i);
        }
        for (int i = 0; i < 8; i++) {
            m[8][size - 1 - i] = bit(bits, i);
        }
        for (int i = 8; i < 15; i++) {
            m[size - 15 + i][8] = bit(bits, i);
        }
        m[size - 8][8] = true;
    }

    private static void drawCodewords(byte[] data, int size, boolean[][] m, boolean[][] f) {
        int i = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) {
                right = 5;
            }
            for (int vert = 0; vert < size; vert++) {
                for (int j = 0; j < 2; j++) {
                    int c = right - j;
                    boolean upward = ((right + 1) & 2) == 0;
                    int r = upward ? size - 1 - vert : vert;
                    if (!f[r][c] && i < data.length * 8) {
                        m[r][c] = bit(data[i >>> 3], 7 - (i & 7));
                        i++;
                    }
                }
            }
        }
    }

    private static byte[] reedSolomon(byte[] data, int degree) {
        byte[] gen = new byte[degree];
        gen[degree - 1] = 1;
        int root = 1;
        for (int i = 0; i < degree; i++) {
            for (int j = 0; j < degree; j++) {
                gen[j] = (byte) gfMul(gen[j] & 0xFF, root);
                if (j + 1 < degree) {
                    gen[j] ^= gen[j + 1];
                }
            }
            root = gfMul(root, 0x02);
        }
        byte[] result = new byte[degree];
        for (byte d : data) {
            int factor = (d ^ result[0]) & 0xFF;
            System.arraycopy(result, 1, result, 0, degree - 1);
            result[degree - 1] = 0;
            for (int i = 0; i < degree; i++) {
                result[i] ^= gfMul(gen[i] & 0xFF, factor);
            }
        }
        return result;
    }

    private static int gfMul(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z & 0xFF;
    }

    private static boolean bit(int x, int i) {
        return ((x >>> i) & 1) != 0;
    }

    private static void set(boolean[][] m, boolean[][] f, int r, int c, boolean dark) {
        m[r][c] = dark;
        f[r][c] = true;
    }

    private static final class BitBuffer {
        private final java.util.BitSet bits = new java.util.BitSet();
        int length;

        void append(int value, int len) {
            for (int i = len - 1; i >= 0; i--) {
                bits.set(length++, ((value >>> i) & 1) != 0);
            }
        }

        byte[] toBytes() {
            byte[] out = new byte[length / 8];
            for (int i = 0; i < length; i++) {
                if (bits.get(i)) {
                    out[i >>> 3] |= (byte) (0x80 >>> (i & 7));
                }
            }
            return out;
        }
    }
}
