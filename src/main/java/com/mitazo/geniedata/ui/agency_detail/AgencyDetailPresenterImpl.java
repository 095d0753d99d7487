/*
 * Drives the agency detail screen. Each get* method sends one request keyed by the ticket given at
 * construction and registers it through addDisposable. On success it pushes plain values or
 * ready-built adapters to the view, and on a 404 most handlers show the no-value view. getBasic
 * also fills the shared fields product, isCollect and isTrack. setCollection and setTrack read
 * those flags to choose what to send, and the together-item click reads product, so both depend on
 * getBasic having succeeded first.
 */
package com.mitazo.geniedata.ui.agency_detail;

import android.content.Intent;
import android.text.TextUtils;

import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetComConciseResponseBean;
import com.mitazo.geniedata.data.bean.response.GetCommonCountResponseBean;
import com.mitazo.geniedata.data.bean.response.GetFaPreferResponseBean;
import com.mitazo.geniedata.data.bean.response.GetItemContractResponseBean;
import com.mitazo.geniedata.data.bean.response.GetItemNewsResponseBean;
import com.mitazo.geniedata.data.bean.response.GetItemTeamResponseBean;
import com.mitazo.geniedata.data.bean.response.GetOrgBasicResponseBean;
import com.mitazo.geniedata.data.bean.response.GetOrgFaCaseResponseBean;
import com.mitazo.geniedata.data.bean.response.GetOrgInvestCaseResponseBean;
import com.mitazo.geniedata.data.bean.response.GetOrgPreferResponseBean;
import com.mitazo.geniedata.ui.agency_fa.AgencyFaAdapter;
import com.mitazo.geniedata.ui.agency_invest.AgencyInvestAdapter;
import com.mitazo.geniedata.ui.agency_together.AgencyTogetherAdapter;
import com.mitazo.geniedata.ui.product_detail.TagBean;
import com.mitazo.geniedata.ui.similar_news.SimilarNewsAdapter;
import com.mitazo.geniedata.ui.team_member.TeamMemberAdapter;
import com.mitazo.geniedata.ui.together_detail.TogetherDetailActivity;
import com.mitazo.geniedata.util.AppEventBus;
import com.mitazo.geniedata.util.DetailUtils;

import java.util.ArrayList;
import java.util.List;

public class AgencyDetailPresenterImpl extends BasePresenterImpl<AgencyDetailContract.View> implements AgencyDetailContract.Presenter{
    /**
     * Identifies the agency in every request; set once in the constructor.
     */
    private String ticket;
    /**
     * Mirrors the server's collect state: false until getBasic succeeds, then flipped by each
     * successful setCollection.
     */
    private boolean isCollect;
    private boolean isTrack;
    /**
     * Agency name from getBasic; null until that succeeds, and passed as an extra when a together
     * item is clicked.
     */
    private String product;

    public AgencyDetailPresenterImpl(AgencyDetailContract.View view, String ticket) {
        super(view);
        this.ticket = ticket;
        // Hands this presenter to the view so the view can call the get* and set* methods.
        mView.setPresenter(this);
    }

    @Override
    public void getBasic() {
        addDisposable(apiServer.getOrgBasic(ticket),new RxNetCallBack<GetOrgBasicResponseBean>() {
            @Override
            public void onSuccess(GetOrgBasicResponseBean responseBean) {
                // The header subtitle uses only the first entry of typeStr, or an empty string if
                // the list is empty. The location text joins city and born year with " | " only
                // when both are non-empty: city "A" and year "B" give "A | B", while an empty city
                // gives just "B".
                product = responseBean.getName();
                mView.updateHeaderData(responseBean.getIcon(),responseBean.getName(),
                        responseBean.getTypeStr().size() > 0 ? responseBean.getTypeStr().get(0) : "",
                        responseBean.getCity()+ (TextUtils.isEmpty(responseBean.getCity()) || TextUtils.isEmpty(responseBean.getBornYear()) ?"":" | ")
                                + responseBean.getBornYear());
                mView.updateContactData(responseBean.getTel(),responseBean.getEmail(),responseBean.getAddress());
                mView.updateWebSite(responseBean.getWebsite());
                mView.updateIntroduce(responseBean.getDesc());
                // Only the exact string "1" counts as set; any other value, including null, reads
                // as false, because TextUtils.equals accepts nulls.
                isCollect = TextUtils.equals(responseBean.getIsCollect(),"1");
                isTrack = TextUtils.equals(responseBean.getIsTrack(),"1");
                mView.updateCollection(isCollect);
                mView.updateTrack(isTrack);
                mView.showContentView();

                List<TagBean> tags = new ArrayList<>();
                List<TagBean> atlas = new ArrayList<>();
                // Splits scope entries into two lists. An entry with isAtlas "1" goes to the album
                // list with type associationType + 2, so "1" becomes 3; Integer.parseInt throws if
                // associationType is not a decimal integer. Every other entry becomes a tag of
                // type 2 carrying its subtype, association type and ticket.
                if(responseBean.getScopeArr().size() > 0){
                    for(GetOrgBasicResponseBean.ScopeArrBean scopeArrBean : responseBean.getScopeArr()){
                        if(TextUtils.equals(scopeArrBean.getIsAtlas(),"1")){//图谱
                            atlas.add(new TagBean(scopeArrBean.getTag(),Integer.parseInt(scopeArrBean.getAssociationType()) + 2, scopeArrBean.getTicketX()));
                        }else {//标签
                            TagBean tagBean = new TagBean(scopeArrBean.getTag(),2);
                            tagBean.setSubType(scopeArrBean.getType());
                            tagBean.setAssociationType(scopeArrBean.getAssociationType());
                            tagBean.setTicket(scopeArrBean.getTicketX());
                            tags.add(tagBean);
                        }
                    }
                }
                // Both lists are pushed even when empty.
                mView.updateTagData(tags);
                mView.updateAlbumData(atlas);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The content view is shown on every failure, and a 404 also shows the no-value
                // view.
                mView.showContentView();
                if(code == 404){
                    mView.showNoValueView();
                }
            }
        });
    }

