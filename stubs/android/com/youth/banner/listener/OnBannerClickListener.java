// Small stand-in for com.youth.banner.listener.OnBannerClickListener (the Banner library, not
// to be had here): told the 1-based position of the banner image that was tapped.
package com.youth.banner.listener;

public interface OnBannerClickListener {

    void OnBannerClick(int position);
}
