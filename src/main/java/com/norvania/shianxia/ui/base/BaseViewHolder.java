/*
 * Base for row holders: each subclass fills its views from one item in setUpView, and findView
 * casts the found view to whatever type the caller assigns.
 */
package com.norvania.shianxia.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setUpView(T item, int position, RecyclerView.Adapter adapter);

    public Context getContext() {
        return itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        return (V) itemView.findViewById(id);
    }
}
