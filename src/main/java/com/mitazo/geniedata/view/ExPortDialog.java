/*
 * Builds and shows an export dialog in which the user enters an email address, pre-filled with the
 * last saved one, and sees today's limit and remaining count from the response bean. On confirm, a
 * valid address is saved if it changed and is passed with the bean's order id to the listener from
 * setExportDataListener. That listener must be set before confirming for anything to be exported.
 * An invalid address keeps the dialog open and shows a toast.
 */
package com.mitazo.geniedata.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.response.SaveExportParamResponseBean;
import com.mitazo.geniedata.util.RegexUtils;

public class ExPortDialog {
    private ExportDataListener mExportDataListener;

    public void setExportDataListener(ExportDataListener exportDataListener) {
        mExportDataListener = exportDataListener;
    }

    public void showDialog(Context context, SaveExportParamResponseBean paramResponseBean) {
//        弹出
        View mView = LayoutInflater.from(context).inflate(R.layout.export_dialog, null);
        // The dialog is shown before its views are wired, so texts and listeners are set on an
        // already visible dialog; false keeps the custom layout out of a scroll view.
        MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                .customView(mView, false)
                .show();

        TextView entrustHeader = mView.findViewById(R.id.entrust_header);
        TextView entrustCancel = mView.findViewById(R.id.entrust_cancel);
        TextView entrustSure = mView.findViewById(R.id.entrust_sure);

        EditText editText = mView.findViewById(R.id.export_email_ev);
        TextView exportTimes = mView.findViewById(R.id.export_times);
        editText.setText(SprefUtils.loadInputEmail(context));

        entrustHeader.setText("导出数据");
        entrustCancel.setOnClickListener(v -> materialDialog.dismiss());

        entrustSure.setText("确定");
        entrustSure.setOnClickListener(v -> {
//            验证邮箱是否符合要求
            String inputEmail = editText.getText().toString();
            // Validation comes before the listener check, so a bad address shows the toast even
            // with no listener, while a valid address always closes the dialog, listener or not.
            if (RegexUtils.isEmail(inputEmail)) {
//                进行发送
                if (mExportDataListener != null) {
                    if (!TextUtils.isEmpty(inputEmail)) {
                        // Writing only when the text differs from the stored value leaves an
                        // unchanged preference untouched.
                        if (!TextUtils.equals(SprefUtils.loadInputEmail(context), inputEmail)) {
//                            保存邮箱
                            SprefUtils.saveInputEmail(context, inputEmail);
                        }
                    }
                    mExportDataListener.exportData(paramResponseBean.getOrderId(), inputEmail);
                }
                materialDialog.dismiss();
            } else {
                Toast.makeText(context, "请输入正确的邮箱", Toast.LENGTH_LONG).show();
            }
        });

//        设置当日上限与剩余次数
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Only the two numbers carry the red span; SPAN_EXCLUSIVE_EXCLUSIVE stops each span from
        // spreading onto the text appended after it.
        builder.append("当日上限：")
                .append(String.valueOf(paramResponseBean.getMaxNum()), new ForegroundColorSpan(Color.parseColor("#CB1123")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" 当日剩余：")
                .append(String.valueOf(paramResponseBean.getRestNum()), new ForegroundColorSpan(Color.parseColor("#CB1123")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        exportTimes.setText(builder);

    }

    /**
     * Receives the order id from the response bean and an email that has already passed
     * RegexUtils.isEmail.
     */
    public interface ExportDataListener {
        void exportData(String orderId, String inputEmail);
    }


}
