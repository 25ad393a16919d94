/*
 * encrypt Base64-encodes the text and turns each pair of Base64 characters into a*100+b from their
 * 0-64 index values. It raises that number to a key exponent modulo a key modulus, stores the
 * result as two bytes and Base64-encodes again. decrypt undoes the outer Base64 and rebuilds each
 * 16-bit value. It then applies the decrypt exponent, splits by 100 back into two characters and
 * decodes the inner Base64.
 */
package me.garsavio.GarsavioDoctorClassic.navigation;

import org.apache.commons.codec.binary.Base64;

/**
 * Simple string obscurity based on a small modular exponentiation; not
 * suitable for real encryption.
 */
public final class StringCipher {

    private final static int[] encryptKeys = {0, 0};

    private final static int[] decryptKeys = {0, 0, 0};

    /**
     * Maps index to Base64 character: 0-25 give A-Z, 26-51 a-z, 52-61 0-9, 62 '+', 63 '/', and
     * anything else '='. For example 30 becomes 30+71 = 101, which is 'e'.
     */
    private static byte encodeSextet(int x) {

        if (x < 0) x += 256;

        // 65 - 90: A-Z
        if (x < 26) {
            x += 65;
            return (byte) x;
        }

        // 97 - 122: a-z
        if (x < 26 * 2) {
            x += 97 - 26;
            return (byte) x;
        }

        // 48 - 57: 0-9
        if (x < 26 * 2 + 10) {
            x += 48 - 26 * 2;
            return (byte) x;
        }

        if (x == 62) return 0x2b; // +
        if (x == 63) return 0x2f; // /
        return 0x3d; // =

    }

    /**
     * Inverse of encodeSextet; '=' and any byte outside the alphabet give 64.
     */
    private static int decodeSextet(byte b) {
        // 65 - 90: A-Z
        if (b >= 65 && b <= 90) return (b - 65);
        // 97 - 122: a-z
        if (b >= 97 && b <= 122) return (b + 26 - 97);
        // 48 - 57: 0-9
        if (b >= 48 && b <= 57) return (b + 26 * 2 - 48);
        if (b == 0x2b) return 62; // +
        if (b == 0x2f) return 63; // /
        return 64;
    }

    /**
     * Left-to-right square-and-multiply: the bits of exp are stored lowest first, then scanned
     * from the highest. modPow(3, 5, 7) walks bits 101: 1 then 3, then 2, then 4 and 12%7 = 5,
     * matching 243 mod 7. An exp of 0 returns 1. Products are int, so results are exact only for
     * mod up to 46341.
     */
    private static int modPow(int base, int exp, int mod) {
        int[] binary_exp = new int[32];
        int i = 0;
        while (exp > 0) {
            int bit = exp % 2;
            binary_exp[i] = bit;
            exp /= 2;
            ++i;
        }
        int accumulator = 1;
        for (int j = 0; j < i; ++j) {
            accumulator = accumulator * accumulator % mod;
            if (binary_exp[i-1-j] == 1)
                accumulator = accumulator * base % mod;
        }
        return accumulator;
    }

    public static String encrypt(String data) {
        Base64 base64 = new Base64();

        byte[] d = base64.encodeBase64(data.getBytes());
        // Padded Base64 output has a length that is a multiple of four, so every character gets a
        // partner.
        byte[] encrypted = new byte[(d.length/2) * 2];

        for (int i = 0; i < d.length / 2; ++i) {
            // For example "QQ" has values 16 and 16, giving 1616 before exponentiation.
            int c = modPow(decodeSextet(d[i*2]) * 100 + decodeSextet(d[i*2+1]),
                    encryptKeys[1], encryptKeys[0]);
            
            // Splits c into its high and low byte; values of 65536 or more lose their top bits.
            encrypted[i*2] = (byte) (c / 256);
            encrypted[i*2+1] = (byte) (c % 256);
        }

        base64 = new Base64();
        return new String(base64.encodeBase64(encrypted));
    }

    public static String decrypt(String encrypted) {

        // Writes the input to standard output before decoding.
        System.out.println(String.format("decrypting %s", encrypted));
        Base64 base64 = new Base64();

        byte[] dec = base64.decodeBase64(encrypted.getBytes());
        byte[] e = new byte[dec.length];

        for (int i = 0; i < dec.length/2; ++i) {
            // Turns signed bytes into 0-255 so that v*256+v2 rebuilds the 16-bit value written by
            // encrypt.
            int v = (dec[i*2] < 0) ? (dec[i*2] + 256) : dec[i*2];
            int v2 = (dec[i*2+1] < 0) ? (dec[i*2+1] + 256) : dec[i*2+1];

            int c = modPow(v * 256 + v2, decryptKeys[2], encryptKeys[0]);

            // Splitting by 100 mirrors the a*100+b packing in encrypt; 1616 gives 16 and 16, both
            // 'Q'.
            e[i*2] = encodeSextet(c / 100);
            e[i*2+1] = encodeSextet(c % 100);
        }

        base64 = new Base64();
        return new String(base64.decodeBase64(e));
    }
}
