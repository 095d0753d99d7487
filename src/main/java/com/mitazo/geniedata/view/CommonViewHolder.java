/*
 * View holder type shared by both base adapters so subclasses bind rows through one class.
 */
package com.mitazo.geniedata.view;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 通用 ViewHolder（BRVAH 3 的 BaseViewHolder）
 */
public class CommonViewHolder extends BaseViewHolder {

    public CommonViewHolder(@NonNull View view) {
        super(view);
    }
}
