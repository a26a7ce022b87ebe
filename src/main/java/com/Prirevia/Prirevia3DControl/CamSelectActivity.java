/*
 * Lists cameras found by listening for JSON broadcasts on a UDP port, and lets the user pick one
 * to become the application's current camera. While the screen is resumed, a background loop
 * receives packets with a 500 ms timeout. It hands each parsed entity, or null on a timeout, to
 * refresh on the UI thread, which adds new IDs, renews known ones and drops quiet ones. onPause
 * clears the listening flag and closes the shared socket to end the blocking receive. Choosing a
 * camera binds it and reads its info on a worker thread, and stores the info only when both steps
 * report state code 1.
 */
package com.Prirevia.Prirevia3DControl;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.Prirevia.Prirevia3DControl.Entity.BindDevice;
import com.Prirevia.Prirevia3DControl.Entity.CameraInfo;
import com.Prirevia.Prirevia3DControl.Entity.UdpBroadcastEntity;
import com.Prirevia.Prirevia3DControl.UiCommon.BaseActivity;
import com.google.gson.Gson;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * 选择摄像机：监听摄像机的UDP广播，列出每台摄像机，点击后绑定并设为当前摄像机
 */
public class CamSelectActivity extends BaseActivity {
    /** 摄像机广播发往的端口 */
    public static final int UDP_PORT = 8089;
    /** 超过这么多秒没有收到广播的摄像机从列表中去掉 */
    private static final int LOST_SECONDS = 3;

    /**
     * Holds the last broadcast seen from each camera, keyed by VRBoxID, and is kept in step with
     * cameras so that every listed camera has an entry; only refresh, on the UI thread, touches
     * it.
     */
    private final Map<String, UdpBroadcastEntity> heard = new LinkedHashMap<String, UdpBroadcastEntity>();
    /**
     * Backing list for the adapter, in the order the cameras were first heard.
     */
    private final List<CameraInfo> cameras = new ArrayList<CameraInfo>();
    private ArrayAdapter<CameraInfo> adapter;
    /**
     * Volatile because onPause writes it on the UI thread while the listener thread reads it on
     * each loop.
     */
    private volatile boolean listening;
    /**
     * Written by the listener thread and closed by onPause from the UI thread; closing it is what
     * wakes a receive that is waiting.
     */
    private DatagramSocket socket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cam_select);
        ((TextView) findViewById(R.id.toolbar_text)).setText("选择摄像机");
        findViewById(R.id.toolbar_btnback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        final ListView listView = findViewById(R.id.camselect_listview);
        adapter = new ArrayAdapter<CameraInfo>(this, android.R.layout.simple_list_item_single_choice, cameras) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view).setText(getItem(position).getNameText());
                // Copies the row's isChecked flag into the list's checked state each time the row
                // is drawn.
                listView.setItemChecked(position, getItem(position).getIsChecked() == 1);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(cameras.get(position));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        listening = true;
        // Each resume starts a new single-thread executor; the earlier loop ends once listening is
        // false or its socket is closed.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                listen();
            }
        });
    }

    @Override
    protected void onPause() {
        listening = false;
        if (socket != null) {
            // Closing the socket makes a pending receive throw; listen catches it and, with
            // listening already false, ends without a message.
            socket.close();
        }
        super.onPause();
    }

    private void listen() {
        try {
            socket = new DatagramSocket(UDP_PORT);
            // The 500 ms timeout lets the loop recheck listening and expire cameras even when no
            // packet arrives.
            socket.setSoTimeout(500);
            byte[] buffer = new byte[2048];
            while (listening) {
                // The same buffer is reused for every packet; its bytes are copied into a String
                // before the next receive overwrites them, and anything past 2048 bytes is cut
                // off.
                final DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                UdpBroadcastEntity found = null;
                try {
                    socket.receive(packet);
                    // Only the getLength bytes actually received are decoded as UTF-8 JSON; a
                    // parse failure reaches the outer catch and ends the loop.
                    found = new Gson().fromJson(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8), UdpBroadcastEntity.class);
                } catch (SocketTimeoutException e) {
                    // 没有广播，仍然检查过期的摄像机
                }
                // Copied into a final local so the UI runnable can capture it; null means the
                // receive timed out.
                final UdpBroadcastEntity entity = found;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh(entity);
                    }
                });
            }
        } catch (Exception e) {
            // Errors raised after listening was cleared, such as from onPause closing the socket,
            // are not shown.
            if (listening) {
                ShowErr(e);
            }
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    /** 收到一条广播（或超时为null）后刷新列表 */
    private void refresh(UdpBroadcastEntity entity) {
        if (entity != null && entity.getVRBoxID() != null) {
            UdpBroadcastEntity known = heard.get(entity.getVRBoxID());
            // A known camera only has its timestamp renewed and its IP updated; the URL from its
            // first broadcast stays.
            if (known != null) {
                known.InitCreatTime();
                known.setIP(entity.getIP());
            } else {
                entity.InitCreatTime();
                heard.put(entity.getVRBoxID(), entity);
                // For a new camera, its map entry and its list row are added together, which keeps
                // heard and cameras aligned.
                CameraInfo camera = new CameraInfo(entity.getHttpUrl());
                camera.setIP(entity.getIP());
                camera.setVRBoxID(entity.getVRBoxID());
                cameras.add(camera);
            }
        }
        for (Iterator<CameraInfo> it = cameras.iterator(); it.hasNext(); ) {
            CameraInfo camera = it.next();
            // The lookup relies on every listed camera having a heard entry; a camera whose
            // getCreateTiem() exceeds LOST_SECONDS (3) is removed from both at once.
            if (heard.get(camera.getVRBoxID()).getCreateTiem() > LOST_SECONDS) {
                heard.remove(camera.getVRBoxID());
                // Removing through the iterator avoids a ConcurrentModificationException on
                // cameras.
                it.remove();
            }
        }
        // Check marks are worked out again on every refresh from the application's current camera,
        // matched by VRBoxID.
        CameraInfo current = ((MyApplication) getApplication()).getCURCAMERAINFO();
        for (CameraInfo camera : cameras) {
            camera.setIsChecked(current != null && camera.getVRBoxID().equals(current.getVRBoxID()) ? 1 : 0);
        }
        adapter.notifyDataSetChanged();
    }

    /** 绑定摄像机，读取它的信息并设为当前摄像机 */
    private void choose(final CameraInfo camera) {
        // ShowLoading, ShowMsg, ShowErr and HideLoading all post to the UI thread, so the worker
        // below can call them.
        ShowLoading();
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    BindDevice bind = new BindDevice(camera.GetHttpURL());
                    bind.setBind();
                    BindDevice bound = bind.doCodeKey();
                    // Camera info is read only when binding returned state code 1; otherwise info
                    // stays null and the failure message is shown.
                    CameraInfo info = bound.getStateCode() == 1 ? (CameraInfo) new CameraInfo(camera.GetHttpURL()).doCodeKey() : null;
                    if (info != null && info.getStateCode() == 1) {
                        // Falls back to the IP from the broadcast when the info reply has none.
                        if (info.getIP() == null) {
                            info.setIP(camera.getIP());
                        }
                        ((MyApplication) getApplication()).setCURCAMERAINFO(info);
                        ShowMsg("连接成功");
                        finish();
                    } else {
                        ShowMsg("连接失败");
                    }
                } catch (Exception e) {
                    ShowErr(e);
                } finally {
                    // Runs after success, failure or an exception, so the loading dialog is
                    // dismissed in every case.
                    HideLoading();
                }
            }
        });
    }
}