    @Override
    public void getOrgTeam() {
        // Requests page 1 with size 3. subList still caps the list at three if the server returns
        // more, while getCount is passed on separately as the total.
        addDisposable(apiServer.getOrgTeam(ticket,1,3),new RxNetCallBack<GetItemTeamResponseBean>() {
            @Override
            public void onSuccess(GetItemTeamResponseBean responseBean) {
                TeamMemberAdapter teamMemberAdapter = new TeamMemberAdapter();
                // Looks up the tapped member in the adapter at click time and opens that person's
                // detail by ticket.
                teamMemberAdapter.setOnItemClickListener((adapter, view, position) ->
                        DetailUtils.toPersonDetail(mView.getContext(), teamMemberAdapter.getItem(position).getTicket()));
                teamMemberAdapter.setNewInstance(responseBean.getList().size() > 3? responseBean.getList().subList(0, 3) : responseBean.getList());
                // Ends load-more right away because the adapter shows only this fixed first page.
                teamMemberAdapter.getLoadMoreModule().loadMoreEnd(true);
                mView.updateTeamData(responseBean.getCount(),teamMemberAdapter);
            }

            @Override
            public void onFailure(int code, String msg) {
                if(code == 404){
                    mView.showNoValueView();
                }
            }
        });
    }

    @Override
    public void getOrgNews() {
        // Requests page 1 with 10 items. A click opens news detail with the tapped item's article
        // id and invest sign.
        addDisposable(apiServer.getOrgNews(ticket,1,10),new RxNetCallBack<GetItemNewsResponseBean>() {
            @Override
            public void onSuccess(GetItemNewsResponseBean responseBean) {
                SimilarNewsAdapter adapter = new SimilarNewsAdapter();
                adapter.setNewInstance(responseBean.getList());
                adapter.setOnItemClickListener(((adapter1, view, position) ->
                        DetailUtils.toNewsDetail(mView.getContext(), adapter.getItem(position).getArticleId(), adapter.getItem(position).getInvestSign())));
                mView.updateNewsData(responseBean.getCount(),adapter);
            }

            @Override
            public void onFailure(int code, String msg) {
                if(code == 404){
                    mView.showNoValueView();
                }
            }
        });
    }

