package com.startapp.a.a.e;

import java.io.DataInput;
import java.io.IOException;

// Reads a bit set: its number of bits (a long), then its words.
public class b extends d {

    @Override
    public com.startapp.a.a.a.c a(DataInput dataInput) throws IOException {
        com.startapp.a.a.a.c bitSet = new com.startapp.a.a.a.c(dataInput.readLong());
        a(dataInput, bitSet, bitSet.b());
        return bitSet;
    }
}
