/*
 * A horizontal container that inflates a layout holding a parent list, a child list and an
 * empty-state view. Both lists get vertical LinearLayoutManagers, and callers supply their
 * adapters separately.
 */
package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.ax.autoclicker.automatictap.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class LinkRecycleView extends LinearLayout
{
	public RecyclerView parentList;
	public RecyclerView childList;
	public View emptyView;

	public LinkRecycleView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Both constructors run init, so the list fields are never null once construction
		// finishes.
		init(context);
	}

	public final void init(Context context)
	{
		setOrientation(HORIZONTAL);
		// Inflation attaches the layout to this view, which is why the findViewById calls below
		// can locate the lists. They must come after this line.
		View.inflate(context, R.layout.view_link_recycle, this);
		parentList = findViewById(R.id.parentRecyclerView);
		childList = findViewById(R.id.childRecyclerView);
		emptyView = findViewById(R.id.ll_configurations_no_data);

		parentList.setLayoutManager(new LinearLayoutManager(context));
		childList.setLayoutManager(new LinearLayoutManager(context));
	}

	public LinkRecycleView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Accepts any BaseQuickAdapter. The container does nothing to link the two lists itself.
	 */
	public void setChildAdapter(BaseQuickAdapter adapter)
	{
		this.childList.setAdapter(adapter);
	}
	public void setParentAdapter(BaseQuickAdapter adapter)
	{
		this.parentList.setAdapter(adapter);
	}
}
