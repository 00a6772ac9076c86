/*
 * Builds folder paths under the external storage root, inside a single app folder, and creates any
 * missing folder along the way. It also writes a string to a file and reads a text file back. Each
 * path getter creates folders one level at a time with mkdir, parent before child, and returns the
 * path as a string ending in "/". writeToSDCache writes into the folder that getCacheFile returns.
 */
package com.mimefen.lxlife.base.util;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class FileUtils {

	/**
	 * The name of the top folder under external storage. Every path getter builds on it.
	 */
	public static final String SYS_TEMMD = "lxlife";

	public static final String CACHE = "cache";

	public static final String CACHE_FILE = "cachefile";

	public static final String CACHE_IMAGE = "cacheimage";

	public static final String CLASS = "class";

	public static final String POSTER_IMAGE = "poster";

	/**
	 * Deletes any existing file, then writes the string's bytes in the platform default charset.
	 * Any exception is printed and gives false; otherwise the result is true.
	 */
	public static boolean saveFile(String string, File file) {
		try {
			if (file.exists())
				file.delete();

			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(string.getBytes());
			} finally {
				fos.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Returns <root>/lxlife/cache/cachefile/. mkdir makes only one level, so each parent is
	 * created before its child. Results of mkdir are ignored, so the path comes back even if a
	 * folder could not be made.
	 */
	public static String getCacheFile() {
		StringBuffer sb = new StringBuffer();
		File rootFile = Environment.getExternalStorageDirectory();
		String root = rootFile.toString();

		File file = new File(root + "/" + SYS_TEMMD);
		if (!file.exists()) {
			file.mkdir();
		}
		File cacheFile = new File(root + "/" + SYS_TEMMD + "/" + CACHE);
		if (!cacheFile.exists()) {
			cacheFile.mkdir();
		}
		File cacheImage = new File(root + "/" + SYS_TEMMD + "/" + CACHE + "/" + CACHE_FILE);
		if (!cacheImage.exists()) {
			cacheImage.mkdir();
		}
		sb.append(root).append("/").append(SYS_TEMMD).append("/").append(CACHE).append("/")
				.append(CACHE_FILE).append("/");

		return sb.toString();
	}
	/**
	 * Works like getCacheFile, but the last folder is cacheimage.
	 */
	public static String getCacheImage() {
		StringBuffer sb = new StringBuffer();
		File rootFile = Environment.getExternalStorageDirectory();
		String root = rootFile.toString();

		File file = new File(root + "/" + SYS_TEMMD);
		if (!file.exists()) {
			file.mkdir();
		}
		File cacheFile = new File(root + "/" + SYS_TEMMD + "/" + CACHE);
		if (!cacheFile.exists()) {
			cacheFile.mkdir();
		}
		File cacheImage = new File(root + "/" + SYS_TEMMD + "/" + CACHE + "/" + CACHE_IMAGE);
		if (!cacheImage.exists()) {
			cacheImage.mkdir();
		}
		sb.append(root).append("/").append(SYS_TEMMD).append("/").append(CACHE).append("/")
				.append(CACHE_IMAGE).append("/");

		return sb.toString();
	}

	/**
	 * Creates and returns only the top app folder, <root>/lxlife/.
	 */
	public static String getCachePath() {
		StringBuffer sb = new StringBuffer();
		File rootFile = Environment.getExternalStorageDirectory();
		String root = rootFile.toString();

		File file = new File(root + "/" + SYS_TEMMD);
		if (!file.exists()) {
			file.mkdir();
		}

		sb.append(root).append("/").append(SYS_TEMMD).append("/");

		return sb.toString();
	}

	/**
	 * Returns "" for a directory, for a name not ending in "txt", or on any read error, which is
	 * swallowed. Each line gets "\n" added, so "a\r\nb" comes back as "a\nb\n".
	 */
	public static String getFileContent(File file) {
		String contents = "";
		try {
			if (!file.isDirectory() && file.getName().endsWith("txt")) {

				InputStream instream = new FileInputStream(file);
				try {
					InputStreamReader inputreader = new InputStreamReader(instream,
							"UTF-8");
					BufferedReader buffreader = new BufferedReader(inputreader);
					String line = "";
					while ((line = buffreader.readLine()) != null) {
						contents += line + "\n";
					}
				} finally {
					instream.close();
				}
			}
		} catch (Exception e) {

		}
		return contents;
	}

	/**
	 * Returns <root>/lxlife/cache/cacheimage/class/, creating all four levels in order.
	 */
	public static String getClassImage() {
		StringBuffer sb = new StringBuffer();
		File rootFile = Environment.getExternalStorageDirectory();
		String root = rootFile.toString();

		File file = new File(root + "/" + SYS_TEMMD);
		if (!file.exists()) {
			file.mkdir();
		}
		File cacheFile = new File(root + "/" + SYS_TEMMD + "/" + CACHE);
		if (!cacheFile.exists()) {
			cacheFile.mkdir();
		}
		File cacheImage = new File(root + "/" + SYS_TEMMD + "/" + CACHE + "/" + CACHE_IMAGE);
		if (!cacheImage.exists()) {
			cacheImage.mkdir();
		}
		File classpath = new File(new StringBuffer().append(root).append("/").append(SYS_TEMMD).append("/").append(CACHE).append("/")
				.append(CACHE_IMAGE).append("/").append(CLASS).toString());
		if (!classpath.exists()) {
			classpath.mkdir();
		}
		sb.append(root).append("/").append(SYS_TEMMD).append("/").append(CACHE).append("/")
				.append(CACHE_IMAGE).append("/").append(CLASS).append("/");

		return sb.toString();
	}

	/**
	 * posterName is made into a folder and not a file. For "x" the result is
	 * <root>/lxlife/poster/x/.
	 */
	public static String getPosterImage(String posterName) {
		StringBuffer sb = new StringBuffer();
		File rootFile = Environment.getExternalStorageDirectory();
		String root = rootFile.toString();

		File file = new File(root + "/" + SYS_TEMMD);
		if (!file.exists()) {
			file.mkdir();
		}

		String cacheSearch = root + "/" + SYS_TEMMD + "/" + POSTER_IMAGE;
		File cacheFile = new File(cacheSearch);
		if (!cacheFile.exists()) {
			cacheFile.mkdir();
		}

		File cacheName = new File(root + "/" + SYS_TEMMD + "/" + POSTER_IMAGE + "/" + posterName);
		if (!cacheName.exists()) {
			cacheName.mkdir();
		}
		sb.append(root).append("/").append(SYS_TEMMD).append("/").append(POSTER_IMAGE).append("/")
				.append(posterName).append("/");

		return sb.toString();
	}

	/**
	 * Writes only when external storage is mounted; otherwise it does nothing. Errors are printed
	 * and not rethrown.
	 */
	public static void writeToSDCache(String data, String fileName) {
		try {
			String status = Environment.getExternalStorageState();
			if (status.equals(Environment.MEDIA_MOUNTED)) {
				// getCacheFile has already created this folder, so mkdirs only matters if that
				// creation failed.
				File file = new File(getCacheFile());

				if (!file.exists())
					file.mkdirs();
				File f = new File(getCacheFile(), fileName);
				if (f.exists())
					f.delete();

				// The old file was just deleted, so opening it in append mode still leaves only
				// the new data in the file.
				OutputStream os = new FileOutputStream(f, true);
				try {
					os.write(data.getBytes());
				} finally {
					os.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}
}
