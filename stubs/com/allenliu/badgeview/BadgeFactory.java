// Stand-in for BadgeView (com.allenliu.badgeview.BadgeFactory), not served by any registry.
package com.allenliu.badgeview;

import android.content.Context;

public class BadgeFactory {
    public static BadgeView create(Context context) {
        return new BadgeView(context);
    }
}
