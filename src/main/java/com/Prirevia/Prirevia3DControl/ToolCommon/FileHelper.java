package com.Prirevia.Prirevia3DControl.ToolCommon;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class FileHelper {
    //向缓存目录追加写入文件数据
    public static void WriteFileData(String fileName, String content) {
        // Appends to the file under PrireviaCache on external storage; if that folder is absent the
        // open fails, and every error is only printed, never thrown.
        try {
            File logfile = new File(Environment.getExternalStorageDirectory().toString()+"/PrireviaCache/"+fileName);
            try (BufferedWriter br = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logfile,true)))) {
                br.write(content);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
