package net.drarevio.mobile.layout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import net.drarevio.mobile.R;
import net.drarevio.mobile.services.MemberService;
import net.drarevio.mobile.util.JsonResponseCallback;

/**
 * Base of the tabs of the favorites screen: each tab lists the member's favorites of one type.
 */
public abstract class LayoutFavorite {

	protected Activity mContext;

	public LayoutFavorite(Activity context) {
		mContext = context;
	}

	public abstract void initView();

	public abstract View getView();

	public abstract String getShiciType();

	/**
	 * Asks to confirm, then removes the favorite on the server. The screen is then built again,
	 * on the same tab, from the server's list without that item.
	 */
	public void deleteFavoriteItem(View v, final String shiciType, final String shiciId) {
		new AlertDialog.Builder(mContext)
				.setTitle("确认")
				.setIcon(R.drawable.btn_delete_666666)
				.setMessage("确认取消这条收藏吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						new MemberService(mContext).AddMemberFavorite(shiciType, shiciId, 0, new JsonResponseCallback() {
							@Override
							public void responseJson(String json) {
								mContext.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(mContext.getApplicationContext(), "取消收藏成功！", Toast.LENGTH_SHORT).show();
										mContext.recreate();
									}
								});
							}
						});
					}
				})
				.setNegativeButton("返回", null)
				.show();
	}
}
