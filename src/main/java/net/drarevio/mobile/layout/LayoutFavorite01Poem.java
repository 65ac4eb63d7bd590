/*
 * Favorites page for poems: the first initView shows a spinning loading image and asks
 * MemberService for the member's favorite poems. The JSON reply is parsed with Gson. After a 500
 * ms delay, a Runnable on mHandler binds a FavoritePoemListAdapter, wires a click to open
 * PoemDetailActivity and a long press to delete the favorite, and swaps the spinner for either the
 * list or the no-data text. getShiciType supplies the type key for both the request and the
 * delete.
 */
package net.drarevio.mobile.layout;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import net.drarevio.mobile.R;
import net.drarevio.mobile.activity.PoemDetailActivity;
import net.drarevio.mobile.adapter.FavoritePoemListAdapter;
import net.drarevio.mobile.common.ShiciType;
import net.drarevio.mobile.services.MemberService;
import net.drarevio.mobile.util.JsonResponseCallback;
import net.drarevio.mobile.vmodels.MemberApiModel;
import net.drarevio.mobile.vmodels.MemberFavoriteResultCollection;

public class LayoutFavorite01Poem extends LayoutFavorite {

	private ListView list_member_favorites = null;
	private ImageView btn_loading = null;
	private TextView text_no_data = null;
	private boolean isInitView = false;
	/**
	 * Created on the constructing thread, so posted runnables touch the views on that thread's
	 * looper, whatever thread delivers the reply.
	 */
	private Handler mHandler = new Handler();
  
	/**
	 * Inflated in a field initializer, which runs after the LayoutFavorite constructor, so it
	 * relies on mContext being set there.
	 */
	private View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_favorite_01poem, null);

	public LayoutFavorite01Poem(Activity context) {
		super(context);
	}

	@Override
	public void initView() {
		// The guard makes the load run once per instance; repeated initView calls keep the
		// existing view state.
		if (!isInitView) {
			list_member_favorites = (ListView) mView.findViewById(R.id.list_member_favorites);
			btn_loading = (ImageView) mView.findViewById(R.id.btn_loading);
			text_no_data = (TextView) mView.findViewById(R.id.text_no_data);

			// Show loading animation
			list_member_favorites.setVisibility(View.GONE);
			btn_loading.setVisibility(View.VISIBLE);
			text_no_data.setVisibility(View.GONE);
			Animation rotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.loading_animation);
			btn_loading.startAnimation(rotateAnimation);
			
			// Load favorite data
			initData();

			isInitView = true;
		}
	}

	@Override
	public View getView() {
		return mView;
	}

	private void initData() {

		MemberService ms = new MemberService(mContext);
		
		JsonResponseCallback callback = new JsonResponseCallback(){
			@Override
			public void responseJson(final String json) {
				final MemberApiModel memberApiModel = new Gson().fromJson(json, MemberApiModel.class);
				final MemberFavoriteResultCollection favoriteCollection = memberApiModel.getMemberFavoriteResultCollection();

				mHandler.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						final FavoritePoemListAdapter adapter = new FavoritePoemListAdapter(mContext, favoriteCollection.getFavoritePoemList(),true);
						list_member_favorites.setAdapter(adapter);
				        list_member_favorites.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				        	@Override
					        public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
				        		Intent intent= new Intent (mContext,PoemDetailActivity.class);
								// pos indexes the same list the adapter was built from, so row
								// order and data order agree.
								intent.putExtra("PoemId", String.valueOf(favoriteCollection.getFavoritePoemList().get(pos).getIId()));
								intent.putExtra("PoemTitle", favoriteCollection.getFavoritePoemList().get(pos).getTitle());
								mContext.startActivity(intent);
					        }
				        });
				        list_member_favorites.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
							@Override
							public boolean onItemLongClick(AdapterView<?> arg0, View v,int pos, long id) {
								deleteFavoriteItem(v,getShiciType(),String.valueOf(favoriteCollection.getFavoritePoemList().get(pos).getIId()));
								// Consumed, so no click follows the long press.
								return true;
							}
				        	
				        });
				        btn_loading.clearAnimation();
						btn_loading.setVisibility(View.GONE);

						// An empty favorites list hides the list and shows the no-data text
						// instead.
						if (adapter.getCount()==0){
							text_no_data.setVisibility(View.VISIBLE);
							list_member_favorites.setVisibility(View.GONE);
						}
						else{
							text_no_data.setVisibility(View.GONE);
							list_member_favorites.setVisibility(View.VISIBLE);
						}
					}
				},500);
			}
       };
      ms.GetMemberFavoriteList(getShiciType(), "100", true, callback);
	}

	@Override
	public String getShiciType() {
		return ShiciType.POEM;
	}

}
