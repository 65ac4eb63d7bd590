/*
 * Creates a GDT unified banner ad, adds it at full screen width to a container the caller
 * supplies, and acts as the SDK's listener for that ad. showBanner stores the new view in bv, and
 * onADClicked later reads the ad's extra data from that field. Most callbacks only write a log
 * line under one tag, while onNoAD shows the error code and message in a long toast.
 */
package net.drarevio.mobile.ad.tencent_gdt;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Banner implements UnifiedBannerADListener{
    private static final String TAG = "GDT-Banner";
    private Activity mContext;
    /**
     * Holds the banner made by the latest showBanner call so that the next call can remove and
     * destroy it before building a new one.
     */
    private UnifiedBannerView bv;
    public Banner(Activity context){
        mContext = context;
    }

    /**
     * Returns the new banner after it has been added to the container. This object is passed to
     * the SDK as the listener, along with two fixed extra parameters.
     */
    public UnifiedBannerView showBanner(ViewGroup bannerContainer){
        if (null != bv) {
            // The old banner is removed only from the container passed in this call. It is then
            // destroyed before bv is replaced.
            bannerContainer.removeView(bv);
            bv.destroy();
        }
        String posId = getPosID();

        Map<String, String> extraParams = new HashMap<>();
        extraParams.put("tag_b1", "value_b1");
        extraParams.put("tag_b2", "value_b2");
        bv = new UnifiedBannerView(mContext, "YOUR_GDT_APP_ID", posId, this, extraParams);

        // 设置广告轮播时间，单位为s
        bv.setRefresh(30);
        bannerContainer.addView(bv, getUnifiedBannerLayoutParams());
        return bv;
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        mContext.getWindowManager().getDefaultDisplay().getSize(screenSize);
        // The height is the width divided by 6.4 and rounded. A screen 1080 pixels wide gets a
        // 1080 x 169 banner, because 1080 / 6.4 = 168.75.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    /**
     * 广告的曝光回调
     */
    @Override
    public void onADExposure() {
        Log.i(TAG, "onADExposure");
    }

    /**
     * banner条被点击时调用
     */
    @Override
    public void onADClicked() {
        // When the ad has no extra map, an empty string is logged in place of the click URL.
        Object clickUrl = bv.getExt() != null ? bv.getExt().get("clickUrl") : "";
        Log.i(TAG, "onADClicked : " + clickUrl);
    }

    /**
     * 当广告打开浮层时调用
     */
    @Override
    public void onADOpenOverlay() {
        Log.i(TAG, "onADOpenOverlay");
    }

    /**
     * 当广告打开浮层关闭时调用
     */
    @Override
    public void onADCloseOverlay() {
        Log.i(TAG, "onADCloseOverlay");
    }

    /**
     * 广告拉取后返回广告数据
     */
    @Override
    public void onADReceive() {
        Log.i(TAG, "onADReceive");
    }

    /**
     * 广告错误回调
     */
    @Override
    public void onNoAD(AdError adError) {
        String msg = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 广告导致离开应用时调用
     */
    @Override
    public void onADLeftApplication() {
        Log.i(TAG, "onADLeftApplication");
    }

    /**
     * 广告关闭时调用
     */
    @Override
    public void onADClosed() {
        Log.i(TAG, "onADClosed");
    }

    private String getPosID() {
        return "YOUR_GDT_POS_ID";
    }
}
