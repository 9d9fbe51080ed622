/*
 * Stores and checks the gesture lock pattern. saveLockPattern writes the SHA-1 digest of the cell
 * sequence to gesture.key in the app's files directory and replaces any earlier pattern.
 * checkPattern reads the whole file back and compares it byte for byte with the digest of the
 * attempt. savedPatternExists treats a missing file and an empty file alike, since File.length is
 * 0 for both.
 */
package com.syvovel.view.lock;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

/**
 * The gesture lock of the application: the saved pattern (as a SHA-1 hash in the file gesture.key)
 * and the rules of the unlock screen.
 */
public class LockManager {
	/** Shorter patterns are neither saved nor counted as wrong tries. */
	public static final int MIN_LOCK_PATTERN_SIZE = 4;
	/** Wrong tries before the 30 s countdown. */
	public static final int FAILED_ATTEMPTS_BEFORE_TIMEOUT = 5;

	Application application;

	public LockManager(Application application) {
		this.application = application;
	}

	File patternFile() {
		return new File(application.getFilesDir(), "gesture.key");
	}

	public boolean savedPatternExists() {
		return patternFile().length() > 0;
	}

	public void saveLockPattern(List<Integer> pattern) {
		try {
			FileOutputStream out = new FileOutputStream(patternFile());
			out.write(hash(pattern));
			out.close();
		} catch (IOException e) {
			// A failed write is only printed, and the caller gets no signal.
			e.printStackTrace();
		}
	}

	public boolean checkPattern(List<Integer> pattern) {
		try {
			RandomAccessFile in = new RandomAccessFile(patternFile(), "r");
			// Reads the file in full whatever its length, so stored bytes of any other length fail
			// the comparison.
			byte[] stored = new byte[(int) in.length()];
			in.readFully(stored);
			in.close();
			return Arrays.equals(stored, hash(pattern));
		} catch (IOException e) {
			// A missing or unreadable file makes every attempt fail.
			return false;
		}
	}

	static byte[] hash(List<Integer> pattern) {
		byte[] cells = new byte[pattern.size()];
		for (int i = 0; i < cells.length; i++) {
			// Each cell index from 0 to 8 becomes one byte, so the pattern 0,1,2,5 hashes the
			// bytes 00 01 02 05, and the same cells in another order give another digest.
			cells[i] = (byte) (int) pattern.get(i);
		}
		try {
			return MessageDigest.getInstance("SHA-1").digest(cells);
		} catch (NoSuchAlgorithmException e) {
			// Without SHA-1 the raw cell bytes are returned instead. Saving and checking both go
			// through this method, so they still produce the same bytes.
			return cells;
		}
	}
}
