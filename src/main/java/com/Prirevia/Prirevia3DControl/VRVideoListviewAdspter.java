/*
 * Lists VR videos in a ListView, one row per map of string keys to values. getView inflates a row
 * once, keeps its child views in a Zujian holder on the view's tag, and on every call binds title,
 * duration and preview image, storing the row's live path on the live button's tag so the shared
 * click listener reads the current row. Tapping that button opens GVRActivity with the path as an
 * extra. getViewOld binds the same row plus progress controls: it reads saved int progress from
 * the configEx preferences keyed by LocalPath, hands paths to MainActivityEX, and launches
 * GoogleUnityActivity before messaging the Unity player from a background thread.
 */
package com.Prirevia.Prirevia3DControl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.unity.GoogleUnityActivity;
import com.google.vr.cardboard.ThreadUtils;
import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.Map;

public class VRVideoListviewAdspter extends BaseAdapter {

    /**
     * getView reads VideoTitle, VideoDuration and ImagePath as String and ShowTitle as Integer, so
     * a wrong type throws ClassCastException and a missing ShowTitle fails on unboxing.
     */
    private List<Map<String, Object>> data;
    private LayoutInflater layoutInflater;
    private Context context;

    /**
     * Holds int progress values keyed by a row's LocalPath; only getViewOld reads it.
     */
    private SharedPreferences mSharedPreferences;

    private boolean mEditMode;

