// Stand-in for the vendor EHEncrypt library: it decodes nothing and gives the text back as it came.
package com.eh.taltedex.encrypt;

public class EHEncryptUtils {

    public String decodeCipher(String content, String key, boolean flag) {
        return content;
    }
}
