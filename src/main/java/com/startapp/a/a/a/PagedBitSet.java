/*
 * Holds bits in an array of long pages, sized once from a bit count. Every page has 4096 words
 * except a shorter last page. set maps a bit to a word index, then to a page and a slot within
 * that page. Readers get the pages and the word count through the getters.
 */
package com.startapp.a.a.a;

import java.io.Serializable;

// Bit set stored as pages of 4096 64-bit words.
public class PagedBitSet implements Serializable {
    public final int pageCount;
    public final long[][] pages;
    public int wordCount;

    public PagedBitSet(long nbits) {
        this.wordCount = wordsFor(nbits);
        // This is ceiling division; 5000 words give one full page plus one partial page, so two
        // pages.
        this.pageCount = this.wordCount / 4096 + (this.wordCount % 4096 == 0 ? 0 : 1);
        if (this.pageCount > 100) {
            throw new RuntimeException("HighPageCountException pageCount = " + this.pageCount);
        }
        this.pages = new long[this.pageCount][];
        for (int i = 0; i < this.wordCount / 4096; i++) {
            this.pages[i] = new long[4096];
        }
        int rem = this.wordCount % 4096;
        if (rem != 0) {
            this.pages[this.pages.length - 1] = new long[rem];
        }
    }

    // number of 64-bit words needed for the given number of bits
    private int wordsFor(long n) {
        // 65 bits give ((64 >>> 6) + 1) = 2 words, and 64 bits give 1 word.
        return (int) (((n - 1) >>> 6) + 1);
    }

    private int wordIndex(long bit) {
        int wordIndex = (int) (bit >> 6);
        if (wordIndex >= this.wordCount) {
            ensureCapacity(bit + 1);
            this.wordCount = wordIndex + 1;
        }
        return wordIndex;
    }

    private void ensureCapacity(long nbits) {
        ensureWordCount(wordsFor(nbits));
    }

    private void ensureWordCount(int words) {
        assert words <= this.wordCount : "Growing of paged bitset is not supported";
    }

    public long capacity() {
        return (long) this.wordCount << 6;
    }

    public void set(long bit) {
        int wordIndex = wordIndex(bit);
        long[] page = this.pages[wordIndex / 4096];
        int i = wordIndex % 4096;
        // Bit 70 lands in word 1, and (70 & 63) = 6 picks bit 6 within it.
        page[i] = page[i] | (1L << (bit & 63));
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public long[] getPage(int pageNumber) {
        return this.pages[pageNumber];
    }

    public int getWordCount() {
        return this.wordCount;
    }
}
