/*
 * Confirmation dialog with a title and cancel and confirm buttons, playing a shake animation each
 * time it is shown. The layout is built in onCreate, which runs during the first show. Cancel only
 * dismisses the dialog, while confirm calls the optional DialogTwoBtnListener and then dismisses
 * it.
 */
package com.lanlenex.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlenex.R;
import com.lanlenex.ui.listener.NoDoubleClickListener;

public class DialogTwoBtn extends Dialog {

	private Context mContext;
	private LinearLayout mainLayout;
	private TextView titleTv, cancelTv, sureTv;
	private AnimatorSet animatorSet;

	private String titleStr;

	private DialogTwoBtnListener listener;

	public void setListener(DialogTwoBtnListener listener) {
		this.listener = listener;
	}

	public DialogTwoBtn(Context context, String titleStr) {
		super(context, R.style.CustomDialog);
		mContext = context;
		// The title is kept here and applied in initView, because titleTv does not exist until
		// onCreate runs.
		this.titleStr = titleStr;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_two_btn);
		mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
		titleTv = (TextView) findViewById(R.id.titleTv);
		cancelTv = (TextView) findViewById(R.id.cancelTv);
		sureTv = (TextView) findViewById(R.id.sureTv);
		initView();
	}

	private void initView() {
		titleTv.setText(titleStr);
		cancelTv.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				DialogTwoBtn.this.dismiss();
			}
		});
		sureTv.setOnClickListener(new NoDoubleClickListener() {
			public void onNoDoubleClick(View view) {
				if (listener != null)
					listener.onClickSure();
				// The listener runs before dismissal, so it still sees the dialog as showing.
				DialogTwoBtn.this.dismiss();
			}
		});
	}

	@Override
	public void show() {
		// super.show triggers onCreate on the first display, so mainLayout must exist before the
		// animator targets it.
		super.show();
		animatorSet = new AnimatorSet();

		// Opacity stays at 1 throughout, while rotation swings 10, 6 and then 3 degrees each way
		// before settling at 0, all over 800 ms.
		animatorSet.playTogether(
				// 整体透明度
				ObjectAnimator
						.ofFloat(mainLayout, "alpha", 1f, 1, 1, 1, 1, 1, 1, 1)
						.setDuration(800),
				// 整体顺时针或逆时针旋转
				ObjectAnimator.ofFloat(mainLayout, "rotation",
						0f, 10f, -10f, 6f, -6f, 3f, -3f, 0f).setDuration(800));
		animatorSet.start();
	}

	public interface DialogTwoBtnListener {
		void onClickSure();
	}

}
