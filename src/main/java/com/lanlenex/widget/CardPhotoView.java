/*
 * Shows six photo slots, stores the local file path chosen for each slot, and turns those paths
 * into upload entries. A tap on a slot is passed to CardPhotoViewListener with the slot index, and
 * the caller then supplies a path through setPhotoCard. Later, getPostFileDatas maps each filled
 * slot to a fixed form key. The shared state is photoDatas: it starts with six empty strings, only
 * local paths are stored in it, and both isPhotoEmpty and getPostFileDatas read it.
 */
package com.lanlenex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlenex.R;
import com.lanlenex.http.entity.FileEntity;
import com.lanlenex.util.BitmapUtil;
import com.lanlenex.util.ImageLoader;
import com.lanlenex.util.StrUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CardPhotoView extends LinearLayout implements View.OnClickListener {

	private Context mContext;
	private SimpleDraweeView card01Iv, card02Iv, card03Iv,
	card04Iv, card05Iv, card06Iv;

	/**
	 * These values equal the slot indexes 0 to 5, and setPhotoCard uses them as switch labels.
	 */
	public final int cardTag1 = 0, cardTag2 = 1, cardTag3 = 2, cardTag4 = 3,
			cardTag5 = 4, cardTag6 = 5;
	private final int PhotoNum = 6;
	/**
	 * Holds one entry per slot, where an empty string means nothing is chosen; initView fills in
	 * the six placeholders so get and set by index work.
	 */
	private ArrayList<String> photoDatas = new ArrayList<String>(PhotoNum);
	/**
	 * Refilled by each getPostFileDatas call with the current entries.
	 */
	private List<FileEntity> photoFileDatas = new ArrayList<FileEntity>();
	private boolean isClickFlag = true;
	private CardPhotoViewListener listener;

	public void setListener(CardPhotoViewListener listener) {
		this.listener = listener;
	}

	/**
	 * The layout is inflated into this view itself, so initView can find the six card ids
	 * directly.
	 */
	public CardPhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_card_photo, this);
		initView();
	}

	public CardPhotoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		mContext = context;
	}

	private void initView() {

		card01Iv = (SimpleDraweeView) findViewById(R.id.card01Iv);
		card02Iv = (SimpleDraweeView) findViewById(R.id.card02Iv);
		card03Iv = (SimpleDraweeView) findViewById(R.id.card03Iv);
		card04Iv = (SimpleDraweeView) findViewById(R.id.card04Iv);
		card05Iv = (SimpleDraweeView) findViewById(R.id.card05Iv);
		card06Iv = (SimpleDraweeView) findViewById(R.id.card06Iv);

		card01Iv.setOnClickListener(this);
		card02Iv.setOnClickListener(this);
		card03Iv.setOnClickListener(this);
		card04Iv.setOnClickListener(this);
		card05Iv.setOnClickListener(this);
		card06Iv.setOnClickListener(this);
		// Without these placeholders, isPhotoEmpty and setPhoto's photoDatas.set would throw for
		// every index.
		for (int i = 0; i < PhotoNum; i++) {
			photoDatas.add("");
		}
	}

	@Override
	public void onClick(View v) {
		if (isClickFlag) {
			switch (v.getId()) {
			case R.id.card01Iv:
			case R.id.card02Iv:
			case R.id.card03Iv:
			case R.id.card04Iv:
			case R.id.card05Iv:
			case R.id.card06Iv:
				if (listener != null)
					listener.selectPhotoBySingle(Integer.valueOf((String) v.getTag()));
				break;
			default:
				break;
			}
		}
	}

	public void setIsClickFlag(boolean isClickFlag) {
		this.isClickFlag = isClickFlag;
	}

	public boolean isPhotoEmpty(int index) {
		// Valid indexes are 0 to 5, and anything else throws. A slot loaded from an http or https
		// link still counts as empty here.
		return StrUtils.isEmpty(photoDatas.get(index));
	}

	/**
	 * 设置证件图片
	 * 
	 * @param index
	 *            图片序号
	 * @param filePath
	 */
	public void setPhotoCard(int index, String filePath) {

		// Any index outside 0 to 5 is silently ignored.
		switch (index) {
		case cardTag1:
			setPhoto(card01Iv, filePath, index);
			break;
		case cardTag2:
			setPhoto(card02Iv, filePath, index);
			break;
		case cardTag3:
			setPhoto(card03Iv, filePath, index);
			break;
		case cardTag4:
			setPhoto(card04Iv, filePath, index);
			break;
		case cardTag5:
			setPhoto(card05Iv, filePath, index);
			break;
		case cardTag6:
			setPhoto(card06Iv, filePath, index);
			break;
		default:
			break;
		}
	}

	/**
	 * 加载本地或者网络上的图片
	 * 
	 * @param view
	 *            图片控件
	 * @param filePath
	 *            图片路径或链接
	 * @param index
	 *            图片序号
	 */
	private void setPhoto(SimpleDraweeView view, String filePath, int index) {
		if (!StrUtils.isEmpty(filePath)) {
			// A remote link is only displayed. It is not stored in photoDatas, so getPostFileDatas
			// never uploads it.
			if (filePath.contains("http://") || filePath.contains("https://")) {
				ImageLoader.showWithResize(mContext, Uri.parse(filePath), view);
			} else {
				if(!StrUtils.isEmpty(filePath)){
		    		photoDatas.set(index, filePath);
					Bitmap bitmap = BitmapUtil.getLocalBitmap(filePath);
					// The bitmap is scaled to the view's current size, which is 0 by 0 before the
					// first layout pass.
					bitmap = BitmapUtil.changeImageSize(mContext, bitmap, view.getWidth(), view.getHeight());
					view.setImageBitmap(bitmap);
				}
			}
		}
	}

	public List<FileEntity> getPostFileDatas() {
		// Keys line up with slot indexes; for example, a path in slot 2 is sent under "healthLic".
		String[] FileKey = new String[] {
				"businessLic", "foodLic", "healthLic",
				"taxCard", "foodCirCard", "otherCard" };

		// The same list object is returned on every call, so a list the caller kept is cleared and
		// refilled by the next call.
		photoFileDatas.clear();
		for (int i = 0; i < photoDatas.size(); i++) {
			if (!StrUtils.isEmpty(photoDatas.get(i))) {
				FileEntity fileEntity = new FileEntity(FileKey[i], new File(photoDatas.get(i)));
				photoFileDatas.add(fileEntity);
			}
		}
		return photoFileDatas;
	}

	public interface CardPhotoViewListener {
		public void selectPhotoBySingle(int index);
	}
}
