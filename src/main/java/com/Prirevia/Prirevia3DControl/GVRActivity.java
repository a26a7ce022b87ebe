/*
 * Hosts the Unity player and, when started with a non-empty path extra, sends the "FPS" object a
 * class path and then that path through two UnitySendMessage calls.
 */
package com.Prirevia.Prirevia3DControl;

import android.os.Bundle;

import com.google.unity.GoogleUnityActivity;
import com.unity3d.player.UnityPlayer;

/**
 * VR播放界面：把地址交给Unity播放器
 */
public class GVRActivity extends GoogleUnityActivity {
    /** 与VRVideoListviewAdspter相同的地址参数名 */
    public static final String EXTRA_PATH = "你能收到不";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        if (path != null && !path.isEmpty()) {
            UnityPlayer.UnitySendMessage("FPS", "SetClassPath", "com.Prirevia.Prirevia3DControl.MainActivity2dVR");
            UnityPlayer.UnitySendMessage("FPS", "RePlay", path);
        }
    }
}
