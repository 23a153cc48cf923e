/*
 * Tests the paged bit set's sizing arithmetic and the reader that rebuilds one from a Base64
 * token. token writes a big-endian long holding the bit count, then each word as a long, and
 * Base64-encodes the bytes. Tests with well-formed tokens expect the words back in page order.
 * Tests with malformed ones expect null, and for the page cap, a message on System.err that
 * includes the token.
 */
package com.startapp.a.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.startapp.a.a.a.PagedBitSet;
import com.startapp.a.a.e.BitSetTokenReader;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Base64;

// Jobs 15 and 16: the paged bit set and the token reader.
public class TokenReaderTest {

    static String token(long nbits, long... words) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeLong(nbits);
        for (long word : words) {
            out.writeLong(word);
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    @Test
    public void bitSetSpreadsWordsOverPages() {
        PagedBitSet bits = new PagedBitSet(300000);
        // 300000 / 64 = 4687.5, rounded up to 4688 words; with 4096 words per page that makes 2
        // pages, the second holding 592, and a capacity of 4688 × 64 = 300032 bits.
        assertEquals(4688, bits.getWordCount());
        assertEquals(2, bits.getPageCount());
        assertEquals(300032, bits.capacity());
        assertEquals(4096, bits.getPage(0).length);
        assertEquals(592, bits.getPage(1).length);
        bits.set(300000L);
        bits.set(64L * 4095 + 1);
        // Bit 300000 falls in word 4687 at offset 32; that word is entry 591 of page 1.
        assertEquals(1L << 32, bits.getPage(1)[591]);
        assertEquals(2L, bits.getPage(0)[4095]);
    }

    @Test
    public void bitSetRefusesMoreThan100Pages() {
        // 64 × 4096 × 100 bits exactly fills 100 pages; one more bit needs a 101st.
        assertEquals(100, new PagedBitSet(64L * 4096 * 100).getPageCount());
        try {
            new PagedBitSet(64L * 4096 * 100 + 1);
            throw new AssertionError("101 pages were accepted");
        } catch (RuntimeException e) {
            assertEquals("HighPageCountException pageCount = 101", e.getMessage());
        }
    }

    @Test
    public void tokenGivesBackItsBitSet() throws IOException {
        // 130 bits need 3 words, matching the three longs given; -1L is a word with every bit set.
        PagedBitSet bits = new BitSetTokenReader().read(token(130, 5L, -1L, 3L));
        assertEquals(3, bits.getWordCount());
        assertArrayEquals(new long[] {5L, -1L, 3L}, bits.getPage(0));
    }

    @Test
    public void nullBadAndShortTokensGiveNull() throws IOException {
        BitSetTokenReader reader = new BitSetTokenReader();
        assertNull(reader.read((String) null));
        // The space and the '!' fall outside the Base64 alphabet, so decoding fails.
        assertNull(reader.read("not base64!"));
        // The header promises 3 words but only one follows.
        assertNull(reader.read(token(130, 5L)));
    }

    @Test
    public void pageCapFailureIsLoggedWithTheToken() throws IOException {
        // The token is just the header; its bit count alone trips the page cap.
        String token = token(64L * 4096 * 100 + 1);
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush makes sure every printed line reaches the buffer before it is inspected.
        System.setErr(new PrintStream(log, true));
        try {
            assertNull(new BitSetTokenReader().read(token));
        } finally {
            // Restored in finally so that later tests still print to the real stream even if the
            // assertion fails.
            System.setErr(err);
        }
        assertTrue(log.toString(), log.toString().contains(
                "HighPageCountException pageCount = 101, bad bloom token: " + token));
    }
}
