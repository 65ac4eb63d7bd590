/*
 * Stand-in for the Tencent ad SDK's banner view (an ad service, not rebuilt here): an empty view
 * that shows no ad. loadAD() answers onNoAD, as the SDK does when it has no ad to give.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener mListener;

    public UnifiedBannerView(Activity activity, String appId, String posId,
                             UnifiedBannerADListener listener, Map<String, String> extraParams) {
        super(activity);
        mListener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        mListener.onNoAD(new AdError(5004, "no ad in this build"));
    }

    public Map<String, Object> getExt() {
        return null;
    }

    public void destroy() {
    }
}
