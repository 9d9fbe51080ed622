/*
 * Compresses a byte array with a default-level Deflater (zlib format) into a new array and records
 * the compressed size in the static compressedBytes. Null or empty input returns null. Any failure
 * is rethrown unchanged through sneakyThrow, even if it is a checked exception.
 */
package com.syvovel.util;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * 数据压缩器
 */
public class ZipCompressor {
    
    /**
     * 已压缩的字节数
     */
    public static int compressedBytes = 0;
    
    public static byte[] compress(byte[] data) {
        try {
            byte[] output = null;
            if (data != null && data.length > 0) {
                Deflater compresser = new Deflater();
                compresser.setInput(data);
                compresser.finish();
                byte[] buffer = new byte[8192];
                // Reset on each non-empty call, so it reflects only the latest compression; a null
                // or empty call leaves it unchanged.
                compressedBytes = 0;
                ByteArrayOutputStream bos = null;
                try {
                    bos = new ByteArrayOutputStream();
                    while (!compresser.finished()) {
                        int currCompressedBytes = compresser.deflate(buffer);
                        compressedBytes += currCompressedBytes;
                        bos.write(buffer, 0, currCompressedBytes);
                    }
                    compresser.end();
                } finally {
                    if (bos != null) {
                        bos.close(); 
                    }
                }
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still works after
                // close.
                output = bos.toByteArray();
            }
            return output;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 不声明地重新抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the unchecked cast lets any
        // Throwable escape without being wrapped.
        throw (T) thrown;
    }
}
