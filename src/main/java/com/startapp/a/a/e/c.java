package com.startapp.a.a.e;

import java.util.Base64;

// token text to bytes
public class c {

    public byte[] a(String token) {
        return Base64.getDecoder().decode(token);
    }
}
