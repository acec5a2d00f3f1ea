/*
 * Settings screen for the size and opacity of the floating panel buttons and of the icon skins,
 * with live previews. initView reads each value from SettingsStore, applies it to the preview
 * views, and then attaches the seek bar and switch listeners that change it. applyIconAlpha,
 * applyFloatSize and applyIconSize take only views, not values: they read the store each time, so
 * they show whatever was last saved. showSizeDialog opens the VIP prompt for this screen.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.activity.BaseActivity;
import com.fast.ax.autoclicker.automatictap.ui.custom.SkinPairShowView;
import com.fast.ax.autoclicker.automatictap.ui.custom.SkinPairVerticalShowView;
import com.google.android.play.core.appupdate.d_2;

import common.VersionFlags;
import com.lxj.xpopup.core.PopupInfo;
import app.settings.SettingsStore;

public class CustomSizeActivity extends BaseActivity {
    public static final int DEFAULT_POS = 0;

    /**
     * The activity serves as both the dialog's owner and its Context, and a fresh PopupInfo is
     * given to the dialog before each show.
     */
    public static void showSizeDialog(CustomSizeActivity act) {
        CustomSizeDialog dialog = new CustomSizeDialog(act, act);
        dialog.popupInfo = new PopupInfo();
        dialog.show();
    }

    public static void applyIconAlpha(ImageView... imageViews) {
        int progress = SettingsStore.getInt("settings.icon.tr");
        // Progress 0..50 maps to 50%..100% opacity
        double alpha = (progress + 50) * 2.55;
        for (ImageView icon : imageViews) {
            // The cast truncates: stored 0 gives 127.5, so 127; stored 25 gives 191.25, so 191;
            // stored 50 gives exactly 255, the top of the 0..255 alpha range.
            icon.setImageAlpha((int) alpha);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_custom_size;
    }

    @Override
    public final void initView() {
        this.setToolbarTitle(R.string.title_custom_size);
        this.setNavigationBack(R.mipmap.v2_toolbar_back);

        View menuTabView = this.findViewById(R.id.rl_menu_tab);
        View iconTabView = this.findViewById(R.id.rl_icon_tab);
        // Each tab row gets its own listener, built with this activity and the number 2.
        menuTabView.setOnClickListener(new ActionClickListener2(this, 2));
        iconTabView.setOnClickListener(new SectionClickListener(this, 2));

        TextView menuTrValue = (TextView)this.findViewById(R.id.tv_menu_tr_value);
        TextView iconTrValue = (TextView)this.findViewById(R.id.tv_icon_tr_value);

        View panel1 = this.findViewById(R.id.ll_panel_1);
        View panel2 = this.findViewById(R.id.ll_panel_2);

        ImageView mode1Play = this.findViewById(R.id.mode1_play);
        ImageView mode1Hide = this.findViewById(R.id.mode1_hide);
        ImageView mode1Save = this.findViewById(R.id.mode1_save);
        ImageView mode1Close = this.findViewById(R.id.mode1_close);
        ImageView mode1Config = this.findViewById(R.id.mode1_config);
        ImageView mode1Fold = this.findViewById(R.id.mode1_fold);

        ImageView recordStop = this.findViewById(R.id.record_stop);
        ImageView recordPause = this.findViewById(R.id.record_pause);
        ImageView recordRemove = this.findViewById(R.id.record_remove);

        ImageView skin1 = this.findViewById(R.id.iv_selected_skin);
        ImageView skin2 = this.findViewById(R.id.iv_selected_skin_1);
        ImageView skin3 = this.findViewById(R.id.iv_selected_skin_2);
        ImageView skin4 = this.findViewById(R.id.iv_selected_skin_3);
        ImageView skin5 = this.findViewById(R.id.iv_selected_skin_4);

        // Without the flag the VIP-only modes are switched off
        if (!(VersionFlags.vip = SettingsStore.getBoolean("terminal.info.vv"))) {
            SettingsStore.putBoolean("settings.vip.game", false);
            SettingsStore.putBoolean("settings.vip.dark", false);
        }

        // Read after that reset, so game and dark load as off when the flag is false, while fold
        // keeps its stored value.
        boolean isFolderModeEnabled = SettingsStore.getBoolean("settings.vip.fold");
        boolean isGameModeEnabled = SettingsStore.getBoolean("settings.vip.game");
        boolean isDarkModeEnabled = SettingsStore.getBoolean("settings.vip.dark");

        SeekBar transparencySeekBar = this.findViewById(R.id.sb_settings_menu_tr);
        // Both transparency bars run 0..50, and the label shows progress + 50, so the ends read
        // 50% and 100%.
        transparencySeekBar.setMax(50);

        final View[] floatingButtons = new View[]{panel1, panel2};
        float progress = SettingsStore.getInt("settings.float-panel.tr");
        // Panel alpha uses the same offset: stored 20 gives (20 + 50) / 100 = 0.7 on both panels.
        float transparencyValue = (progress + 50.0f) / 100.0f;
        for (View floatingButton : floatingButtons) {
            floatingButton.setAlpha(transparencyValue);
        }

        // The listener is attached before setProgress, so setting a non-zero stored value can
        // already call it with fromUser false.
        transparencySeekBar.setOnSeekBarChangeListener(new TransparencySeekListener(this, menuTrValue, panel1, panel2));

        int transparency = SettingsStore.getInt("settings.float-panel.tr");
        transparencySeekBar.setProgress(transparency);
        menuTrValue.setText((transparency + 50) + "%");

        int menuSizeType = SettingsStore.getInt("settings.float-panel.size-type");

        SeekBar sizeSeekBar = this.findViewById(R.id.sb_settings_menu_size);
        // Size type has three steps, 0 to 2.
        sizeSeekBar.setMax(2);
        sizeSeekBar.setProgress(menuSizeType);

        ImageView[] floatingIcons = new ImageView[]{mode1Play, mode1Hide, mode1Save, mode1Close, mode1Config, mode1Fold, recordStop, recordPause, recordRemove};
        // The icons are sized from settings.float.size-type.custom, not from the step read above,
        // which only positions the bar.
        this.applyFloatSize(floatingIcons);

        sizeSeekBar.setOnSeekBarChangeListener(new SizeTypeSeekListener(this, mode1Play, mode1Hide, mode1Save, mode1Close, mode1Config, mode1Fold, recordStop, recordPause, recordRemove));

        SwitchCompat foldModeSwitch = this.findViewById(R.id.sc_fold_menu);
        foldModeSwitch.setChecked(isFolderModeEnabled);
        foldModeSwitch.setOnCheckedChangeListener(new VipFoldCheckListener(this));

        SwitchCompat gameModeSwitch = this.findViewById(R.id.sc_game_mode);
        gameModeSwitch.setChecked(isGameModeEnabled);
        gameModeSwitch.setOnCheckedChangeListener(new VipGameCheckListener(this));

        SwitchCompat darkModeSwitch = this.findViewById(R.id.sc_dark_mode);
        // setChecked runs before this switch has a listener, so loading the stored state does not
        // reach DarkModeCheckListener.
        darkModeSwitch.setChecked(isDarkModeEnabled);

        if (isDarkModeEnabled) {
            panel1.setBackgroundResource(R.drawable.v2_float_dark_bg);
            panel2.setBackgroundResource(R.drawable.v2_float_dark_bg);
        } else {
            panel1.setBackgroundResource(R.drawable.v2_float_bg);
            panel2.setBackgroundResource(R.drawable.v2_float_bg);
        }

        darkModeSwitch.setOnCheckedChangeListener(new DarkModeCheckListener(this, panel1, panel2));

        int progress1 = SettingsStore.getInt("settings.icon.tr");
        SeekBar iconTrSeekBar = this.findViewById(R.id.sb_settings_icon_tr);
        iconTrSeekBar.setMax(50);
        iconTrSeekBar.setProgress(progress1);
        iconTrValue.setText((progress1 + 50) + "%");

        ImageView[] iconSkins = new ImageView[]{skin1, skin2, skin3, skin4, skin5};
        applyIconAlpha(iconSkins);
        iconTrSeekBar.setOnSeekBarChangeListener(new TransparencySeekListener2(this, iconTrValue, skin1, skin2, skin3, skin4, skin5));

        // Like the menu size, this step only positions the bar; applyIconSize reads
        // settings.icon.size-type.custom.
        int size = SettingsStore.getInt("settings.icon.size-type");
        SeekBar iconSizeSeekBar = this.findViewById(R.id.sb_settings_icon_size);
        iconSizeSeekBar.setMax(2);
        iconSizeSeekBar.setProgress(size);

        // These two previews are not resized here; they are only handed to SizeSeekListener.
        SkinPairShowView skinAPS = this.findViewById(R.id.sk_pair_show_view);
        SkinPairVerticalShowView skinArcAPS = this.findViewById(R.id.sk_pair_vertical_show_view);

        this.applyIconSize(skin1, skin2, skin3, skin4, skin5);
        iconSizeSeekBar.setOnSeekBarChangeListener(new SizeSeekListener(this, skin1, skin2, skin3, skin4, skin5, skinAPS, skinArcAPS));
    }

    /**
     * One stored number sets both width and height, so every icon stays square. Writing the params
     * back with setLayoutParams makes the views lay out again. Each view must already have layout
     * params, as inflated views do.
     */
    public final void applyFloatSize(ImageView... imageViews) {
        int index = SettingsStore.getInt("settings.float.size-type.custom");
        int resizedSize = d_2.dpToPx(this, index);
        for (ImageView pane : imageViews) {
            ViewGroup.LayoutParams params = pane.getLayoutParams();
            params.width = resizedSize;
            params.height = resizedSize;
            pane.setLayoutParams(params);
        }
    }

    /**
     * Same procedure as applyFloatSize, applied to the skin previews and keyed by
     * settings.icon.size-type.custom.
     */
    public final void applyIconSize(ImageView... imageViews) {
        int size = SettingsStore.getInt("settings.icon.size-type.custom");
        int resize = d_2.dpToPx(this, size);
        for (ImageView imageView : imageViews) {
            ViewGroup.LayoutParams layoutparams = imageView.getLayoutParams();
            layoutparams.width = resize;
            layoutparams.height = resize;
            imageView.setLayoutParams(layoutparams);
        }
    }
}
