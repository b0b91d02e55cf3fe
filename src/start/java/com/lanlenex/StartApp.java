package com.lanlenex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lanlenex.config.Contants;
import com.lanlenex.ui.home.HomeActivity;
import com.lanlenex.ui.welcome.GuideActivity;
import com.lanlenex.ui.welcome.SplashActivity;
import com.lanlenex.util.PreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example: launches the app's launcher activity in Robolectric with the server stand-in and
 * follows it screen by screen, printing each screen's visible text and saving a PNG of it under target/screens.
 * Run: mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ShopTest {
    /**
     * Numbers the saved screens 01, 02 and so on.
     */
    private int screens;

    @Test
    public void start() throws IOException {
        SplashActivity splash = start(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // The splash has its answer once the preference is stored.
        waitFor(() -> PreferencesUtil.getString(splash, Contants.splash_img) != null);
        show(splash);
        // Moves the main looper's clock 4 s so that messages the splash posted with a delay up to
        // then run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        GuideActivity guide = follow(splash, GuideActivity.class);
        show(guide);
        guide.findViewById(R.id.startBtn).performClick();

        HomeActivity home = follow(guide, HomeActivity.class);
        waitFor(() -> text(home).contains("山东大白菜")); // the home page's goods, the last of its data
        show(home);
    }

    /** Prints the screen's visible text and saves what it draws as target/screens/NN-Name.png. */
    private void show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        String name = String.format("%02d-%s", ++screens, activity.getClass().getSimpleName());
        System.out.println("=== " + name + " ===");
        System.out.print(text(root));
        // createBitmap throws on a width or height of 0, so the decor must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + file + ")");
    }
}
