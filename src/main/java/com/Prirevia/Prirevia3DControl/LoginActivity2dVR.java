/*
 * Shows the activity_login_activity2d_vr layout when created; this activity defines no other
 * behaviour.
 */
package com.Prirevia.Prirevia3DControl;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class LoginActivity2dVR extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_activity2d_vr);
    }
}
