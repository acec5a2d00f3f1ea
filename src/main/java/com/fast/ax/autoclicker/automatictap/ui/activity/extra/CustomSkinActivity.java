/*
 * Screen for picking a floating icon skin from a four-column grid, with three preview images.
 * Skins live in SkinViewModel, obtained through ViewModelProvider so it outlives a configuration
 * change. LoadSkinsTask fills it through PopupTaskStarter only while it holds no list yet. The
 * adapter, SkinItemClickListener and CustomSkinListObserver share one list, and
 * SkinSelectionObserver receives the previews and the adapter when the selected index changes.
 * Back starts SaveSkinsTask.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.activity.BaseActivity;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;
import com.google.android.play.core.appupdate.d_2;

import java.util.ArrayList;

import skin.LoadSkinsTask;
import skin.SaveSkinsTask;
import skin.SkinAdapter;
import skin.SkinViewModel;
import skin.SpaceItemDecoration;

public class CustomSkinActivity extends BaseActivity {
    public static final int DEFAULT_POS = 0;
    public SkinViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_custom_skin;
    }

    @Override
    public final void initView() {
        this.setToolbarTitle(R.string.title_custom_skin);
        this.setNavigationBack(R.mipmap.v2_toolbar_back);

        RecyclerView skinList = (RecyclerView) this.findViewById(R.id.rv_custom_skins);
        ImageView selectedSkin = (ImageView) this.findViewById(R.id.iv_selected_skin);
        ImageView selectedSkin1 = (ImageView) this.findViewById(R.id.iv_selected_skin_1);
        ImageView selectedSkin2 = (ImageView) this.findViewById(R.id.iv_selected_skin_2);
        int spacing = d_2.dpToPx(this, 8.0F);
        SpaceItemDecoration decoration = new SpaceItemDecoration(spacing);

        skinList.addItemDecoration(decoration);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        skinList.setLayoutManager(layoutManager);
        this.viewModel = new ViewModelProvider(this).get(SkinViewModel.class);
        SkinViewModel vm = this.viewModel;
        // A new view model may have no LiveData yet, so it is created before use; the same guard
        // runs again before observing.
        if (vm.skins == null) {
            vm.skins = new MutableLiveData<>();
        }
        // Load the skins only once
        if (vm.skins.getValue() == null) {
            LoadSkinsTask task = new LoadSkinsTask(vm);
            PopupTaskStarter.startTask(task);
        }
        // Starts empty and is shared by the adapter, the click listener and the list observer, so
        // all three see the same items.
        ArrayList skins = new ArrayList();
        SkinAdapter skinAdapter = new SkinAdapter(this, skins);
        skinList.setAdapter(skinAdapter);
        SkinItemClickListener clickListener = new SkinItemClickListener(this, skins);
        skinAdapter.setOnItemClickListener(clickListener);
        vm = this.viewModel;
        if (vm.skins == null) {
            vm.skins = new MutableLiveData<>();
        }
        CustomSkinListObserver listObserver = new CustomSkinListObserver(this, skins);
        // Observing with the activity as owner ties updates to its lifecycle.
        vm.skins.observe(this, listObserver);
        SkinSelectionObserver selectionObserver = new SkinSelectionObserver(selectedSkin1, selectedSkin2, selectedSkin, skinAdapter);
        this.viewModel.getSelectedIndex().observe(this, selectionObserver);
    }

    @Override
    public final void onBackPressed() {
        SkinViewModel skinViewModel = this.viewModel;
        if (skinViewModel != null) {
            SaveSkinsTask task = new SaveSkinsTask(skinViewModel);
            PopupTaskStarter.startTask(task);
        }
    }
}
