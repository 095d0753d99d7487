/*
 * Shows a pull-to-refresh list of details for one item paired with another. Its header names both
 * items and links to the other item's detail page. Six strings arrive through newInstance, are
 * saved in the argument bundle and are read back in onCreate. The presenter is stored through
 * setPresenter and is asked for data on each refresh. It returns an adapter through updateAdapter
 * and can request the header through getHeaderView.
 */
package com.mitazo.geniedata.ui.together_detail;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.util.DetailUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TogetherDetailFragment extends BaseFragment implements TogetherDetailContract.View {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private TogetherDetailContract.Presenter mPresenter;
    /**
     * These fields are lost when the system re-creates the fragment, so onCreate restores them
     * from the arguments.
     */
    private String title,ticket,relateId,otherTitle,otherTicket,togetherTitle;

    /**
     * Fills the fields directly as well as the bundle and builds a presenter at once, so the
     * fragment works before onCreate runs. otherTicket feeds the header link, and title, ticket
     * and relateId feed every data request.
     */
    public static TogetherDetailFragment newInstance(String title,String ticket,String relateId,String otherTicket,String otherTitle,String togetherTitle) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("ticket", ticket);
        args.putString("relateId", relateId);
        args.putString("otherTicket", otherTicket);
        args.putString("otherTitle", otherTitle);
        args.putString("togetherTitle", togetherTitle);
        TogetherDetailFragment fragment = new TogetherDetailFragment();
        fragment.setArguments(args);
        fragment.title = title;
        fragment.ticket = ticket;
        fragment.relateId = relateId;
        fragment.otherTicket = otherTicket;
        fragment.otherTitle = otherTitle;
        fragment.togetherTitle = togetherTitle;
        new TogetherDetailPresenterImpl(fragment);
        return fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Done before super.onCreate, so the fields already hold their values when the base class
        // runs its own setup.
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            ticket = args.getString("ticket");
            relateId = args.getString("relateId");
            otherTicket = args.getString("otherTicket");
            otherTitle = args.getString("otherTitle");
            togetherTitle = args.getString("togetherTitle");
        }
        // After re-creation the presenter built in newInstance is gone, so a new one is made here.
        // The null check keeps the existing one on a first launch.
        if (mPresenter == null) {
            new TogetherDetailPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The argument true is passed to the base class network check, which defines its effect.
        checkNetWork(true);
    }

    @Override
    protected void initView() {
        // Every refresh, whether pulled by hand or started by autoRefresh, calls the presenter
        // again with the same three values.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getFirstData(title,ticket,relateId));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    @Override
    protected void initData() {
        startRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_together_detail;
    }

    @Override
    public void startRefresh() {
        // autoRefresh shows the refresh animation and fires the listener set in initView, which
        // starts the load.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh(boolean bo) {
        // bo reports whether the load succeeded, and the layout ends its refresh as a success or a
        // failure to match.
        mSmartRefreshLayout.finishRefresh(bo);
    }

    @Override
    public android.view.View getHeaderView() {
        // Inflated with a null parent, so the root's layout params are not applied here.
        android.view.View rhvView = LayoutInflater.from(_mActivity).inflate(R.layout.together_detail_header, null);
        TextView togetherTv = rhvView.findViewById(R.id.together_header_tv);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Only otherTitle is clickable. With togetherTitle "A" and otherTitle "B" the text reads
        // "A - B", and tapping just B opens the detail for otherTicket.
        builder.append(togetherTitle).append(" - ").append(otherTitle, new ClickableSpan() {
            @Override
            public void onClick(@NonNull android.view.View widget) {
               DetailUtils.toAgencyDetail(_mActivity,otherTicket);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {//重写此方法可以将超链接变为其他颜色
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.theme_color));
                ds.setUnderlineText(false);
            }
        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        togetherTv.setText(builder);
        // Without a LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and
        // the link would not respond.
        togetherTv.setMovementMethod(new LinkMovementMethod());
        return rhvView;
    }

    @Override
    public void updateAdapter(TogetherDetailAdapter adapter) {
        // Replaces the adapter with the one the presenter built, while the layout manager set in
        // initView stays in place.
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setPresenter(TogetherDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
