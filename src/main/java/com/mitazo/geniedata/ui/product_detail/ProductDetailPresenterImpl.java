/*
 * Drives a product detail screen. Each public method sends one request through apiServer and
 * registers it with addDisposable. On success it turns the response into view updates or builds a
 * list adapter whose clicks open related detail screens through DetailUtils. Most failure handlers
 * switch the view to its no-value state when the code is 404. The collect and track flags are
 * state shared between methods: getItemBasic seeds them from the server, and setCollection and
 * setTrack read them to pick the value to send, so until getItemBasic succeeds both flags are
 * false and a first toggle sends 1.
 */
package com.mitazo.geniedata.ui.product_detail;

import android.text.TextUtils;
import android.widget.Toast;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.request.SaveFinancingDemandRequestBean;
import com.mitazo.geniedata.data.bean.response.GetComConciseResponseBean;
import com.mitazo.geniedata.data.bean.response.GetEnContactCountResponseBean;
import com.mitazo.geniedata.data.bean.response.GetItemBasicResponseBean;
import com.mitazo.geniedata.data.bean.response.GetItemContractResponseBean;
import com.mitazo.geniedata.data.bean.response.GetItemInvestResponseBean;
import com.mitazo.geniedata.data.bean.response.GetItemNewsResponseBean;
import com.mitazo.geniedata.data.bean.response.GetItemTeamResponseBean;
import com.mitazo.geniedata.data.bean.response.GetPartakeResponseBean;
import com.mitazo.geniedata.data.bean.response.GetRelatedProductResponseBean;
import com.mitazo.geniedata.data.bean.response.GetTransactionInfoResponseBean;
import com.mitazo.geniedata.ui.partake.PartakeAdapter;
import com.mitazo.geniedata.ui.similar_news.SimilarNewsAdapter;
import com.mitazo.geniedata.ui.similar_product.SimilarProductAdapter;
import com.mitazo.geniedata.ui.team_member.TeamMemberAdapter;
import com.mitazo.geniedata.util.AppEventBus;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品详情 presenter class
 */
