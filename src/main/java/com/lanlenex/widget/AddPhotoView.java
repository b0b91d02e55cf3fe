/*
 * Compound LinearLayout that inflates a photo image and a title text. The title comes from the
 * photoTitle XML attribute or from setTitle. Web URLs are handed to ImageLoader, while local file
 * paths are decoded and resized to the image view's current size before display. isClickFlag is a
 * plain flag stored for callers and is not read here.
 */
package com.lanlenex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlenex.R;
import com.lanlenex.util.BitmapUtil;
import com.lanlenex.util.ImageLoader;
import com.lanlenex.util.StrUtils;

public class AddPhotoView extends LinearLayout {

    private Context mContext;

    private SimpleDraweeView photoIv;
    private TextView photoTv;


    private int photoWidth = 0;
    private int photoHeight = 0;
    private boolean isClickFlag = false;

    //属性
    private String titleStr;

    /**
     * Construction ends in the three-argument constructor, which already sets mContext before this
     * assignment repeats it.
     */
    public AddPhotoView(Context context) {
        this(context, null);
        mContext = context;
    }

    public AddPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public AddPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;


        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout as children, which the findViewById
        // calls below depend on.
        inflater.inflate(R.layout.widget_add_photo, this);


        photoIv = (SimpleDraweeView) findViewById(R.id.addPhotoIv);
        photoTv = (TextView) findViewById(R.id.addPhotoTv);

        // 设置自定义属性
        initAttrs(attrs, defStyle);
    }

    /**
     * Without attributes, as in code-only construction, titleStr stays null and the text view
     * keeps the text from its layout.
     */
    private void initAttrs(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TintTypedArray a = TintTypedArray.obtainStyledAttributes(getContext(),
                    attrs, R.styleable.AddPhoto, defStyle, 0);

            titleStr = a.getString(R.styleable.AddPhoto_photoTitle);
            photoTv.setText(titleStr);

            // recycle returns the typed array to the framework pool, so it must not be read
            // afterward.
            a.recycle();

        }
    }

    public void setTitle(String title) {
        this.titleStr = title;

        photoTv.setText(this.titleStr);
    }

    public String getTitle(){
        return this.titleStr;
    }

    /**
     * getWidth and getHeight are 0 until the view has been laid out, so a call before layout
     * returns {0, 0}.
     */
    public int[] getPhotoSize(){
        photoWidth = photoIv.getWidth();
        photoHeight = photoIv.getHeight();

        return new int[]{photoWidth, photoHeight};
    }


    /**
     * 设置照片
     *
     * @param filePaths
     */
    public void setPhoto(String filePaths) {
        if (filePaths != null) {
            if(filePaths.contains("http://") || filePaths.contains("https://")){
                ImageLoader.with(mContext, filePaths, photoIv);
            }else{
                if (StrUtils.isEmpty(filePaths))
                    return;

                // The target size is the image view's measured size at this moment, which is {0,
                // 0} if layout has not happened yet.
                int[] photoSize = getPhotoSize();
                Bitmap bitmap = BitmapUtil.getLocalBitmap(filePaths);
                bitmap = BitmapUtil.changeImageSize(mContext, bitmap, photoSize[0], photoSize[1]);
                photoIv.setImageBitmap(bitmap);
            }
        }
    }

    public boolean isClickFlag() {
        return isClickFlag;
    }

    public void setClickFlag(boolean clickFlag) {
        isClickFlag = clickFlag;
    }
}
