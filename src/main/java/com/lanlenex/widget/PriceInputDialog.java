package com.lanlenex.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlenex.R;

/**
 * Price-input dialog whose window size is given in dp and converted with the screen density. The
 * one-argument constructor uses the dialog_intput_price layout and the CustomDialog style.
 */
public class PriceInputDialog extends Dialog {
	/**
	 * Default size in dp, used by the three-argument constructor.
	 */
	private static int default_width = 160; //默认宽度
	private static int default_height = 120;//默认高度
	private InputCallBack inputCallBack;
	private EditText etInputprice;

	public PriceInputDialog(Context context) {
		this(context, R.layout.dialog_intput_price, R.style.CustomDialog);
	}

	public PriceInputDialog(Context context, int layout, int style) {
		this(context, default_width, default_height, layout, style);
	}
	
	public PriceInputDialog(Context context, int width, int height,
			 int layout, int style) {
		// The layout must contain etInputprice and tvPositive, or the lookups and listener setup
		// below fail.
		super(context, style);
		// set content
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(layout, null);
		etInputprice = (EditText) v.findViewById(R.id.etInputprice);
		((TextView) v.findViewById(R.id.tvPositive))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// the callback is usually set after construction
						if (inputCallBack == null) {
							return;
						}
						String price = etInputprice
								.getText()
								.toString();
						inputCallBack.sureInput(price);
						// the callers never close the dialog themselves
						dismiss();
					}
				});
		setContentView(v);
		// set window params
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// set width,height by density and gravity
		float density = getDensity(context);
		// Converts dp to pixels; e.g. 160dp at density 2.0 gives 320px, and the cast drops any
		// fraction.
		params.width = (int) (width * density);
		params.height = (int) (height * density);
		params.gravity = Gravity.CENTER;

		window.setAttributes(params);
	}

	public void setPositiveButton(InputCallBack listener) {
		this.inputCallBack = listener;
	}
	
	public float getDensity(Context context) {
		Resources resources = context.getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		return dm.density;
	}

	public interface InputCallBack {
		void sureInput(String price);
	}
}
