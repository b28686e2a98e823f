// Stand-in for AutoLayout (com.zhy.autolayout.AutoLayoutActivity), not served by any registry: the layouts here are in dp, so no px scaling is done.
package com.zhy.autolayout;

import androidx.appcompat.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
