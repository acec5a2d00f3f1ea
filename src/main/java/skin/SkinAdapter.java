package skin;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.data.SkinItem;
import com.fast.ax.autoclicker.automatictap.ui.activity.extra.CustomSkinActivity;

import java.util.List;

import utils.DateUtils;

/**
 * Grid of the point skins: each cell shows the skin's icon, a lock while it needs VIP, and a frame
 * around the selected skin (the view model's selected index).
 */
public final class SkinAdapter extends BaseQuickAdapter<SkinItem, BaseViewHolder> {
    public final CustomSkinActivity activity;

    public SkinAdapter(CustomSkinActivity activity, List<SkinItem> skins) {
        super(R.layout.item_custom_skin, skins);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, SkinItem item) {
        ImageView icon = holder.getView(R.id.iv_skin_icon);
        icon.setImageResource(DateUtils.skinIconRes(item.index));
        holder.getView(R.id.iv_skin_lock).setVisibility(item.locked ? View.VISIBLE : View.GONE);
        Integer selected = activity.viewModel == null ? null : activity.viewModel.getSelectedIndex().getValue();
        holder.itemView.setSelected(selected != null && selected == item.index);
    }
}
