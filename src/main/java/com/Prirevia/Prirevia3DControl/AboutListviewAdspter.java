/*
 * Binds a list of row maps to about-screen rows and keeps a view holder as each row's plain tag,
 * so recycled views skip the child lookups. For each position it shows the title, hides the icon
 * when isshow is non-zero, and copies the code and title into keyed tags that the list's click
 * listener reads.
 */
package com.Prirevia.Prirevia3DControl;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class AboutListviewAdspter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<Map<String, Object>> data;
    private boolean mEditMode;
    private SharedPreferences mSharedPreferences;
    public AboutListviewAdspter(Context context, List<Map<String, Object>> datas, boolean editMode) {
        this.context = context;
        this.data = datas;
        this.layoutInflater = LayoutInflater.from(context);
        this.mEditMode = editMode;
        this.mSharedPreferences = context.getSharedPreferences("configEx", Context.MODE_PRIVATE);
    }
    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public Object getItem(int i) {
        return this.data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, since the maps carry no numeric key.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Zujian zujian;
        if (view == null) {
            zujian = new Zujian();
            view = this.layoutInflater.inflate(R.layout.listview_about, null);
            zujian.imageView = view.findViewById(R.id.imageView2);
            zujian.textView = view.findViewById(R.id.textView3);
            view.setTag(zujian);
        } else {
            zujian = (Zujian) view.getTag();
        }
        // A recycled row is bound anew to this item.
        zujian.imageView.setVisibility(View.VISIBLE);
        // isshow must be an Integer or the cast throws. For the email row's 1 the icon becomes
        // INVISIBLE, which still keeps its layout space.
        if (((Integer)(this.data.get(i).get("isshow"))) != 0)
        {
            zujian.imageView.setVisibility(View.INVISIBLE);
        }
        String title = this.data.get(i).get("title").toString();
        zujian.textView.setText(title);
        // These keyed tags sit beside the holder stored with setTag(Object), so both stay on a
        // reused view.
        view.setTag(R.id.tag_listview_button_code, this.data.get(i).get("code").toString());
        view.setTag(R.id.tag_listview_button_showtitle, this.data.get(i).get("title").toString());
        return view;
    }

    /**
     * Holds a row's icon and text views.
     */
    public final class Zujian {
        public ImageView imageView;
        public TextView textView;

        public Zujian() {
        }
    }
}
