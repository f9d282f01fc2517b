package com.cymevio.util;

import android.app.Application;

import com.cymevio.lib.BTCardReader;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 日志文件写入
 */
public class FileHelper {

    /**
     * 追加内容到应用外部存储目录下的文件（无外部存储时用内部目录）。BTCardReader.register之前不写。
     */
    public static void writeSDFile(String fileName, String content) {
        Application app = BTCardReader.getAppInstance();
        if (app == null) {
            return;
        }
        File dir = app.getExternalFilesDir(null);
        if (dir == null) {
            dir = app.getFilesDir();
        }
        FileWriter writer = null;
        try {
            writer = new FileWriter(new File(dir, fileName), true);
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
