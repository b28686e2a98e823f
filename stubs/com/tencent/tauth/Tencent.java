// Stand-in for the QQ connect SDK's entry point (not served by any registry): no QQ login or share is started, so there is no result to take back.
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
