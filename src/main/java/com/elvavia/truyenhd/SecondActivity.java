/*
 * Shows activity_second and logs two configuration values: the widthdevice integer resource, which
 * can differ across resource qualifiers, and whether the screen is in portrait or landscape.
 */
package com.elvavia.truyenhd;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public class SecondActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        int tabletSize = getResources().getInteger(R.integer.widthdevice);
        Log.e("loglog", "tabletSize:" + tabletSize);
        String height_tablet = "portrait:";
        int orientation = getResources().getConfiguration().orientation;
        // Any orientation other than landscape, including undefined, is logged as "portrait:".
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            height_tablet = "landscape:";
        }
        Log.e("loglog", height_tablet);
    }
}