public class ProductDetailPresenterImpl extends BasePresenterImpl<ProductDetailContract.View>
        implements ProductDetailContract.Presenter {

    /**
     * Identifier of the shown product, fixed at construction. Most requests send it, but
     * saveFinancingClue and saveEnContract send their own ticket parameter, which shadows this
     * field, and saveSharesLog and getEnContractCount do not use it.
     */
    private String ticket;
    /**
     * Last known collect and track states. Each is false until getItemBasic succeeds and then
     * flips only after a successful toggle request.
     */
    private boolean isCollect;
    private boolean isTrack;

    /**
     * Hands the view to the base constructor, then registers this presenter with the view so the
     * view can call back into it right away.
     */
    public ProductDetailPresenterImpl(ProductDetailContract.View mView, String ticket) {
        super(mView);
        this.ticket = ticket;
        mView.setPresenter(this);
    }

    @Override
    public void getItemBasic() {
        addDisposable(apiServer.getItemBasic(ticket), new RxNetCallBack<GetItemBasicResponseBean>() {
            @Override
            public void onSuccess(GetItemBasicResponseBean responseBean) {
                // 更新头部信息
                mView.updateHeaderData(responseBean.getIcon(), responseBean.getProduct(), responseBean.getRound(), responseBean.getBusiness(), responseBean.getDiedDate());
                mView.updateContactData(responseBean.getTel(), responseBean.getEmail(), responseBean.getAddress());
                mView.updateWebSite(responseBean.getWebsite());
                mView.updateEnTrustState(responseBean.getEntrust(), responseBean.getEnStatus());
                // 收藏追踪
                isCollect = TextUtils.equals(responseBean.getIsCollect(), "1");
                isTrack = TextUtils.equals(responseBean.getIsTrack(), "1");
                mView.updateCollection(isCollect);
                mView.updateTrack(isTrack);
                mView.updateDetail(responseBean.getDetail());
                // Tags are split into two lists: atlas tags, whose isAtlas is "1", go to the
                // album, and all others go to the tag list.
                List<TagBean> tagList = new ArrayList<>();
                List<TagBean> albumList = new ArrayList<>();
                // getTagsArr must not be null. An empty array yields two empty lists, and both are
                // still sent to the view below.
                if (responseBean.getTagsArr().size() > 0) {
                    for (GetItemBasicResponseBean.TagsArrBean bean : responseBean.getTagsArr()) {
                        // An album tag's type is its association type plus 2, so association "1"
                        // gives type 3. Integer.parseInt throws NumberFormatException if that
                        // field is not a decimal integer.
                        if (TextUtils.equals(bean.getIsAtlas(), "1")) {
                            // 图谱标签
                            albumList.add(new TagBean(bean.getTag(), Integer.parseInt(bean.getAssociationType()) + 2, bean.getTicket()));
                        } else {
                            // Industry maps "scope" to 0, "sub_scope" to 1 and anything else to 2.
                            // A switch on a null string throws NullPointerException.
                            switch (bean.getIndustry()) {
                                case "scope":
                                    tagList.add(new TagBean(bean.getTag(), 0));
                                    break;
                                case "sub_scope":
                                    tagList.add(new TagBean(bean.getTag(), 1));
                                    break;
                                default:
                                    tagList.add(new TagBean(bean.getTag(), 2));
                                    break;
                            }
                            // The last element is the tag the switch just added, so these three
                            // setters complete that entry.
                            tagList.get(tagList.size() - 1).setSubType(bean.getType());
                            tagList.get(tagList.size() - 1).setAssociationType(bean.getAssociationType());
                            tagList.get(tagList.size() - 1).setTicket(bean.getTicket());
                        }
                    }
                }
                mView.updateTagData(tagList);
                // 相册
                mView.updateAlbumData(albumList);
                // 简介
                mView.updateIntroduce(responseBean.getDesc());
                // 加载状态
                mView.showContentView();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Any failure ends the loading state by showing the content. Only a 404 also shows
                // the no-value view.
                mView.showContentView();
                if (code == 404) {
                    mView.showNoValueView();
                }
            }
        });
    }

    @Override
    public void getItemInvest() {
        addDisposable(apiServer.getItemInvest(ticket), new RxNetCallBack<List<GetItemInvestResponseBean>>() {
            @Override
            public void onSuccess(List<GetItemInvestResponseBean> responseBean) {
                DetailFinancingAdapter adapter = new DetailFinancingAdapter();
                // Only the sourcing child view reacts to clicks. It opens the news item behind
                // that financing row, using the row's article id and invest sign.
                adapter.addChildClickViewIds(R.id.detail_financing_sourcing);
                adapter.setOnItemChildClickListener((quickAdapter, view, position) -> DetailUtils.toNewsDetail(mView.getContext(), adapter.getItem(position).getArticleId(), adapter.getItem(position).getInvestSign()));
                adapter.setNewInstance(responseBean);
                // The count is the full list size, because every row is shown.
                mView.updateInvestData(responseBean.size(), adapter);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (code == 404) {
                    mView.showNoValueView();
                }
            }
        });
    }

    @Override
    public void getItemTeam() {
        // Passes 1 and 3 with the ticket. The result is still trimmed to at most three rows below,
        // in case more come back.
        addDisposable(apiServer.getItemTeam(ticket, 1, 3), new RxNetCallBack<GetItemTeamResponseBean>() {
            @Override
            public void onSuccess(GetItemTeamResponseBean responseBean) {
                TeamMemberAdapter adapter = new TeamMemberAdapter();
                adapter.setOnItemClickListener((quickAdapter, view, position) -> DetailUtils.toPersonDetail(mView.getContext(), adapter.getItem(position).getTicket()));
                // subList returns a view backed by the response list, not a copy.
                adapter.setNewInstance(responseBean.getList().size() > 3 ? responseBean.getList().subList(0, 3) : responseBean.getList());
                // Ends load-more for this preview list; the true argument hides the load-more
                // footer.
                adapter.getLoadMoreModule().loadMoreEnd(true);
                // The count shown is the server's total, not the number of trimmed rows, so 12
                // members with three rows displayed still reports 12.
                mView.updateTeamData(responseBean.getCount(), adapter);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (code == 404) {
                    mView.showNoValueView();
                }
            }
        });
    }

    @Override
    public void getItemContact() {
        addDisposable(apiServer.getItemContact(ticket), new RxNetCallBack<GetItemContractResponseBean>() {
            @Override
            public void onSuccess(GetItemContractResponseBean responseBean) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    public void getItemNews() {
        addDisposable(apiServer.getItemNews(ticket, 1, 10), new RxNetCallBack<GetItemNewsResponseBean>() {
            @Override
            public void onSuccess(GetItemNewsResponseBean responseBean) {
                SimilarNewsAdapter adapter = new SimilarNewsAdapter();
                // Opens the tapped article with the same article id and invest sign pair that the
                // financing list uses.
                adapter.setOnItemClickListener((quickAdapter, view, position) -> DetailUtils.toNewsDetail(mView.getContext(), adapter.getItem(position).getArticleId(), adapter.getItem(position).getInvestSign()));
                adapter.setNewInstance(responseBean.getList());
                // The count comes from the response, so it can exceed the 10 passed with the
                // request.
                mView.updateNewsData(responseBean.getCount(), adapter);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (code == 404) {
                    mView.showNoValueView();
                }
            }
        });
    }

    @Override
    public void getItemSimilar() {
        addDisposable(apiServer.getRelatedProduct(ticket, 1, 6), new RxNetCallBack<GetRelatedProductResponseBean>() {
            @Override
            public void onSuccess(GetRelatedProductResponseBean responseBean) {
                SimilarProductAdapter adapter = new SimilarProductAdapter(false);
                adapter.setOnItemClickListener((quickAdapter, view, position) -> DetailUtils.toProductDetail(mView.getContext(), adapter.getItem(position).getTicket()));
                adapter.setNewInstance(responseBean.getList());
                mView.updateSimilarData(responseBean.getCount(), adapter);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On any failure this section still gets a count of "0" and an empty adapter, so
                // the view always receives a result for it.
                mView.updateSimilarData("0", new SimilarProductAdapter(false));
                if (code == 404) {
                    mView.showNoValueView();
                }
            }
        });
    }

    @Override
    public void setCollection() {
        // Sends 0 when the product is currently collected and 1 otherwise. The flag flips only on
        // success, so a failed call leaves both the flag and the view unchanged. Two taps made
        // before the first reply both send the same value.
        addDisposable(apiServer.setUserCollect(ticket, 1, isCollect ? 0 : 1), true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                isCollect = !isCollect;
                mView.updateCollection(isCollect);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (code == 404) {
                    mView.showNoValueView();
                }
            }
        });
    }

    @Override
    public void setTrack() {
        // Same toggle rule as setCollection, applied to the track flag.
        addDisposable(apiServer.setUserTrack(ticket, 1, isTrack ? 0 : 1), true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                isTrack = !isTrack;
                mView.updateTrack(isTrack);
                // After a successful track change, broadcasts the selected_product_refresh key on
                // the app event bus.
                AppEventBus.getInstance().post("selected_product_refresh");
            }

            @Override
            public void onFailure(int code, String msg) {
                if (code == 404) {
                    mView.showNoValueView();
                }
            }
        });
    }

    @Override
    public void getComConcise() {
        addDisposable(apiServer.getComConcise(ticket), new RxNetCallBack<GetComConciseResponseBean>() {
            @Override
            public void onSuccess(GetComConciseResponseBean responseBean) {
                mView.updateBusiness(responseBean.getName(), responseBean.getOperName(), responseBean.getStartDate(), responseBean.getRegistCapi(),
                        responseBean.getProvince(), responseBean.getCreditNo(), responseBean.getRegAddress(), responseBean.getComWebsite());
                // Passes the company's own ticket and name to the view, separately from the
                // business fields above.
                mView.updateBusinessTicket(responseBean.getComTicket(), responseBean.getName());
            }

            @Override
            public void onFailure(int code, String msg) {
                if (code == 404) {
                    mView.showNoValueView();
                }
                // The business section is hidden on every failure, whether or not the code is 404.
                mView.hideBusiness();
            }
        });
    }

    @Override
    public void saveWxShareData() {
        addDisposable(apiServer.saveWxShareData(ticket, 1), new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
            }

            @Override
            public void onFailure(int code, String msg) {
                if (code == 404) {
                    mView.showNoValueView();
                }
            }
        });
    }

    @Override
    public void getTransactionInfo() {
        addDisposable(apiServer.getTransactionInfo(ticket), new RxNetCallBack<GetTransactionInfoResponseBean>() {
            @Override
            public void onSuccess(GetTransactionInfoResponseBean responseBean) {
                // Four cases. If financing amount, financing round and share amount are all empty,
                // the whole exchange block is hidden. If only the share amount is empty, financing
                // alone is shown. If financing amount and round are both empty, shares alone are
                // shown. Otherwise both are shown. For example, round "A" with no amounts takes
                // the second branch. getFinancing and getShares must not be null.
                if (TextUtils.isEmpty(responseBean.getFinancing().getAmount()) && TextUtils.isEmpty(responseBean.getFinancing().getRound()) && TextUtils.isEmpty(responseBean.getShares().getAmount())) {
                    mView.hideExchangeView();
                } else if (TextUtils.isEmpty(responseBean.getShares().getAmount())) {
                    mView.updateFinancing(responseBean.getFinancing());
                    mView.hideExchangeStockView();
                } else if (TextUtils.isEmpty(responseBean.getFinancing().getAmount()) && TextUtils.isEmpty(responseBean.getFinancing().getRound())) {
                    mView.updateStock(responseBean.getShares().getAmount());
                    mView.hideExchangeFinancingView();
                } else {
                    mView.updateFinancing(responseBean.getFinancing());
                    mView.updateStock(responseBean.getShares().getAmount());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (code == 404) {
                    mView.showNoValueView();
                }
                // Any failure hides the whole exchange block.
                mView.hideExchangeView();
            }
        });
    }

    @Override
    public void saveFinancingClue(String ticket, String remark) {
        // Sends the caller's ticket, not the product field, together with the remark.
        addDisposable(apiServer.saveFinancingClue(ticket, remark), true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                // Shows a contact-succeeded toast before telling the view.
                Toast.makeText(mView.getContext(), "联系成功", Toast.LENGTH_SHORT).show();
                mView.updateFinancingSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (code == 404) {
                    mView.showNoValueView();
                }
            }
        });
    }

    @Override
    public void saveSharesLog(SaveFinancingDemandRequestBean requestBean) {
        // The request bean is converted to a map through GsonUtils before it is sent.
        addDisposable(apiServer.saveSharesLog(GsonUtils.jsonToMap(requestBean)), true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                // Shows an entrust-succeeded toast before telling the view.
                Toast.makeText(mView.getContext(), "委托成功", Toast.LENGTH_SHORT).show();
                mView.updateShareSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (code == 404) {
                    mView.showNoValueView();
                }
            }
        });
    }

    @Override
    public void getPartakeData() {
        addDisposable(apiServer.getPartakeData(ticket), false, new RxNetCallBack<List<GetPartakeResponseBean>>() {
            @Override
            public void onSuccess(List<GetPartakeResponseBean> responseBean) {
                PartakeAdapter adapter = new PartakeAdapter();
                adapter.addChildClickViewIds(R.id.team_member_position);
                // Tapping a row opens that person's detail screen.
                adapter.setOnItemClickListener((quickAdapter, view, position) -> DetailUtils.toPersonDetail(mView.getContext(), adapter.getItem(position).getTicket()));
                adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
                    if (view.getId() == R.id.team_member_position) {
                        // Object type "1" opens an agency and "2" opens a product. Any other type
                        // does nothing, and a null type throws NullPointerException in this
                        // switch.
                        switch (adapter.getItem(position).getObjectType()) {
                            case "1":
                                DetailUtils.toAgencyDetail(mView.getContext(), adapter.getItem(position).getObjectTicket());
                                break;
                            case "2":
                                DetailUtils.toProductDetail(mView.getContext(), adapter.getItem(position).getObjectTicket());
                                break;
                        }
                    }
                });
                // Shows at most three entries but reports the full size, so five entries display
                // three rows and a count of 5.
                adapter.setNewInstance(responseBean.size() > 3 ? responseBean.subList(0, 3) : responseBean);
                adapter.getLoadMoreModule().loadMoreEnd(true);
                mView.updatePartakeData(responseBean.size(), adapter);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void saveEnContract(String ticket, String intention) {
        addDisposable(apiServer.saveEnContact(ticket, intention), true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                // On success the entrust state is set locally to "1" with status "0", without
                // fetching basic data again.
                mView.updateEnTrustState("1", "0");
                mView.updateEnContract(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Any failure reports false to the view.
                mView.updateEnContract(false);
            }
        });
    }

    @Override
    public void getEnContractCount() {
        // This call does not use the product ticket.
        addDisposable(apiServer.getEnContactCount(""), true, new RxNetCallBack<GetEnContactCountResponseBean>() {
            @Override
            public void onSuccess(GetEnContactCountResponseBean responseBean) {
                // Passes the remaining and total counts from the response to the view.
                mView.updateEnCount(responseBean.getSurplus(), responseBean.getTotal());
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

}
