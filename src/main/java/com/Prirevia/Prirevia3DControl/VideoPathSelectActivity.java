/*
 * Lets the user choose where cached video goes: phone storage (the app's external Documents
 * directory) or a detected external SD card. onCreate fills both rows with free and total sizes.
 * Each row's click writes the chosen path as setting/cachepath in the local INI file, copies it
 * into the application's IN and OUT paths, and finishes. At startup the activity also syncs the
 * application paths with the INI file and marks the row whose path matches the current IN path.
 * getExtSDCardPath runs the shell mount command afresh on each call.
 */
package com.Prirevia.Prirevia3DControl;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Prirevia.Prirevia3DControl.ToolCommon.IniFile;
import com.Prirevia.Prirevia3DControl.ToolCommon.MemorySpaceCheck;
import com.Prirevia.Prirevia3DControl.UiCommon.BaseActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class VideoPathSelectActivity extends BaseActivity {
    ImageButton toolbar_btnback;
    /**
     * Row A is phone storage and row B the SD card; each row has a size label and a check image,
     * and onCreate and both click handlers leave exactly one image visible.
     */
    LinearLayout video_path_a;
    LinearLayout video_path_b;
    TextView     video_path_a_text;
    TextView     video_path_b_text;
    ImageButton video_path_a_img;
    ImageButton video_path_b_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_path_select);
        toolbar_btnback=findViewById(R.id.toolbar_btnback);
        toolbar_btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        video_path_a=findViewById(R.id.video_path_a);
        video_path_b=findViewById(R.id.video_path_b);
        
        video_path_a_text=findViewById(R.id.video_path_a_text);
        video_path_b_text=findViewById(R.id.video_path_b_text);

        video_path_a_img=findViewById(R.id.video_path_a_img);
        video_path_b_img=findViewById(R.id.video_path_b_img);
        // Sizes for row A come from the external storage root and are formatted by
        // MemorySpaceCheck.
        String a_available=MemorySpaceCheck.getFormatSize(MemorySpaceCheck.getAvailableSize(Environment.getExternalStorageDirectory().getPath()));
        String a_total=MemorySpaceCheck.getFormatSize(MemorySpaceCheck.getTotalSize(Environment.getExternalStorageDirectory().getPath()));
        video_path_a_text.setText(String.format("手机存储：剩余%s/总量%s",a_available,a_total));
        video_path_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                video_path_a_img.setVisibility(View.VISIBLE);
                video_path_b_img.setVisibility(View.INVISIBLE);

                IniFile PathNewIni = new IniFile(new File(((MyApplication)getApplication()).getLOCAL_INI_Path()));
                // The trailing slash matters: this same string plus a slash is what the startup
                // check compares against to mark row A.
                PathNewIni.set("setting", "cachepath", getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath()+"/");
                // The existing file is loaded and saved back, so its other keys (stsurl) stay.
                PathNewIni.save(new File(((MyApplication)getApplication()).getLOCAL_INI_Path()));
                ((MyApplication)getApplication()).setIN_SD_Path(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath()+"/");
                ((MyApplication)getApplication()).setOUT_SD_Path(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath()+"/");

                ShowMsg("设置成功");
                finish();
            }
        });
        // Card sizes are computed here but are shown only when a mount point is found below.
        String b_available=MemorySpaceCheck.getFormatSize(MemorySpaceCheck.getSDAvailableSize());
        String b_total=MemorySpaceCheck.getFormatSize(MemorySpaceCheck.getSDTotalSize());
        if(!getExtSDCardPath().isEmpty()){
            video_path_b_text.setText(String.format("SD卡：剩余%s/总量%s",b_available,b_total));
            video_path_b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    video_path_a_img.setVisibility(View.INVISIBLE);
                    video_path_b_img.setVisibility(View.VISIBLE);
                    IniFile PathNewIni = new IniFile(new File(((MyApplication)getApplication()).getLOCAL_INI_Path()));
                    // getExtSDCardPath runs mount again here, so the saved path reflects the
                    // mounts at click time.
                    PathNewIni.set("setting", "cachepath", getExtSDCardPath()+"/");
                    PathNewIni.save(new File(((MyApplication)getApplication()).getLOCAL_INI_Path()));
                    ((MyApplication)getApplication()).setIN_SD_Path(getExtSDCardPath()+"/");
                    ((MyApplication)getApplication()).setOUT_SD_Path(getExtSDCardPath()+"/");

                    ShowMsg("设置成功");

                    finish();
                }
            });
        }else {
            video_path_b_text.setText("SD卡：未检测到SD卡");
            video_path_b_text.setTextColor(ContextCompat.getColor(this, R.color.tab_unchecked));

            // Row B gets no click listener in this branch, so it stays inert, and its label is
            // greyed out.
            video_path_b.setClickable(false);
            video_path_b_img.setVisibility(View.INVISIBLE);

        }
        // At startup the INI file takes precedence if it exists: its cachepath becomes both the IN
        // and the OUT path. Otherwise a new file is written that holds the application's current
        // IN path.
        File file=new File(((MyApplication)getApplication()).getLOCAL_INI_Path());
        if(file.exists()) {
            IniFile LocalIniFile = new IniFile(file);
            ((MyApplication) getApplication()).setIN_SD_Path(LocalIniFile.get("setting", "cachepath").toString());
            ((MyApplication) getApplication()).setOUT_SD_Path(((MyApplication) getApplication()).getIN_SD_Path());
        }
        else
        {
            IniFile LocalIniFile=new IniFile(file);
            LocalIniFile.set("setting","cachepath",((MyApplication) getApplication()).getIN_SD_Path());
            LocalIniFile.save();
        }
        // Example: if cachepath equals the app Documents directory plus "/", row A is marked; any
        // other stored path, such as a card mount point plus "/", marks row B.
        if(((MyApplication)getApplication()).getIN_SD_Path().equals(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath()+"/")){
            video_path_a_img.setVisibility(View.VISIBLE);
            video_path_b_img.setVisibility(View.INVISIBLE);

        }
        else {

            video_path_b_img.setVisibility(View.VISIBLE);
            video_path_a_img.setVisibility(View.INVISIBLE);
        }
    }

    // Looks through the "mount" output for an extSdCard mount point; returns "" if none is found
    public String getExtSDCardPath()
    {
        // Collects every mount line that mentions extSdCard and whose second space-separated field
        // is an existing directory; only the first match is returned.
        java.util.List<String> lResult = new ArrayList<String>();
        Process proc = null;
        try {
            Runtime rt = Runtime.getRuntime();
            // Each call starts a new mount process, which the finally block destroys whether or
            // not reading succeeded.
            proc = rt.exec("mount");
            InputStream is = proc.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            String line;
            BufferedReader br = new BufferedReader(isr);
            while ((line = br.readLine()) != null) {
                if (line.contains("extSdCard")) {
                    // Example: the line "dev /storage/extSdCard vfat rw" splits to arr[1] =
                    // "/storage/extSdCard". A matching line with no space throws, and the catch
                    // ends the scan with whatever was already collected.
                    String [] arr = line.split(" ");
                    String path = arr[1];
                    File file = new File(path);
                    if (file.isDirectory()) {
                        lResult.add(path);
                    }
                }
            }
            isr.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (proc != null) {
                proc.destroy();
            }
        }
        if(lResult.size()>0)
        {
            return lResult.get(0);
        }
        else
        {
            return "";
        }

    }
}
