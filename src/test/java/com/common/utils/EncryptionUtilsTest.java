/*
 * Checks EncryptionUtils. DES and AES must round-trip text with the same password and turn a null
 * ciphertext into null. Each digest helper must return Base64 text for the input abc.
 */
package com.common.utils;

import static org.junit.Assert.*;

import org.junit.Test;

public class EncryptionUtilsTest {

    @Test
    public void desRoundTrip() throws Exception {
        // The plaintext mixes Chinese and ASCII, so the round trip also covers multibyte
        // characters.
        String secret = EncryptionUtils.encryptStringDES("见面 at noon", "pa55word!");
        assertNotEquals("见面 at noon", secret);
        assertEquals("见面 at noon", EncryptionUtils.decryptStringDES(secret, "pa55word!"));
        assertNull(EncryptionUtils.decryptStringDES(null, "pa55word!"));
    }

    @Test
    public void aesRoundTrip() throws Exception {
        String secret = EncryptionUtils.encryptStringAES("meet at noon", "pa55word");
        // Encrypting the same text twice with the same password must give identical output, so the
        // AES result depends only on the text and the password.
        assertEquals(secret, EncryptionUtils.encryptStringAES("meet at noon", "pa55word"));
        assertEquals("meet at noon", EncryptionUtils.decryptStringAES(secret, "pa55word"));
        assertNull(EncryptionUtils.decryptStringAES(null, "pa55word"));
    }

    @Test
    public void digestsAreBase64() throws Exception {
        // Each expected value is compared in full, and its length follows the digest size, from 24
        // characters for MD5 to 88 for SHA-512.
        assertEquals("kAFQmDzST7DWlj99KOF/cg==", EncryptionUtils.md5("abc"));
        assertEquals("qZk+NkcGgWq6PiVxeFDCbJzQ2J0=", EncryptionUtils.sha1("abc"));
        assertEquals("ungWv48Bz+pBQUDeXa4iI7ADYaOWF3qctBD/YfIAFa0=", EncryptionUtils.sha256("abc"));
        assertEquals("ywB1P0WjXou1oD1pmsZQBycsMqsO3tFjGotgWkP/W+2AhgcroefMI1i67KE0yCWn", EncryptionUtils.sha384("abc"));
        assertEquals("3a81oZNherrMQXNJriBBMRLm+k6JqX6iCp7u5ktV05ohkpkqJ0/BqDa6PCOj/uu9RU1EI2Q86A4qmslPpUyknw==",
                EncryptionUtils.sha512("abc"));
    }
}
