// Stand-in for the SDK's own full-screen video activity (CraftAR): hands the video on to the
// app's full-screen player, com.talrinia.sdk.FullScreenVideoActivity.
package com.daltenix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talrinia.sdk.FullScreenVideoActivity;

public class DalteNixFullScreenVideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, FullScreenVideoActivity.class);
        intent.putExtra("EXTRA_VIDEO_PATH", getIntent().getStringExtra("videoUri"));
        intent.putExtra("EXTRA_RESUME_TIME", getIntent().getIntExtra("resumeTimeMs", 0));
        startActivity(intent);
        finish();
    }
}
