// Stand-in for youth banner 1.4 (com.youth.banner.listener.OnBannerClickListener): told which
// page was tapped. As with the library's listener of this name, pages count from 1.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