    @Override
    public void getOrgContact() {
        addDisposable(apiServer.getOrgContact(ticket),new RxNetCallBack<GetItemContractResponseBean>() {
            @Override
            public void onSuccess(GetItemContractResponseBean responseBean) {
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void getOrgInvestCase() {
        // Sends three empty-string arguments and asks for page 1 with size 3. A tapped case opens
        // product detail by its ticket.
        addDisposable(apiServer.getOrgInvestCase(ticket,"","","",1,3),new RxNetCallBack<GetOrgInvestCaseResponseBean>() {
            @Override
            public void onSuccess(GetOrgInvestCaseResponseBean responseBean) {
                AgencyInvestAdapter adapter = new AgencyInvestAdapter();
                adapter.setOnItemClickListener(((adapter1, view, position) -> DetailUtils.toProductDetail(mView.getContext(), adapter.getItem(position).getTicket())));
                adapter.setNewInstance(responseBean.getList());
                mView.updateInvestCaseData(responseBean.getCount(),adapter);
            }

            @Override
            public void onFailure(int code, String msg) {
                if(code == 404){
                    mView.showNoValueView();
                }
                // On any failure the view gets count "0" and a null adapter, so
                // updateInvestCaseData must accept null.
                mView.updateInvestCaseData("0", null);
            }
        });
    }

    @Override
    public void getOrgPrefer(String scale) {
        // Returns the requested scale along with the data. An empty list hides the prefer section,
        // and so does any failure.
        addDisposable(apiServer.getOrgPrefer(ticket,scale),true,new RxNetCallBack<List<GetOrgPreferResponseBean>>() {
            @Override
            public void onSuccess(List<GetOrgPreferResponseBean> responseBean) {
                if(responseBean.size() > 0){
                    mView.showPreferView();
                    mView.updatePreferData(responseBean,scale);
                }else{
                    mView.hidePreferView();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if(code == 404){
                    mView.showNoValueView();
                }
                mView.hidePreferView();
            }
        });
    }

    @Override
    public void getFaPrefer() {
        addDisposable(apiServer.getFaPrefer(ticket),new RxNetCallBack<GetFaPreferResponseBean>() {
            @Override
            public void onFailure(int code, String msg) {
                if(code == 404){
                    mView.showNoValueView();
                }
            }

            @Override
            public void onSuccess(GetFaPreferResponseBean responseBean) {
            }
        });
    }

    @Override
    public void getOrgFaCase() {
        // Same paging as the invest cases (three empty strings, page 1, size 3). Unlike them, a
        // failure does not reset the view's data.
        addDisposable(apiServer.getOrgFaCase(ticket,"","","",1,3),new RxNetCallBack<GetOrgFaCaseResponseBean>() {
            @Override
            public void onSuccess(GetOrgFaCaseResponseBean responseBean) {
                AgencyFaAdapter agencyFaAdapter = new AgencyFaAdapter();
                agencyFaAdapter.setOnItemClickListener(((adapter, view, position) -> DetailUtils.toProductDetail(mView.getContext(), agencyFaAdapter.getItem(position).getTicket())));
                agencyFaAdapter.setNewInstance(responseBean.getList());
                mView.updateFaData(responseBean.getCount(),agencyFaAdapter);
            }

            @Override
            public void onFailure(int code, String msg) {
                if(code == 404){
                    mView.showNoValueView();
                }
            }
        });
    }

    @Override
    public void getCommonTogether() {
        addDisposable(apiServer.getCommonCount(ticket,1,3), new RxNetCallBack<GetCommonCountResponseBean>() {
            @Override
            public void onSuccess(GetCommonCountResponseBean responseBean) {
                AgencyTogetherAdapter adapter = new AgencyTogetherAdapter(false);
                // The intent carries this agency's ticket, plus the tapped item's relate id,
                // ticket and name, and product from getBasic, which is null if getBasic has not
                // succeeded yet.
                adapter.setOnItemClickListener(((adapter1, view, position) -> {
                    Intent intent = new Intent(mView.getContext(), TogetherDetailActivity.class);
                    intent.putExtra("together_ticket", ticket);
                    intent.putExtra("together_relate_id",adapter.getItem(position).getRelateId());
                    intent.putExtra("together_title", "同投");
                    intent.putExtra("together_other_ticket",adapter.getItem(position).getTicket());
                    intent.putExtra("together_other_title",adapter.getItem(position).getName());
                    intent.putExtra("together_together_title",product);
                    mView.getContext().startActivity(intent);
                }));
                adapter.setNewInstance(responseBean.getList());
                mView.updateTogetherData(responseBean.getCount(),adapter);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Any failure resets the together section to count "0" with a null adapter before
                // the 404 check.
                mView.updateTogetherData("0",null);
                if(code == 404){
                    mView.showNoValueView();
                }
            }
        });
    }

    @Override
    public void setCollection() {
        // Sends 1 when not yet collected and 0 when collected, with a fixed 2 as the second
        // argument. For example, isCollect false sends 1 and becomes true on success. The flag
        // flips only on success, so a failed request leaves both the state and the view unchanged.
        addDisposable(apiServer.setUserCollect(ticket,2,!isCollect ? 1 : 0),true,new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                isCollect =! isCollect;
                mView.updateCollection(isCollect);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void setTrack() {
        // Same toggle rule as setCollection, applied to the track state.
        addDisposable(apiServer.setUserTrack(ticket,2,!isTrack ? 1 : 0),true,new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                isTrack =! isTrack;
                mView.updateTrack(isTrack);
                // After the flip, posts "selected_agency_refresh" on the app event bus so
                // subscribers to that key can react.
                AppEventBus.getInstance().post("selected_agency_refresh");
            }

            @Override
            public void onFailure(int code, String msg) {
                if(code == 404){
                    mView.showNoValueView();
                }
            }
        });
    }

    @Override
    public void getOrgConcise() {
        addDisposable(apiServer.getOrgConcise(ticket),new RxNetCallBack<GetComConciseResponseBean>() {
            @Override
            public void onSuccess(GetComConciseResponseBean responseBean) {
                // Fills the business section and passes the company ticket and name on for later
                // navigation.
                mView.updateBusiness(responseBean.getName(),responseBean.getOperName(),
                        responseBean.getStartDate(),responseBean.getRegistCapi(),
                        responseBean.getProvince(),responseBean.getCreditNo(),
                        responseBean.getRegAddress(),responseBean.getComWebsite());
                mView.updateBusinessTicket(responseBean.getComTicket(),responseBean.getName());
            }

            @Override
            public void onFailure(int code, String msg) {
                if(code == 404){
                    mView.showNoValueView();
                }
                // Hides the business section on any failure, whatever the code.
                mView.hideBusiness();
            }
        });
    }
}
