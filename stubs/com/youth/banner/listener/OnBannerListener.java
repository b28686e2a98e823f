// Stand-in for youth banner 1.4 (com.youth.banner.listener.OnBannerListener), not served in this API by any registry.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
