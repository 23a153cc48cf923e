package com.startapp.a.a.e;

import java.util.Base64;

// token text to bytes
public class TokenDecoder {

    public byte[] decode(String token) {
        return Base64.getDecoder().decode(token);
    }
}
