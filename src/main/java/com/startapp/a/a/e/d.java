package com.startapp.a.a.e;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;

import unnamed.StringBuilderUtil;

public abstract class d {
    public final c a = new c();

    public com.startapp.a.a.a.c a(String token) {
        // A null token, null bytes and any failure all give null, so callers must handle null.
        if (token == null) {
            return null;
        }
        try {
            byte[] bytes = this.a.a(token);
            if (bytes == null) {
                return null;
            }
            return a(a(bytes));
        } catch (Exception e) {
            // Only the page-cap failure is logged, together with the token that caused it.
            if (e.getMessage() != null && e.getMessage().contains("HighPageCountException")) {
                System.err.println(StringBuilderUtil.newBuilder("HighPageCountException (PLM-2573) ").append(e.getMessage()).append(", bad bloom token: ").append(token).toString());
            }
            return null;
        }
    }

    public abstract com.startapp.a.a.a.c a(DataInput dataInput) throws IOException;

    // reads up to longCount words into the pages of the bit set
    public void a(DataInput in, com.startapp.a.a.a.c bitSet, long longCount) throws IOException {
        long remaining = longCount;
        for (int i = 0; i < bitSet.c(); i++) {
            long[] page = bitSet.a(i);
            int k = 0;
            // Filling stops after longCount words. Later slots stay zero, and words past the
            // capacity are not read.
            while (k < page.length) {
                long next = remaining - 1;
                if (remaining <= 0) {
                    break;
                }
                page[k] = in.readLong();
                k++;
                remaining = next;
            }
        }
    }

    public DataInput a(byte[] bytes) {
        // Each readLong consumes 8 big-endian bytes. A short array ends in EOFException.
        return new DataInputStream(new ByteArrayInputStream(bytes));
    }
}
