package com.Prirevia.Prirevia3DControl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AboutActivity extends AppCompatActivity {

    public  String getVersion() {
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            String version = info.versionName;
            return "V" + version;
        } catch (Exception e) {
            e.printStackTrace();
            return "V1.0";
        }
    }
    List<Map<String, Object>> menuList;
    ListView listView;
    Context mContext;
    TextView titleView;
    TextView verSion;

    Toolbar mToolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        this.listView = this.findViewById(R.id.about_listview);
        this.titleView = this.findViewById(R.id.textView2);
        this.verSion = this.findViewById(R.id.about_version_lable);
        this.menuList = new ArrayList<>();
        this.mContext = this;
        this.verSion.setText(getVersion());
        mToolbar = findViewById(R.id.include);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.titleView.setText("关于我们");
        Map<String, Object> map = new ArrayMap();
        map.put("title", "微信 : 000000000");
        map.put("code", "weixin");
        map.put("isshow",0);
        this.menuList.add(map);
        Map<String, Object> map2 = new ArrayMap();
        map2.put("title", "官网 : www.example-vendor.example");
        map2.put("code", "guanwang");
        map2.put("isshow",0);
        this.menuList.add(map2);
        Map<String, Object> map3 = new ArrayMap();
        map3.put("title", "客服热线 : 000-00000000-000");
        map3.put("code", "kefu");
        map3.put("isshow",0);
        this.menuList.add(map3);
        Map<String, Object> map4 = new ArrayMap();
        map4.put("title", "合作邮箱 : partner@example-vendor.example");
        map4.put("code", "youxiang");
        map4.put("isshow",1);
        this.menuList.add(map4);
        this.listView.setAdapter(new AboutListviewAdspter(this.mContext, this.menuList, true));
        this.listView.addFooterView(new ViewStub(this));
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {

                switch (view.getTag(R.id.tag_listview_button_code).toString()) {
                    case "weixin":
                        String resultStr = view.getTag(R.id.tag_listview_button_showtitle).toString().substring(5);
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText(null, resultStr));
                        Toast t=Toast.makeText(AboutActivity.this,"微信号已成功复制到剪贴板",Toast.LENGTH_SHORT);
                        t.show();
                        break;
                    case "guanwang":
                        Intent viewIntent = new Intent();
                        viewIntent.setAction("android.intent.action.VIEW");
                        viewIntent.setData(Uri.parse("http://www.example-vendor.example"));
                        startActivity(viewIntent);
                        break;
                    case "kefu":
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        Uri uriData = Uri.parse("tel:" + "00000000000");
                        callIntent.setData(uriData);
                        startActivity(callIntent);
                        break;
                }
            }
        });
    }
}
