/*
 * Keeps text records as UTF-8 files in the application's ECG data directory, reads a file back
 * whole, and empties a file or a directory tree. writeTxt derives a file name from the given name
 * and overwrites any file with that name; readTxt reads up to the file's length; deleteTxt
 * recurses into subdirectories. Every I/O failure is logged and swallowed, so callers never see an
 * exception.
 */
package com.lordenix.zhihuikangyuancommunity.utils;

import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Offline ECG records kept as text files, one per record, in
 * KyAiApplication.getEcgDataHappensDir() until they are uploaded.
 */
public class FilesUtil {

    /**
     * Writes content to the record file named after the record's date, replacing an earlier file
     * of the same record.
     */
    public static void writeTxt(String name, String content) {
        // Spaces become underscores and colons become hyphens, so "a b:c" is stored as
        // "a_b-c.txt"; String.valueOf turns a null name into "null.txt".
        String fileName = String.valueOf(name).replace(" ", "_").replace(":", "-") + ".txt";
        File file = new File(KyAiApplication.getEcgDataHappensDir(), fileName);
        // FileOutputStream truncates an existing file, so writing the same name again replaces the
        // content instead of appending to it.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtils.e("writeTxt: " + e);
        }
    }

    /** The file's whole text; "" when it cannot be read. */
    public static String readTxt(File file) {
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int len;
            // read may return fewer bytes than asked for, so the loop keeps filling the buffer
            // until it is full or the stream ends; off then counts only the bytes actually read,
            // and only those are decoded.
            while (off < data.length && (len = in.read(data, off, data.length - off)) > 0) {
                off += len;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.e("readTxt: " + e);
            return "";
        }
    }

    /** Deletes a file, or every file in a directory (the directory itself stays). */
    public static void deleteTxt(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    // A subdirectory is emptied first because File.delete fails on a non-empty
                    // directory; the f.delete that follows then removes the subdirectory itself.
                    if (f.isDirectory()) {
                        deleteTxt(f);
                    }
                    f.delete();
                }
            }
        } else {
            file.delete();
        }
    }
}
