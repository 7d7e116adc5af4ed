/*
 * Static helpers: a deep copy of a list by writing it to bytes and reading it back, a lower-case
 * hex MD5 digest, and a mapping of null or "null" text to an empty string.
 */
package com.example.bluelive.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.util.List;

public class CommonUtils {

    /** Copies a list of Serializable items through object streams, so no item is shared. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(src);
            out.close();
            // Reading the bytes back builds new objects, and the list class itself must be
            // Serializable too, since the whole list is written.
            return (List<T>) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (Exception e) {
            throw new IllegalStateException("deepCopy needs Serializable items", e);
        }
    }

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // Masking gives 0..255, so each byte is exactly two hex digits, e.g. byte -1 becomes
            // 255 and then "ff"; 16 digest bytes give 32 characters.
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String setNullString(String text) {
        // Only exact null and the exact text "null" become ""; "NULL" or " null" are returned
        // unchanged.
        return text == null || "null".equals(text) ? "" : text;
    }
}
