package com.startapp.a.a.a;

import java.io.Serializable;

import unnamed.StringBuilderUtil;

// Bit set stored as pages of 4096 64-bit words.
public class c implements Serializable {
    public final int f;
    public final long[][] d;
    public int e;

    public c(long nbits) {
        // Example: 300000 bits need 4688 words. That is 2 pages: one full page and a last page of
        // 592 words.
        this.e = d(nbits);
        this.f = this.e / 4096 + (this.e % 4096 == 0 ? 0 : 1);
        // The cap is 100 pages (409600 words). The message text is matched by the token reader to
        // log this case.
        if (this.f > 100) {
            throw new RuntimeException(StringBuilderUtil.newBuilder("HighPageCountException pageCount = ").append(this.f).toString());
        }
        this.d = new long[this.f][];
        for (int i = 0; i < this.e / 4096; i++) {
            this.d[i] = new long[4096];
        }
        int rem = this.e % 4096;
        if (rem != 0) {
            this.d[this.d.length - 1] = new long[rem];
        }
    }

    // number of 64-bit words needed for the given number of bits
    private int d(long n) {
        // nbits of 0 wraps to 0 words.
        return (int) (((n - 1) >>> 6) + 1);
    }

    private int b(long bit) {
        int wordIndex = (int) (bit >> 6);
        if (wordIndex >= this.e) {
            c(bit + 1);
            this.e = wordIndex + 1;
        }
        return wordIndex;
    }

    private void c(long nbits) {
        b(d(nbits));
    }

    private void b(int wordIndex) {
        assert wordIndex <= this.e : "Growing of paged bitset is not supported";
    }

    public long a() {
        // This is the capacity in bits, for example 4688 words give 300032 bits.
        return (long) this.e << 6;
    }

    public void a(long bit) {
        int wordIndex = b(bit);
        // Example: bit 300000 is word 4687, which is page 1, slot 591, bit 32.
        long[] page = this.d[wordIndex / 4096];
        int i = wordIndex % 4096;
        page[i] = page[i] | (1L << ((int) (bit & 63)));
    }

    public int c() {
        return this.f;
    }

    public long[] a(int pageNumber) {
        return this.d[pageNumber];
    }

    public int b() {
        return this.e;
    }
}
