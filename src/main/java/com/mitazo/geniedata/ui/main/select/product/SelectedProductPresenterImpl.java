/*
 * Loads the user's optional products ten per page into a SelectedProductAdapter and handles follow
 * and pin actions on items. getFirstData creates the adapter on first use, resets the page on
 * refresh and increments it before each request. Its callback treats page 1 as a new list and any
 * later page as an append. The adapter's load-more listener calls getFirstData(false) for the next
 * page. mListBean holds the item last acted on and is read by setUserTrack, so it must be assigned
 * before that call.
 */
package com.mitazo.geniedata.ui.main.select.product;

import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetOptionalProductResponseBean;
import com.mitazo.geniedata.util.DetailUtils;

public class SelectedProductPresenterImpl extends BasePresenterImpl<SelectedProductContract.View> implements SelectedProductContract.Presenter {

    SelectedProductAdapter mAdapter;
    GetOptionalProductResponseBean.ListBean mListBean;
    /**
     * Number of the last page requested; 0 before any request or after a refresh reset.
     */
    private int page;

    public SelectedProductPresenterImpl(SelectedProductContract.View view) {
        super(view);
        mView.setPresenter(this);
    }

    @Override
    public void getFirstData(boolean isRefresh) {
        if (mAdapter == null) {
            initAdapter();
        }
        // For example, a refresh sets page to 0, the request then asks for page 1, and the next
        // load-more asks for page 2.
        if (isRefresh) {
            page = 0;
        }
        addDisposable(apiServer.getOptionalProduct(++page, 10), new RxNetCallBack<GetOptionalProductResponseBean>() {
            @Override
            public void onSuccess(GetOptionalProductResponseBean responseBean) {
                if (page == 1) {
                    // Integer.parseInt throws NumberFormatException if followStatus is null or not
                    // a number.
                    int allState = Integer.parseInt(responseBean.getFollowStatus());
                    mAdapter.setAllFollowState(allState);
                    // With status 0 the header is shown and load-more is ended after the first
                    // page, whatever the list size.
                    if (allState == 0) {
                        mAdapter.setHeaderView(mView.getHeaderView());
                        mAdapter.setNewInstance(responseBean.getList());
                        mView.stopRefresh(true);
                        mAdapter.getLoadMoreModule().loadMoreEnd(true);
                    } else {
                        mAdapter.removeAllHeaderView();
                        mAdapter.setNewInstance(responseBean.getList());
                        mView.stopRefresh(true);
                        // A full page of 10 means more may follow; 7 items, for example, end
                        // load-more.
                        if (responseBean.getList().size() == 10) {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        }
                    }


                } else {
                    mAdapter.addData(responseBean.getList());
                    if (responseBean.getList().size() == 10) {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreEnd(true);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.stopRefresh(false);
                // Undoes the increment, so a failed page 3 leaves page at 2 and is retried next
                // time. When page 1 fails, page drops to 0 and only the refresh indicator is
                // stopped.
                if (--page > 0) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    private void initAdapter() {
        mAdapter = new SelectedProductAdapter();
        mAdapter.addChildClickViewIds(R.id.track_follow);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Stores the tapped item before setUserTrack reads it.
            mListBean = mAdapter.getItem(position);
            setUserTrack(false);
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> DetailUtils.toProductDetail(mView.getContext(),mAdapter.getItem(position).getTicket()));
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // The long-press menu appears only when the adapter's all-follow state is 1.
            if (mAdapter.getAllFollowState() == 1) {
                new MaterialDialog.Builder(mView.getContext())
                        .items(mAdapter.getItem(position).getIsTop() == 1 ? "取消置顶" : "置顶", "取消自选")
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                mListBean = mAdapter.getItem(position);
                                // Item 0 toggles the pin: the flipped value is sent to the server
                                // and then set on the item locally.
                                if (which == 0) {
                                    //置顶
                                    setUserOptTop(mListBean.getTicket(), mListBean.getIsTop() == 1 ? 0 : 1);
                                    mListBean.setIsTop(mListBean.getIsTop() == 1 ? 0 : 1);
                                    // A pinned item is moved to the front and the list scrolls to
                                    // the top; an unpinned one is moved to the end. The adapter is
                                    // told of the move, and the backing list is reordered to
                                    // match.
                                    if (mListBean.getIsTop() == 1) {
                                        mAdapter.getViewByPosition(position, R.id.track_cl).setBackgroundResource(R.drawable.bottom_line_top_color);
                                        mAdapter.notifyItemMoved(position, 0);
                                        mAdapter.getData().remove(position);
                                        mAdapter.getData().add(0, mListBean);
                                        mView.scrollToPosition(0);
                                    } else {
                                        mAdapter.getViewByPosition(position, R.id.track_cl).setBackgroundResource(R.drawable.bottom_line_color);
                                        mAdapter.notifyItemMoved(position, mAdapter.getItemCount() - 1);
                                        mAdapter.getData().remove(position);
                                        mAdapter.getData().add(mListBean);
                                    }
                                } else if (which == 1) {
                                    // Item 1 removes the entry locally right away; if the list
                                    // becomes empty, a full refresh is started.
                                    setUserTrack(true);
                                    mAdapter.removeAt(position);
                                    if (mAdapter.getData().size() == 0) {
                                        mView.startRefresh();
                                    }
                                }
                            }
                        })
                        .build().show();
            }
            // Returning true consumes the long press even when no menu was shown.
            return true;
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getFirstData(false));
        mView.updateAdapter(mAdapter);
        // Shown whenever the adapter has no data.
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    final void setUserTrack(boolean isCheck) {
        // The value sent is 0 when isCheck is true or the item is already followed, otherwise 1;
        // for example, followState 1 with isCheck false sends 0.
        addDisposable(apiServer.setUserTrack(mListBean.getTicket(), 1, (isCheck || mListBean.getFollowState() != 0) ? 0 : 1), true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                if (isCheck) {
                    Toast.makeText(mView.getContext(), "已取消自选", Toast.LENGTH_SHORT).show();
                } else {
                    // The local follow state flips only on success; a failure leaves the item
                    // unchanged and shows no message.
                    mListBean.setFollowState(mListBean.getFollowState() == 1 ? 0 : 1);
                    mAdapter.notifyDataSetChanged();
                    Toast.makeText(mView.getContext(), mListBean.getFollowState() == 1 ? "自选成功" : "已取消自选", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    final void setUserOptTop(String ticket, int isTop) {
        // The server's reply is not used, because the caller has already updated the item's pin
        // state locally.
        addDisposable(apiServer.setUserOptTop(ticket, 1, isTop), new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }


}
