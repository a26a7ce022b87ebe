/*
 * Shows an about screen with a toolbar that has a back arrow, the app's version label, and a
 * four-row contact list built as maps and drawn by AboutListviewAdspter. Each row map holds a
 * display title, a code and an isshow flag. The adapter copies the code and title onto each row
 * view as tags, and the click listener here reads those tags back to pick an action: copy to the
 * clipboard, open the website, or place a call.
 */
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

    /**
     * Reads versionName from the package's own PackageInfo and prefixes it with "V", so 1.0.5
     * shows as "V1.0.5". Any exception falls back to the fixed "V1.0".
     */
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
    TextView versionView;

    Toolbar mToolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        this.listView = this.findViewById(R.id.about_listview);
        this.titleView = this.findViewById(R.id.textView2);
        this.versionView = this.findViewById(R.id.about_version_lable);
        this.menuList = new ArrayList<>();
        this.mContext = this;
        this.versionView.setText(getVersion());
        mToolbar = findViewById(R.id.include);
        // The toolbar's own title is blanked so the heading comes only from titleView.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // This is non-null here because setSupportActionBar has just installed the toolbar; the
        // call shows the up arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.titleView.setText("关于我们");
        Map<String, Object> weixin = new ArrayMap();
        weixin.put("title", "微信 : 000000000");
        weixin.put("code", "weixin");
        // isshow 0 keeps the row icon visible; the email row sets 1, which the adapter turns into
        // INVISIBLE.
        weixin.put("isshow",0);
        this.menuList.add(weixin);
        Map<String, Object> guanwang = new ArrayMap();
        guanwang.put("title", "官网 : www.example-vendor.example");
        guanwang.put("code", "guanwang");
        guanwang.put("isshow",0);
        this.menuList.add(guanwang);
        Map<String, Object> kefu = new ArrayMap();
        kefu.put("title", "客服热线 : 000-00000000-000");
        kefu.put("code", "kefu");
        kefu.put("isshow",0);
        this.menuList.add(kefu);
        Map<String, Object> youxiang = new ArrayMap();
        youxiang.put("title", "合作邮箱 : partner@example-vendor.example");
        youxiang.put("code", "youxiang");
        youxiang.put("isshow",1);
        this.menuList.add(youxiang);
        // The adapter reads this same list at every getView, so all four maps are added before it
        // is attached.
        this.listView.setAdapter(new AboutListviewAdspter(this.mContext, this.menuList, true));
        this.listView.addFooterView(new ViewStub(this));
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The code tag was set by the adapter on the clicked row, so these cases match the
                // "code" strings above. The email code matches no case, so clicking that row does
                // nothing.
                switch (view.getTag(R.id.tag_listview_button_code).toString()) {
                    case "weixin":
                        // substring(5) drops the five-character label prefix (the two-character
                        // name plus " : ") and leaves only the value to copy.
                        String resultStr = view.getTag(R.id.tag_listview_button_showtitle).toString().substring(5);
                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, resultStr));
                        Toast.makeText(AboutActivity.this,"微信号已成功复制到剪贴板",Toast.LENGTH_SHORT).show();
                        break;
                    case "guanwang":
                        Intent viewIntent = new Intent();
                        viewIntent.setAction("android.intent.action.VIEW");
                        viewIntent.setData(Uri.parse("http://www.example-vendor.example"));
                        startActivity(viewIntent);
                        break;
                    case "kefu":
                        // ACTION_CALL dials at once instead of opening the dialer.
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
