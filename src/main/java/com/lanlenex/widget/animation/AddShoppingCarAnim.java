/*
 * Animates a copy of an image flying from one view to another across the activity's decor view.
 * The constructor copies the given ImageView's drawing cache into a new ImageView and adds that
 * copy to the decor view. startAnim places the copy at the start view's window position and moves
 * it to the end view's position with a bounce. When the animation ends, the copy is removed, a
 * worker thread posts a message, and the handler tells the listener. setAnimTime and the layout
 * size from setAnimPicSize take effect on the next startAnim.
 */
package com.lanlenex.widget.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanlenex.R;
import com.lanlenex.util.BitmapUtil;

public class AddShoppingCarAnim {
    private Context mContext;
    private ImageView buyImage;
    private int[] startLocation = new int[2];
    private int[] endLocation = new int[2];
    public ViewGroup root;
    private final int AnimStart = 0;
    private final int AnimEnd = 1;
    private final int AnimCancel = 2;
    private final int AnimRepeat = 3;
    /**
     * Static, so one value is shared by every instance; the end callback sets it before the worker
     * thread reads it.
     */
    private static int messageWhat = 0;
    private AnimThread animThread;
    /**
     * Duration in milliseconds of both translations, which run together.
     */
    private long animTime = 800;
    private int animWidth = 40;
    private int animHeight = 40;
    /**
     * Built with the looper of the thread that constructs this object, so animEnd runs on that
     * thread; only the AnimEnd code is acted on.
     */
    private Handler mThreadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AnimEnd:
                    animThread.interrupt();
                    if(listener!=null){
                        listener.animEnd();
                    }
                    break;
            }
        }
    };

    private AddShoppingCarListener listener;

    public AddShoppingCarAnim(Activity activity, ImageView tempBuyImage) {
        mContext = activity;
        buyImage = new ImageView(mContext);
        // The cache is turned on only long enough to make a bitmap from it and turned off right
        // after.
        tempBuyImage.setDrawingCacheEnabled(true);
        Bitmap cache = tempBuyImage.getDrawingCache();
        Bitmap bitmap = cache == null ? null : Bitmap.createBitmap(cache);
        tempBuyImage.setDrawingCacheEnabled(false);
        // When no cache is available, R.mipmap.ic_launcher is shown instead.
        if(bitmap==null){
            buyImage.setImageResource(R.mipmap.ic_launcher);
        }else{
            // Scaled to the size set at this point; startAnim lays the image out at the size set
            // by then.
            buyImage.setImageBitmap(BitmapUtil.changeImageSize(mContext,bitmap,animWidth,animHeight));
        }
        root = (ViewGroup) activity.getWindow().getDecorView();

        // Added at once with default layout parameters; startAnim replaces them with sized and
        // positioned ones.
        root.addView(buyImage);
    }

    public void startAnim(View startView, View endView) {
        // The decor view fills the window, so window coordinates can be used directly as positions
        // inside it.
        startView.getLocationInWindow(startLocation);
        endView.getLocationInWindow(endLocation);
        View runView = addViewFromAnimLayout(buyImage, startLocation);

        // Translation distances from start to end; for example, a start of (100, 800) and an end
        // of (600, 120) give moveX 500 and moveY -680.
        int moveX = endLocation[0] - startLocation[0];
        int moveY = endLocation[1] - startLocation[1];

        buyImage.setVisibility(View.VISIBLE);
        final ObjectAnimator oa1X = ObjectAnimator.ofFloat(runView, "translationX", 0, moveX);
        final ObjectAnimator oa1Y = ObjectAnimator.ofFloat(runView, "translationY", 0, moveY);
        // Each axis bounces on its own, so the copy rebounds near the end point before settling.
        oa1X.setInterpolator(new BounceInterpolator());
        oa1Y.setInterpolator(new BounceInterpolator());
        /**
         * 创建组合动画
         */
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(oa1X).with(oa1Y);
        animatorSet.setDuration(animTime);
        // Adding the listener after start still works, because the end callback fires on a later
        // frame.
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The image is hidden and taken off the decor view first, and the end message is
                // then posted from a worker thread to the handler.
                messageWhat = AnimEnd;
                buyImage.setVisibility(View.GONE);
                root.removeView(buyImage);
                animThread = new AnimThread();
                animThread.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


    }

    /**
     * 将view添加到动画层
     *
     * @param view
     * @param location
     * @return
     */
    private View addViewFromAnimLayout(View view, int[] location) {
        int x = location[0];
        int y = location[1];
        // The margins put the copy's top-left corner at the start view's top-left corner inside
        // the decor view's FrameLayout.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(animWidth, animHeight);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        // A view taken off at the end of an earlier run goes back on.
        if (view.getParent() == null) {
            root.addView(view);
        }
        return view;
    }

    /**
     * 设置动画执行时间
     *
     * @param animTime
     */
    public void setAnimTime(long animTime) {
        this.animTime = animTime;
    }

    /**
     * 设置被添加到购物车的图片的大小
     *
     * @param width
     * @param height
     */
    public void setAnimPicSize(int width, int height) {
        this.animWidth = width;
        this.animHeight = height;
    }

    public void setListener(AddShoppingCarListener listener) {
        this.listener = listener;
    }

    public interface AddShoppingCarListener {
        void animEnd();
    }

    private class AnimThread extends Thread {
        @Override
        public void run() {
            // Sends whatever messageWhat holds at that moment; the handler acts only on AnimEnd.
            mThreadHandler.sendEmptyMessage(messageWhat);
        }
    }


}
