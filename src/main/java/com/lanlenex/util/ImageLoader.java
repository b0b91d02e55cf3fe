/*
 * Loads images into Fresco SimpleDraweeView widgets: with() sets or clears a view's URI directly,
 * while showWithResize builds an image request decoded at about 80 dp square and installs a new
 * controller on the view.
 */
package com.lanlenex.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageLoader {

    /**
     * Only SimpleDraweeView targets are loaded; other ImageViews are left unchanged, and an empty
     * URL clears the image, so a recycled row does not keep the picture it last showed.
     */
    public static void with(Context context, String url, ImageView target) {
        if (target instanceof SimpleDraweeView){
            if (!StrUtils.isEmpty(url)){
                target.setImageURI(Uri.parse(url));
            } else {
                target.setImageURI(null);
            }
        }

    }


    public static void showWithResize(Context context, Uri uri, SimpleDraweeView simpleDraweeView){


        // ResizeOptions asks the pipeline to decode at 80 dp in each direction, converted to
        // pixels for the device density, which keeps thumbnails small in memory.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(PixelUtil.dip2px(context, 80), PixelUtil.dip2px(context, 80)))
                .build();

        // Passing the view's current controller lets Fresco reuse it instead of building a fresh
        // one; the BaseControllerListener has empty callbacks.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(simpleDraweeView.getController()).setControllerListener(

                new BaseControllerListener<ImageInfo>()).build();
        simpleDraweeView.setController(controller);

    }

}
