package com.jetbrains.ids;

import com.intellij.ide.d.P.uo;

import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class ComponentIds {

    public static UUID coreId;

    public static UUID mainId;

    public static UUID sourceId;

    public static UUID targetId;

    public static UUID groupId;

    public static UUID hostId;

    public static UUID ownerId;

    public static UUID jobId;

    public static UUID valueId;

    public static UUID pluginId;

    public static UUID productId;

    public static UUID dataId;

    public static UUID sessionId;

    public static UUID deviceId;

    private static String cachedValue;

    public static void setCachedValue(String stringKey) {
        cachedValue = stringKey;
    }

    public static String getCachedValue() {
        return cachedValue;
    }

    /**
     * Decrypts the identifier strings with a DES key derived at runtime and parses them into the UUID fields.
     * Each encoded chunk is a sequence of length-prefixed ciphertext blocks.
     */
    static {
        try {
            long keyLong = uo.a(2774279277748046276L, 1370371828579594417L, null).a(187530749592608L) ^ 0x4eb953be34c6L;
            if (getCachedValue() != null) {
                setCachedValue("");
            }
            Cipher deCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
            byte[] res = new byte[8];
            res[0] = (byte) (keyLong >>> 56);
            for (int i = 1; i < 8; ++i) {
                res[i] = (byte) ((keyLong << (i * 8)) >>> 56);
            }
            DESKeySpec dks = new DESKeySpec(res);
            SecretKey desKey = skf.generateSecret(dks);
            deCipher.init(Cipher.DECRYPT_MODE, desKey, new IvParameterSpec(new byte[8]));
            String[] strings = new String[14];
            int current = 0;
            {
                String resourcesEncoded = "";
                int total = resourcesEncoded.length();
                char count = 40;
                int next = -1;
                do {
                    ++next;
                    int nextEffective = next + (int) count;
                    strings[current++] = decodeModifiedUtf8(deCipher.doFinal(resourcesEncoded.substring(next, nextEffective).getBytes("ISO-8859-1"))).intern();
                    next = nextEffective;
                    if (next >= total) {
                        break;
                    }
                    count = resourcesEncoded.charAt(next);
                } while (true);
            }

            {
                String resourcesEncoded = "";
                int total = resourcesEncoded.length();
                char count = 40;
                int next = -1;
                do {
                    ++next;
                    int nextEffective = next + (int) count;
                    strings[current++] = decodeModifiedUtf8(deCipher.doFinal(resourcesEncoded.substring(next, nextEffective).getBytes("ISO-8859-1"))).intern();
                    next = nextEffective;
                    if (next >= total) {
                        break;
                    }
                    count = resourcesEncoded.charAt(next);
                } while (true);
            }
            coreId = UUID.fromString(strings[0]);
            mainId = UUID.fromString(strings[1]);
            sourceId = UUID.fromString(strings[2]);
            targetId = UUID.fromString(strings[3]);
            groupId = UUID.fromString(strings[4]);
            hostId = UUID.fromString(strings[5]);
            ownerId = UUID.fromString(strings[6]);
            jobId = UUID.fromString(strings[7]);
            valueId = UUID.fromString(strings[8]);
            pluginId = UUID.fromString(strings[9]);
            productId = UUID.fromString(strings[10]);
            dataId = UUID.fromString(strings[11]);
            sessionId = UUID.fromString(strings[12]);
            deviceId = UUID.fromString(strings[13]);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Decode a modified UTF-8 data buffer into a <code>String</code>.
     *
     * @param buf byte array with the data to decode.
     * @return a String as decoded from the given data buffer.
     */
    private static String decodeModifiedUtf8(byte[] buf) {
        char[] chars = new char[buf.length];
        int count = chars.length;
        int charsRead = 0;
        for (int i = 0; i < count; i++) {
            int currentByte = 0xFF & buf[i];
            if (currentByte < 0xC0) {
                // single-byte encoding
                chars[charsRead++] = (char) currentByte;
                continue;
            } else if (currentByte < 0xE0) {
                // two-byte encoding
                chars[charsRead++] = (char) (((currentByte & 0x1F) << 6) + (buf[++i] & 0x3F));
                continue;
            } else if (i < count - 2) {
                // three-byte encoding
                chars[charsRead++] = (char) (((currentByte & 0x0F) << 12) + ((buf[++i] & 0x3F) << 6) + (buf[++i] & 0x3F));
            }
        }
        return new String(chars, 0, charsRead);
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
