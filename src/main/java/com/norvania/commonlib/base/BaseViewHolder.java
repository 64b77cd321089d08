package com.norvania.commonlib.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表条目的 ViewHolder 基类：子类重写 bindData（或 bind / onBind）绑定一条数据
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(T item, int position, RecyclerView.Adapter adapter) {
        bindData(item, position, adapter);
    }

    public void bindData(T item, int position, RecyclerView.Adapter adapter) {
        onBind(item, position, adapter);
    }

    public void onBind(T item, int position, RecyclerView.Adapter adapter) {
    }

    public Context getContext() {
        return itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        return (V) itemView.findViewById(id);
    }
}
