package com.obnovik.andytools.view.time.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Contract for wheel item adapters. Real items are indexed from 0 to getItemsCount() - 1.
 * getEmptyItem supplies views for slots outside that range, and observers are told when the data
 * changes.
 */
public interface TEWheelViewAdapter {

    /**
     * 获取未知index的Item View
     * @param index 指定item在wheelview中的index
     * @param convertView 旧view
     * @param parent 父视图
     * @return view
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 获取data的Item数量
     * @return 总共多少个Item
     */
    int getItemsCount();

    /**
     * 获取不可视区域的Item View
     * @param convertView 旧view
     * @param parent 父视图
     * @return view
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 注册一个DataSetObserver监听data数据变化
     * @param observer 监听对象
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 取消注册DataSetObserver
     * @param observer 监听对象
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