    public VRVideoListviewAdspter(Context context, List<Map<String, Object>> data, boolean editmode) {
        this.context = context;
        this.data = data;
        this.layoutInflater = LayoutInflater.from(context);
        mEditMode=editmode;
        // MODE_PRIVATE is the Context constant, reached through MainActivityEX.
        mSharedPreferences = context.getSharedPreferences("configEx", MainActivityEX.MODE_PRIVATE);

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        Zujian zujian = null;
        // Setup in this branch runs once per inflated view and survives recycling, so the click
        // listener reads its path from the tag at click time instead of capturing row i.
        if (convertView == null) {
            zujian = new Zujian();
            convertView = layoutInflater.inflate(R.layout.listview_vrvideo, null);
            zujian.imageButton = convertView.findViewById(R.id.imageButton);
            zujian.imageButtonLive = convertView.findViewById(R.id.imageButtonLive);
            zujian.imageView = convertView.findViewById(R.id.my_image_view);
            zujian.progressBar = convertView.findViewById(R.id.progressBar);
            zujian.textView = convertView.findViewById(R.id.textView);
            zujian.textView1 = convertView.findViewById(R.id.textView1);
            zujian.itenlayout = convertView.findViewById(R.id.itemlayout);


            // This row layout keeps the other button and its progress bar hidden.
            zujian.imageButton.setVisibility(View.INVISIBLE);
            zujian.progressBar.setVisibility(View.INVISIBLE);


            // Below API 21 the live button's background becomes fully transparent.
            if (Build.VERSION.SDK_INT < 21) {
                zujian.imageButtonLive.setBackgroundColor(Color.parseColor("#00000000"));
            }

            // Preview height is half the screen width in pixels, e.g. 540 on a 1080-pixel-wide
            // screen.
            zujian.imageView.getLayoutParams().height = context.getResources().getDisplayMetrics().widthPixels / 2;


            zujian.imageButtonLive.setOnClickListener(null);

            zujian.imageButtonLive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final String fileLivePath = (String) view.getTag(R.id.tag_listview_button_filelivepath);
                    // An empty path makes the tap do nothing.
                    if (!fileLivePath.isEmpty()) {

                        // The launch is posted to the UI thread; GVRActivity receives the path
                        // under the extra key set below, and NO_ANIMATION skips the transition.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent i = new Intent(context, GVRActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                i.putExtra("你能收到不", fileLivePath);
                                context.startActivity(i);
                                Toast.makeText(context, "开始播放视频", Toast.LENGTH_SHORT).show();
                            }
                        });



                    }
                }
            });


            // Storing the holder lets a recycled convertView skip the findViewById lookups.
            convertView.setTag(zujian);
        } else {
            zujian = (Zujian) convertView.getTag();
        }

        // Title, ShowTitle and duration are bound on every call, so a recycled view shows this
        // row's; an empty or missing one is shown empty.
        String videotitlestr = (String) data.get(i).get("VideoTitle");
        zujian.textView.setText("");
        if (videotitlestr != null && !videotitlestr.equals("")) {
            zujian.textView.setText(videotitlestr);
        }
        // Visibility is reset first because a recycled view may still be hidden from a row with
        // ShowTitle 0; any other value shows it.
        zujian.textView.setVisibility(View.VISIBLE);
        if ((Integer) data.get(i).get("ShowTitle") == 0) {
            zujian.textView.setVisibility(View.INVISIBLE);

        }

        String videodurationstr = (String) data.get(i).get("VideoDuration");
        zujian.textView1.setText("");
        if (videodurationstr != null && !videodurationstr.equals("")) {
            zujian.textView1.setText(videodurationstr);
        }

        // Rebound every call so the listener set at inflation reads this row's path.
        zujian.imageButtonLive.setTag(R.id.tag_listview_button_filelivepath, data.get(i).get("FileLivePath"));

        zujian.imageView.setImageURI((String) data.get(i).get("ImagePath"));


        return convertView;
    }

    /**
     * Caches a row's child views; stored as the row view's tag and reused when the view is
     * recycled.
     */
    public final class Zujian {
        public LinearLayout itenlayout;
        public TextView textView1;
        public SimpleDraweeView imageView;
        public TextView textView;
        public ImageButton imageButton;
        public ImageButton imageButtonLive;
        public ProgressBar progressBar;
        public ImageButton imageButtonDownload;

    }


    /**
     * Row binding with progress controls: unlike getView, the per-row tags and texts are set only
     * when a view is inflated, while progress state, the image and both click listeners are set on
     * every call.
     */
    public View getViewOld(final int i, View convertView, ViewGroup viewGroup) {
        Zujian zujian = null;
        if (convertView == null) {
            zujian = new Zujian();
            convertView = layoutInflater.inflate(R.layout.listview_vrvideo, null);
            zujian.imageButton = convertView.findViewById(R.id.imageButton);
            zujian.imageButtonLive = convertView.findViewById(R.id.imageButtonLive);
            zujian.imageView = convertView.findViewById(R.id.my_image_view);
            zujian.progressBar = convertView.findViewById(R.id.progressBar);
            zujian.textView = convertView.findViewById(R.id.textView);
            zujian.textView1 = convertView.findViewById(R.id.textView1);
            zujian.itenlayout = convertView.findViewById(R.id.itemlayout);


            zujian.imageButton.setVisibility(View.VISIBLE);
            zujian.progressBar.setVisibility(View.INVISIBLE);
            // The bar's maximum is the row's FileSize, so saved progress counts in the same unit;
            // the button and bar point at each other through tags so a click can reach the bar.
            zujian.progressBar.setMax((Integer) data.get(i).get("FileSize"));
            zujian.progressBar.setTag(R.id.tag_listview_button_hashcode,data.get(i).get("HashCode"));

            zujian.imageButton.setTag(R.id.tag_listview_button_position, i);
            zujian.imageButton.setTag(R.id.tag_listview_button_hashcode, data.get(i).get("HashCode"));
            zujian.imageButton.setTag(R.id.tag_listview_button_filepath, data.get(i).get("FilePath"));
            zujian.imageButton.setTag(R.id.tag_listview_button_imagepath, data.get(i).get("ImagePath"));
            zujian.imageButton.setTag(R.id.tag_listview_button_filesize, data.get(i).get("FileSize"));
            zujian.imageButton.setTag(R.id.tag_listview_button_videotitle, data.get(i).get("VideoTitle"));
            zujian.imageButton.setTag(R.id.tag_listview_button_localpath, data.get(i).get("LocalPath"));
            zujian.imageButton.setTag(R.id.tag_listview_button_probar, zujian.progressBar);

            zujian.progressBar.setTag(R.id.tag_listview_button_button,zujian.imageButton);

            if (Build.VERSION.SDK_INT < 21) {
                zujian.imageButtonLive.setBackgroundColor(Color.parseColor("#00000000"));
            }

            zujian.imageButtonLive.setTag(R.id.tag_listview_button_filelivepath, data.get(i).get("FileLivePath"));


            String videotitlestr = (String) data.get(i).get("VideoTitle");
            if (videotitlestr != null && !videotitlestr.equals("")) {
                zujian.textView.setText(videotitlestr);
            }
            if ((Integer) data.get(i).get("ShowTitle") == 0) {
                zujian.textView.setVisibility(View.INVISIBLE);

            }
            String videodurationstr = (String) data.get(i).get("VideoDuration");
            if (videodurationstr != null && !videodurationstr.equals("")) {
                zujian.textView1.setText(videodurationstr);
            }
            ViewGroup.LayoutParams layoutParams = zujian.imageView.getLayoutParams();
            layoutParams.height = context.getResources().getDisplayMetrics().widthPixels / 2;
            zujian.imageView.setLayoutParams(layoutParams);

            convertView.setTag(zujian);
        } else {
            zujian = (Zujian) convertView.getTag();
        }

        // Progress saved under LocalPath, 0 if absent; any exception, such as a non-int value
        // stored under that key, leaves it 0.
        int progress = 0;
        String key = (String) data.get(i).get("LocalPath");
        try {
            progress = mSharedPreferences.getInt(key, 0);
        } catch (Exception ex) {

        }
        // A positive value shows the bar at that progress in place of the button.
        if (progress > 0) {
            zujian.imageButton.setVisibility(View.INVISIBLE);
            zujian.progressBar.setVisibility(View.VISIBLE);
            zujian.progressBar.setProgress(progress);
        } else {
            zujian.imageButton.setVisibility(View.VISIBLE);
            zujian.progressBar.setVisibility(View.INVISIBLE);
        }


        zujian.imageView.setImageURI((String) data.get(i).get("ImagePath"));


        zujian.imageButton.setVisibility(View.INVISIBLE);
        zujian.progressBar.setVisibility(View.INVISIBLE);

        zujian.imageButton.setOnClickListener(null);

        // The listener reads every value from the button's tags, so it needs the tags set when the
        // view was inflated.
        zujian.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String filePath = (String) view.getTag(R.id.tag_listview_button_filepath);
                final String localPath = (String) view.getTag(R.id.tag_listview_button_localpath);
                final String hashCode = (String) view.getTag(R.id.tag_listview_button_hashcode);
                final ProgressBar progressBar = (ProgressBar) view.getTag(R.id.tag_listview_button_probar);
                int progress = 0;
                try {
                    progress = mSharedPreferences.getInt(localPath, 0);
                } catch (Exception ex) {

                }

                // Since getInt defaults to 0, a path with nothing saved takes the first branch;
                // only a negative saved value skips to the toast. Example: no entry gives 0 and
                // calls MainActivityEX, a saved -1 only shows the message.
                if (progress >= 0) {

                    ((MainActivityEX) context).AddDoanLoadThread(filePath, localPath, hashCode);
                    progressBar.setVisibility(View.VISIBLE);
                    view.setVisibility(View.INVISIBLE);
                } else {
                    ((MainActivityEX) context).runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(context, "开始播放视频", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        zujian.imageButtonLive.setOnClickListener(null);

        zujian.imageButtonLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Read from the tag set when the view was inflated; an empty path does nothing.
                final String fileLivePath = (String) view.getTag(R.id.tag_listview_button_filelivepath);
                if (!fileLivePath.isEmpty()) {
                    ((MainActivityEX) context).runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(context, "开始播放视频", Toast.LENGTH_SHORT).show();


                            // Opens the Unity activity with a fixed extra; the path reaches the
                            // player by message once it exists.
                            Intent i = new Intent(context, GoogleUnityActivity.class);

                            i.putExtra("你能收到不", "我收到了");
                            context.startActivity(i);

                            new Thread(new Runnable() {
                                @Override
                                public void run() {


                                    // Polls every 10 ms on a background thread until the Unity
                                    // player has a current activity, logging each miss, then waits
                                    // another 500 ms before sending messages.
                                    while (UnityPlayer.currentActivity == null) {
                                        Log.e("我擦你大爷", "居然是空的");

                                        try {
                                            Thread.sleep(10);
                                        } catch (InterruptedException ex) {
                                            ex.printStackTrace();
                                        }
                                    }

                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // UnitySendMessage calls methods on the FPS game object:
                                    // SetClassPath with a class name first, then RePlay with the
                                    // live path.
                                    UnityPlayer.UnitySendMessage("FPS", "SetClassPath", "com.Prirevia.Prirevia3DControl.MainActivity2dVR");
                                    UnityPlayer.UnitySendMessage("FPS", "RePlay", fileLivePath);
                                }
                            }).start();


                        }
                    });
                }
            }
        });


        return convertView;
    }






}
