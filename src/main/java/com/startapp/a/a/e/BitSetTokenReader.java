package com.startapp.a.a.e;

import com.startapp.a.a.a.PagedBitSet;

import java.io.DataInput;
import java.io.IOException;

// Reads a bit set: its number of bits (a long), then its words.
public class BitSetTokenReader extends TokenReader {

    @Override
    public PagedBitSet read(DataInput dataInput) throws IOException {
        PagedBitSet bitSet = new PagedBitSet(dataInput.readLong());
        readWords(dataInput, bitSet, bitSet.getWordCount());
        return bitSet;
    }
}
