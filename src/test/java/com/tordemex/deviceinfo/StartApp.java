/*
 * Walks every ViewPager page of the launched main screen. For each page it prints the visible text
 * to standard output and saves one full-window PNG. It makes no assertions. The output folder is
 * resolved against the working directory.
 */
package com.tordemex.deviceinfo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 在 Robolectric（代替手机）中像用户一样启动应用：从清单的启动器 Intent 打开主界面，
 * 依次切换每个标签页，打印标题和页面上的文字，并把屏幕保存为 target/screens/ 下的 PNG。
 * 运行：mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = AppDriver.launch();
        ViewPager viewPager = activity.findViewById(R.id.view_pager);
        File dir = new File("target/screens");
        // The result of mkdirs is ignored; if the folder cannot be made, the FileOutputStream
        // below fails instead.
        dir.mkdirs();
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            AppDriver.showTab(activity, i);
            System.out.println("==== " + viewPager.getAdapter().getPageTitle(i) + " ====");
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // 只有当前显示的页面处于 resumed 状态
                if (fragment.isResumed()) {
                    printTexts(fragment.getView());
                }
            }
            // The decor view covers the whole window, including toolbars and tabs, not just the
            // page.
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File file = new File(dir, "tab" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The quality argument of 100 has no effect for lossless PNG.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("-> " + file);
        }
    }

    /** 按屏幕上的顺序打印可见的文字 */
    private static void printTexts(View view) {
        // A view that is not VISIBLE hides its whole subtree, so recursion stops here for both
        // INVISIBLE and GONE.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and other TextView subclasses are printed here, and their own children are not
        // visited. Traversal is depth-first in child order.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) System.out.println(text);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
