package com.fast.ax.autoclicker.automatictap.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.fast.ax.autoclicker.automatictap.R;

import java.util.List;

import app.settings.SettingsStore;
import cache.ResourceCache;
import utils.DateUtils;

public final class BitmapUtil {

    /**
     * The target point icon of the current skin ("custom_skin_selected"), drawn square at the icon
     * size setting (dp) and kept in ResourceCache until the float closes. The views that show it
     * apply the transparency setting themselves.
     */
    public static Bitmap getPointBitmap(Context context) {
        int size = com.google.android.play.core.appupdate.d_2.dpToPx(context, SettingsStore.getInt("settings.icon.size-type.custom"));
        int skin = SettingsStore.getIntWithDefault(0, "custom_skin_selected");
        String key = "point:" + skin + ":" + size;
        Bitmap bitmap = ResourceCache.instance.getBitmap(key);
        if (bitmap == null) {
            Drawable drawable = ContextCompat.getDrawable(context, DateUtils.skinIconRes(skin));
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, size, size);
            drawable.draw(canvas);
            ResourceCache.instance.putBitmap(key, bitmap);
        }
        return bitmap;
    }

    /**
     * Shows the given fragment in the main content frame and hides the other fragments of the
     * list. Each fragment is added the first time it is shown.
     */
    public static void showFragment(FragmentActivity activity, Fragment fragment, List<Fragment> fragments) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (Fragment other : fragments) {
            if (other != fragment && other.isAdded()) {
                transaction.hide(other);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_main_content, fragment);
        }
        transaction.commitAllowingStateLoss();
    }
}
