/*
 * Static stream, file and hash helpers. readString and readBytes copy a stream to its end through
 * a 1024-unit buffer and leave closing to the caller, who can use closeInput. writeFile writes a
 * whole byte array and always closes its stream through closeOutput. md5Padded and md5Hex both
 * hash the string's default-charset bytes with MD5, but they differ in hex formatting and in what
 * they return on failure.
 */
package com.syvovel.util;

import com.sdk.common.ErrorLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class IoUtils {
    public final static String LINE_SEPARATOR = System.getProperty("line.separator");
    private static final int DEFAULT_BUFFER_SIZE = 1024;

    /**
     * 读取字符串
     */
    public static String readString(InputStream reader) throws IOException {
        // Decodes with the platform default charset, since no charset is given.
        InputStreamReader isr = new InputStreamReader(reader);
        char[] buffer = new char[DEFAULT_BUFFER_SIZE];
        StringWriter writer = new StringWriter();
        while (true) {
            int i = isr.read(buffer);
            if (-1 == i) {
                break;
            }
            writer.write(buffer, 0, i);
        }
        return writer.toString();
    }

    /**
     * 输入先执行MD5算法、填充，然后转换成16进制的Hash代码
     */
    public static String md5Padded(String input) {
        if (input == null) {
            return null;
        }

        String digestStr = null;
        try {
            byte[] buf = input.getBytes();
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(buf);
            byte[] digestBytes = digest.digest();
            StringBuffer kSbBuff = new StringBuffer();
            for (int i = 0; i < digestBytes.length; i++) {
                // %02X keeps leading zeros in upper case, so the 16 digest bytes always give 32
                // characters. For example, byte 0x0A becomes "0A".
                kSbBuff.append(String.format("%02X", digestBytes[i]));
            }
            digestStr = kSbBuff.toString();
        } catch (Exception e) {
            // On any exception, the result falls back to the input with the characters matched by
            // the pattern removed, so it is not a hash.
            digestStr = String.valueOf(input.replaceAll("[^[a-z][A-Z][0-9][.][_]]",
                    ""));
        }
        return digestStr;
    }

    /**
     * 写文件
     */
    public static void writeFile(File file, byte[] data) throws IOException {
        // An existing file is truncated and overwritten, and the stream is closed even if the
        // write fails.
        FileOutputStream dest = new FileOutputStream(file);
        try {
            dest.write(data);
            dest.flush();
        } finally {
            IoUtils.closeOutput(dest);
        }
    }

    /**
     * 安静地关流
     */
    public static void closeOutput(OutputStream output) {
        if (output != null) {
            try {
                output.close();
            } catch (Exception ignored) {
            }
        }
    }
    /**
     * 获取Md5的16进制字符串（各字节不补零）
     */
    public static String md5Hex(String input) {
        StringBuffer kSbBuff = null;
        String kRet = "";
        try {
            MessageDigest kMd5 = MessageDigest.getInstance("MD5");
            kMd5.update(input.getBytes());
            byte[] kBytes = kMd5.digest();
            kSbBuff = new StringBuffer();
            for (int i = 0; i < kBytes.length; i++) {
                // Without padding, a byte below 0x10 gives a single digit. For example, bytes 0x0A
                // and 0xFF yield "aff" rather than "0aff", so the lower-case result can be shorter
                // than 32 characters.
                kSbBuff.append(Integer.toHexString(0xFF & kBytes[i]));
            }
            kRet = kSbBuff.toString();
        } catch (NoSuchAlgorithmException e) {
            ErrorLogger.logError("helper", "getMD5 error", e);
        }
        return kRet;
    }

    /**
     * 读取字节
     */
    public static byte[] readBytes(InputStream reader) throws IOException {
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        while (true) {
            int i = reader.read(buffer);
            if (-1 == i) {
                break;
            }
            stream.write(buffer, 0, i);
        }
        // The whole stream is held in memory, so the caller's stream must be finite.
        return stream.toByteArray();
    }

    /**
     * Closes the stream without complaining if the stream cannot be closed.
     * @param input
     *            is quietly closed.
     */
    public static void closeInput(InputStream input) {
        if (input != null) {
            try {
                input.close();
            } catch (Exception ignored) {
            }
        }
    }

}
