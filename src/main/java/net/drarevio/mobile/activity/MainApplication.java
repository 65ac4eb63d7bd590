/*
 * Sets up application-wide state when the process starts: it loads the verse typeface into a
 * static field, initialises NoHttp, and logs in with the device id, storing the returned member
 * through Constants. It also forwards memory-pressure callbacks to Glide so its image caches
 * shrink along with the system's requests.
 */
package net.drarevio.mobile.activity;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.yanzhenjie.nohttp.NoHttp;

import net.drarevio.mobile.services.MemberService;
import net.drarevio.mobile.util.Constants;
import net.drarevio.mobile.util.JsonResponseCallback;
import net.drarevio.mobile.util.UtilHelper;
import net.drarevio.mobile.vmodels.MemberApiModel;

public class MainApplication extends Application {

    /**
     * Loaded once in onCreate and read statically elsewhere; it is null until the application has
     * been created.
     */
    public static Typeface mTypefaceOfVerse;

    @Override
    public void onCreate() {
        // NoHttp is initialised before loginByDevice so that the login request made through
        // MemberService can be sent.
        super.onCreate();

        //导入字体信息
        initTypeface(getApplicationContext());

        //初始化网络请求
        NoHttp.initialize(getApplicationContext());

        //设备登录
        loginByDevice(getApplicationContext());
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden, Glide's memory caches are cleared completely; the level is then
        // also passed on in every case.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this)
                    .onLowMemory();
        }
        Glide.get(this)
                .onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this)
                .onLowMemory();
    }


    private void initTalkingData(Context context) {
    }


    private void initTypeface(Context context) {
        mTypefaceOfVerse = Typeface.createFromAsset(context.getAssets(), "fonts/font_xlsj.ttf");
    }


    /**
     * 用户通过DeviceId登录
     */
    private void loginByDevice(Context context) {
        // 处理登录响应的回调。
        JsonResponseCallback callback = new JsonResponseCallback() {
            @Override
            public void responseJson(String json) {
               //json数据解析
                MemberApiModel model = new Gson().fromJson(json, MemberApiModel.class);
                //全局获取User
                Constants.setLoginMember(model);
            }
        };

        // The login is keyed by the device id and sent together with the platform version string.
        String deviceId = UtilHelper.getDeviceId(context);
        String versionName = UtilHelper.getPlatformVersion();

        MemberService service = new MemberService(this);
        service.LoginByDeviceId(deviceId,versionName,callback);
    }
}
