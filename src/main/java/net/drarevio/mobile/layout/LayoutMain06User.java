/*
 * Holds the user page: the constructor inflates its layout and getView returns it. initView and
 * showMorePopupWindow do nothing, so the page shows only what the layout file defines.
 */
package net.drarevio.mobile.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import net.drarevio.mobile.R;

public class LayoutMain06User extends LayoutMain{

    private Activity mContext;
    private View mView;

    public LayoutMain06User(Activity activity) {
        mContext = activity;

        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_main_06user, null);
    }

    @Override
    public View getView() {
        return this.mView;
    }

    @Override
    public void initView() {

    }

    @Override
    public void showMorePopupWindow(View v) {

    }
}
