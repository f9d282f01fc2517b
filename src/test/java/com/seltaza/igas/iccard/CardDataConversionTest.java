/*
 * Fixes the byte rules the card code relies on, using known inputs: hex to bytes and back, where
 * empty hex gives no bytes; little-endian lengths and ints; the XOR checksum; parsing that falls
 * back to 0 on bad or null text; and 3DES decrypting what it encrypted. It runs with the plain
 * Application, so the app's own startup code is not involved.
 */
package com.seltaza.igas.iccard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * The card flows turn reader replies and server keys into bytes and back: these are the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CardDataConversionTest {

    @Test
    public void hexAndBytesRoundTrip() {
        byte[] bytes = StringUtils.hexToBytes("00FF7A10");
        assertArrayEquals(new byte[]{0, (byte) 0xFF, 0x7A, 0x10}, bytes);
        assertEquals("00FF7A10", ByteUtil.bytesToHexString(bytes).toUpperCase());
        assertEquals(0, StringUtils.hexToBytes("").length);
    }

    @Test
    public void replyLengthIsLowByteFirst() {
        // "2234" is the bytes 0x22, 0x34, and taking the low byte first gives 0x3422.
        assertEquals(0x3422, StringUtils.getRespLenght("2234"));
        assertArrayEquals(new byte[]{0x78, 0x56, 0x34, 0x12}, StringUtils.intToBytes(0x12345678));
    }

    @Test
    public void checksumIsXorOfBytesPaddedToEvenHex() {
        // 0x0A XOR 0x05 XOR 0x00 gives 0x0F. In the next line, 0xF0 XOR 0x0F gives 0xFF.
        assertEquals("0F", StringUtils.calValidSum("0A05", "00"));
        assertEquals("FF", StringUtils.calValidSum("F0", "0F"));
    }

    @Test
    public void safeParsingFallsBackToZero() {
        assertEquals(255, StringUtils.safeValueOf("FF", 16));
        assertEquals(0, StringUtils.safeValueOf("x1"));
        assertEquals(0, StringUtils.safeValueOf(null));
    }

    @Test
    public void threeDesDecryptsWhatItEncrypts() {
        byte[] key = StringUtils.hexToBytes("0123456789ABCDEFFEDCBA98765432100123456789ABCDEF");
        byte[] plain = StringUtils.hexToBytes("1122334455667788");
        byte[] sealed = ThreeDesUtil.encryptMode(plain, key);
        assertArrayEquals(plain, ThreeDesUtil.decryptMode(sealed, key));
    }
}
