package com.mimefen.lxlife.base.util;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 日志文件: appends a line with the time to logs/log.txt under the app's folder on the sdcard.
 */
public class LogTools {

    public static void writeTextDetail(String text) {
        try {
            File folder = new File(FileUtils.getCachePath() + "logs");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(new File(folder, "log.txt"), true);
            try {
                fos.write((DateUtils.getSysDate() + " " + text + "\n").getBytes("UTF-8"));
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
