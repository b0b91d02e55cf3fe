/*
 * Image carousel built on Gallery, with either a row of dots or an "n/size" counter as the
 * indicator. start must run first: it builds one square SimpleDraweeView per URI and installs an
 * adapter that reports Integer.MAX_VALUE items once there are two or more pages. It then selects a
 * middle position, draws the indicator and can start the timer. A Timer triggers the handler every
 * mSwitchTime ms to step one page right. Touches pause the timer, and each selection maps the
 * position back to a page index with modulo.
 */
package com.lanlenex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlenex.R;
import com.lanlenex.util.LogUtil;
import com.lanlenex.util.StrUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 轮播广告
 */
public class CarouselPhotoView extends Gallery implements
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener,
		View.OnTouchListener {
	private Context mContext;
	List<ImageView> listImgs;
	private String[] mUris;
	private int[] mAdsId;
	private String[] mtextIds;
	private int curIndex = 0;
	private int oldIndex = 0;
	private int mFocusedId;
	private int mNormalId;
	private LinearLayout mOvalLayout;
	private Timer mTimer;
	private AdAdapter adAdapter;
	private int mSwitchTime;
	private TextView adgallerytxt;
	/**
	 * 1 draws one dot per page; 2 draws a single "current/total" text.
	 */
	private int mType = 1;
	public ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_XY;
	//页码指示文字
	private TextView mTextView;
	private int mScreenWidth = 400;



	public CarouselPhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CarouselPhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CarouselPhotoView(Context context) {
		super(context);
	}

	/**
	 * @param context
	 * @param uris
	 * @param switchTime
	 *            切换时间间隔（毫秒）
	 */

	public void start(Context context, String[] uris, int[] adsId,
			int switchTime, LinearLayout ovalLayout, int focusedId,
			int normalId, TextView adgallerytxt, String[] textId, int lodingBg, Boolean isAutoMove, int type) {
		mContext = context;
		WindowManager wm = (WindowManager)mContext
                .getSystemService(Context.WINDOW_SERVICE);
		
		// Must be set before initImages, since every page is sized to a square of this width.
		mScreenWidth = wm.getDefaultDisplay().getWidth();
		mUris = uris;
		mAdsId = adsId;
		mSwitchTime = switchTime;
		mOvalLayout = ovalLayout;
		mFocusedId = focusedId;
		mNormalId = normalId;
		this.adgallerytxt = adgallerytxt;
		mtextIds = textId;
		mType = type;
		initImages();
		adAdapter = new AdAdapter();
		// 设置适配器
		setAdapter(adAdapter);
		// 重绘
		adAdapter.notifyDataSetChanged();
		// 设置监听器
		setOnItemClickListener(this);
		setOnTouchListener(this);
		setOnItemSelectedListener(this);
		// 禁止声音
		this.setSoundEffectsEnabled(false);
		// 设置动画效果时间
		this.setAnimationDuration(700);
		// 未选中项不透明
		this.setUnselectedAlpha(1.0F);
		// 图片间距
		this.setSpacing(0);
		// 设置默认位置
		if (listImgs.size() != 0) {
			// Picks a middle position that is a multiple of the page count, so the first page
			// shows and both directions can scroll far. With 3 pages: 2147483647 / 2 = 1073741823,
			// and / 3 * 3 gives 1073741823, which is 0 modulo 3. With one page, getCount is 1 and
			// this selects 0.
			this.setSelection(this.getCount() / 2 / listImgs.size()
					* listImgs.size());
		}
		this.setFocusableInTouchMode(true);

		// 初始化圆点,其中调用了添加圆点的方法
		initOvalLayout();

		if (isAutoMove) {
			// 自动切换起动
			startTimer();
		}

	}

	private void initImages() {
		listImgs = new ArrayList<ImageView>();
		listImgs.clear();
		// When mUris is null the count comes from mAdsId, and the pages are left without a picture.
		int len = mUris != null ? mUris.length : mAdsId.length;
		if (mUris != null && mUris.length > 0) {
			LogUtil.i("图片网址的长度" + mUris.length + "显示的第一个地址" + mUris[0]);
		}
		for (int i = 0; i < len; i++) {
			SimpleDraweeView imageview = new SimpleDraweeView(mContext);
			imageview.setScaleType(mScaleType);
			LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);
			lp.width = mScreenWidth;
			lp.height = lp.width;
			imageview.setLayoutParams(lp);
			if (mUris != null && !StrUtils.isEmpty(mUris[i])) {
				imageview.setImageURI(Uri.parse(mUris[i]));
			}
			listImgs.add(imageview);
		}
		// Two pages are doubled to four views that repeat the same two images. As a result,
		// listImgs.size() is 4, the indicator shows four dots, and onItemClick reduces the index
		// back to the URI count.
		if (len == 2) {
			for (int i = len; i < len * 2; i++) {
				SimpleDraweeView imageview = new SimpleDraweeView(mContext);
				imageview.setScaleType(mScaleType);
				LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT);
				lp.width = mScreenWidth;
				lp.height = lp.width;
				imageview.setLayoutParams(lp);
				if (mUris != null && !StrUtils.isEmpty(mUris[i % len]))
					imageview.setImageURI(Uri.parse(mUris[i % len]));
				listImgs.add(imageview);
			}
		}
	}

	public void setScaleType(ImageView.ScaleType scaleType) {
		mScaleType = scaleType;
	}

	/**
	 * 动态添加圆点
	 */
	private void initOvalLayout() {
		// 先清空一下，使得下次进入的时候不会重复添加了
		if (mOvalLayout != null) {
			mOvalLayout.removeAllViews();
		}
		int size = listImgs.size();
		// With fewer than two pages, no indicator is wanted, so the container's height is set to
		// 0.
		if (mOvalLayout != null && size < 2) {
			mOvalLayout.getLayoutParams().height = 0;
		} else if (mOvalLayout != null) {
			// Dots are sized from the container's fixed height; for example, a height of 20 px
			// gives 14 px dots with 1 px side margins. This assumes the container has an explicit
			// pixel height.
			int Ovalheight = (int) (mOvalLayout.getLayoutParams().height * 0.7);
			int Ovalmargin = (int) (mOvalLayout.getLayoutParams().height * 0.05);
			switch (mType) {
			case 1:
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Ovalheight,
						Ovalheight);
				layoutParams.setMargins(Ovalmargin, 0, Ovalmargin, 0);
				for (int i = 0; i < size; i++) {
					View v = new View(mContext);
					// 设置他的布局参数
					v.setLayoutParams(layoutParams);
					// 设置背景
					v.setBackgroundResource(mNormalId);
					// 然后添加到LinearLayout容器中
					mOvalLayout.addView(v);
				}
				// 给该容器设置第0个子view，就是默认第一次显示imageView数组中的第一个图片，所以第一个圆点也要显示为选中状态
				mOvalLayout.getChildAt(0).setBackgroundResource(mFocusedId);
				break;
			case 2:
				mOvalLayout.setGravity(Gravity.CENTER);
				LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
				lps.setMargins(8, 8, 8, 8);
				mTextView = new TextView(mContext);
				mTextView.setLayoutParams(lps);
				mTextView.setPadding(8, 8, 8, 8);
				mTextView.setBackgroundResource(R.color.white);
				mTextView.setGravity(Gravity.CENTER);
				mTextView.setTextColor(Color.parseColor("#ffffff"));
				mTextView.setTextSize(10);
				mTextView.setText("1" + "/" + size);
				mOvalLayout.addView(mTextView);
				break;
			}
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		int kEvent;
		// Leftward when the finger moved to the right, rightward otherwise.
		if (isScrollingLeft(e1, e2)) { // Check if scrolling left
			kEvent = KeyEvent.KEYCODE_DPAD_LEFT;
		} else { // Otherwise scrolling right
			kEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		// A fling of any speed moves exactly one page, stepping by a key press instead of letting
		// the gallery coast.
		onKeyDown(kEvent, null);
		return true;
	}

	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any press or move pauses auto-play, and lifting or cancelling resumes it. Returning
		// false lets Gallery still handle the touch itself.
		if (MotionEvent.ACTION_UP == event.getAction()
				|| MotionEvent.ACTION_CANCEL == event.getAction()) {
			startTimer();
		} else {
			stopTimer();
		}
		return false;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		int size = listImgs.size();
		// Maps the huge adapter position back to a page index, for example position 1073741824
		// with 3 pages gives page 1.
		curIndex = position % size;
		if (mOvalLayout != null && size > 1) {
			switch (mType) {
			case 1:
				// oldIndex must still point at the previously highlighted dot, which is why it is
				// updated only after the indicator changes.
				mOvalLayout.getChildAt(oldIndex).setBackgroundResource(
						mNormalId);
				mOvalLayout.getChildAt(curIndex).setBackgroundResource(
						mFocusedId);
				break;
			case 2:
				mTextView.setText(curIndex + 1 + "/" + size);
				break;
			}
			// A caption is shown only if the captions array has an entry for this page and the
			// array is not null.
			if (mtextIds != null && mtextIds.length > curIndex) {
				adgallerytxt.setText(mtextIds[curIndex]);
			}
			oldIndex = curIndex;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	class AdAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			int s = 0;
			if (listImgs.size() < 2) {
				s = listImgs.size();
			} else {
				LogUtil.i("图片数组的长度============" + listImgs.size());
				// Reports a near-endless count so swiping never hits an end; getView wraps each
				// position with modulo onto the real views.
				s = Integer.MAX_VALUE;
			}
			return s;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return listImgs.get(position % listImgs.size());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		if (mMyOnItemClickListener != null) {
			if (mUris != null && mUris.length <= 2) {
				// Folds the doubled two-page case back to a URI index, for example curIndex 3 with
				// 2 URIs becomes 1.
				curIndex = curIndex % mUris.length;
			}
			mMyOnItemClickListener.onItemClick(curIndex);
		}
	}

	/**
	 * 内部接口
	 */
	public interface MyOnItemClickListener {
		void onItemClick(int index);
	}

	/**
	 * 设置点击事件
	 */
	private MyOnItemClickListener mMyOnItemClickListener;

	public void setMyOnItemClickListener(MyOnItemClickListener listener) {
		mMyOnItemClickListener = listener;
	}

	/**
	 * 停止计时器
	 */
	public void stopTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			// Setting mTimer to null is what allows startTimer to create a new timer later.
			mTimer = null;
		}
	}

	/**
	 * 顺序播放
	 */
	public void startTimer() {
		// 确保前计时器为空
		if (mTimer != null) {
			// This guard prevents a second timer from running in parallel when touches end
			// repeatedly.
			return;
		}
		if (listImgs.size() > 1 && mSwitchTime > 0) {
			mTimer = new Timer();
			mTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					// The timer thread only posts a message. The handler then advances the gallery
					// on the thread whose looper it was created with.
					handler.sendMessage(handler.obtainMessage(1));
				}
			}, mSwitchTime, mSwitchTime);
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			onScroll(null, null, 1, 0);
			// The simulated right key press moves the selection one page forward, just like a
			// fling to the right.
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}
	};

}
