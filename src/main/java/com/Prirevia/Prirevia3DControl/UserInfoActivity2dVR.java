/*
 * Activity screen that only inflates its layout on create and adds no behavior of its own.
 */
package com.Prirevia.Prirevia3DControl;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class UserInfoActivity2dVR extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_activity2d_vr);
    }


}
