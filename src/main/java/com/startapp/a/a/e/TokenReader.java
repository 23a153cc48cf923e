/*
 * Turns a string token into a PagedBitSet. The decoder converts the token to bytes, toInput wraps
 * them as a DataInputStream, and a subclass's read(DataInput) parses the result, using readWords
 * to fill pages. Every failure path yields null instead of an exception.
 */
package com.startapp.a.a.e;

import com.startapp.a.a.a.PagedBitSet;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;

public abstract class TokenReader {
    public final TokenDecoder decoder = new TokenDecoder();

    /**
     * A null token, a null decode result or any exception returns null. Only exceptions whose
     * message mentions HighPageCountException are logged to stderr.
     */
    public PagedBitSet read(String token) {
        if (token == null) {
            return null;
        }
        try {
            byte[] bytes = this.decoder.decode(token);
            if (bytes == null) {
                return null;
            }
            return read(toInput(bytes));
        } catch (Exception e) {
            if (e.getMessage() != null && e.getMessage().contains("HighPageCountException")) {
                System.err.println("HighPageCountException (PLM-2573) " + e.getMessage() + ", bad bloom token: " + token);
            }
            return null;
        }
    }

    public abstract PagedBitSet read(DataInput dataInput) throws IOException;

    // reads up to longCount words into the pages of the bit set
    public void readWords(DataInput in, PagedBitSet bitSet, long longCount) throws IOException {
        long remaining = longCount;
        // Fills pages in index order with one big-endian long per slot until longCount words are
        // read. For example, two pages of 4 with longCount 6 fill page 0 and the first 2 slots of
        // page 1.
        for (int i = 0; i < bitSet.getPageCount(); i++) {
            long[] page = bitSet.getPage(i);
            int k = 0;
            while (k < page.length) {
                if (remaining <= 0) {
                    break;
                }
                page[k] = in.readLong();
                k++;
                remaining--;
            }
        }
    }

    public DataInput toInput(byte[] bytes) {
        return new DataInputStream(new ByteArrayInputStream(bytes));
    }
}
