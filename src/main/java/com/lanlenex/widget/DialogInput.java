/*
 * Dialog that asks for a price, created through Builder. The caller gives create a callback via
 * setPositiveButton beforehand; create then inflates the price layout and, if a callback is
 * present, wires the positive button to pass the entered text to it. The dialog cannot be closed
 * by tapping outside, and the positive button does not dismiss it, so closing is left to the
 * caller.
 */
package com.lanlenex.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlenex.R;

public class DialogInput extends Dialog {

	public DialogInput(Context context) {
		super(context);
	}

	public DialogInput(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {

		private EditText etInputprice;
		private Context context;
		private View contentView;

		private InputCallBack inputCallBack;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		/**
		 * Must be called before create; a callback set afterwards is never attached.
		 */
		public Builder setPositiveButton(InputCallBack inputCallBack) {
			this.inputCallBack = inputCallBack;
			return this;
		}

		public DialogInput create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final DialogInput dialog = new DialogInput(context,
					R.style.CustomDialog);

			View layout = inflater.inflate(R.layout.dialog_intput_price, null);

			etInputprice = (EditText) layout.findViewById(R.id.etInputprice);

			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// If no callback was given, the positive button gets no click handling at all.
			if (inputCallBack != null)
				((TextView) layout.findViewById(R.id.tvPositive))
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								String price = etInputprice.getText()
										.toString();
								// The raw text is passed on as is, including an empty string;
								// parsing and checking are up to the callback.
								inputCallBack.sureInput(price);
							}
						});

			dialog.setContentView(layout);
			dialog.setCanceledOnTouchOutside(false);

			return dialog;

		}

	}

	public interface InputCallBack {
		void sureInput(String price);
	}

}
