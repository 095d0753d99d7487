/*
 * Presenter for a person detail screen: each public method fetches one section for the person
 * named by the ticket given at construction, wrapping the apiServer call in addDisposable, and
 * pushes the result to the view as text, tag lists or ready-built adapters whose item clicks open
 * other detail screens through DetailUtils. The isFollow flag is shared: getPersonBasic sets it
 * from the server and setFocus toggles it, so setFocus should run after getPersonBasic has
 * succeeded, or it acts on the default false. Every failure handler shows the no-value view when
 * the failure type is 404.
 */
package com.mitazo.geniedata.ui.person_detail;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetItemNewsResponseBean;
import com.mitazo.geniedata.data.bean.response.GetOrgInvestCaseResponseBean;
import com.mitazo.geniedata.data.bean.response.GetPersonBasicResponseBean;
import com.mitazo.geniedata.data.bean.response.GetPersonEduResponseBean;
import com.mitazo.geniedata.data.bean.response.GetPersonWorkExpResponseBean;
import com.mitazo.geniedata.ui.agency_invest.AgencyInvestAdapter;
import com.mitazo.geniedata.ui.product_detail.TagBean;
import com.mitazo.geniedata.ui.similar_news.SimilarNewsAdapter;
import com.mitazo.geniedata.util.DetailUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonDetailPresenterImpl extends BasePresenterImpl<PersonDetailContract.View> implements PersonDetailContract.Presenter {

    /**
     * Identifies the person in every request; it is set once in the constructor and never changed.
     */
    private String ticket;
    /**
     * Local follow state; false until getPersonBasic succeeds, then flipped by each successful
     * setFocus.
     */
    private boolean isFollow;

    public PersonDetailPresenterImpl(PersonDetailContract.View mView, String ticket) {
        super(mView);
        this.ticket=ticket;
        // Runs after super(mView) so the view gets a presenter that already holds its view and
        // ticket.
        mView.setPresenter(this);
    }

    @Override
    public void getPersonBasic() {
        addDisposable(apiServer.getPersonBasic(ticket), new RxNetCallBack<GetPersonBasicResponseBean>() {
            @Override
            public void onSuccess(GetPersonBasicResponseBean responseBean) {
                mView.updateHeaderData(responseBean.getIcon(),responseBean.getName(),responseBean.getTypeStr());
                // Builds the content line as object, separator, position; for object "A" and
                // position "CEO" it reads "A | CEO", and for an empty position it reads just "A".
                SpannableStringBuilder builder=new SpannableStringBuilder();
                // Only the object text carries the click span, and SPAN_EXCLUSIVE_EXCLUSIVE keeps
                // the separator and position appended afterwards from becoming clickable.
                builder.append(responseBean.getObject(), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        DetailUtils.toDetail(mView.getContext(),responseBean.getObjectType(),responseBean.getObjectTicket());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Styles the link in the app's blue and drops the default underline, so it
                        // looks unlike a plain web link.
                        ds.setColor(ContextCompat.getColor(mView.getContext(),R.color.text_color_blue));
                        ds.setUnderlineText(false);
                    }
                },Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        .append((!TextUtils.isEmpty(responseBean.getObject())&&!TextUtils.isEmpty(responseBean.getPosition()))?" | ":"")
                        .append(responseBean.getPosition());
                mView.updateContent(builder);
                mView.updateIntroduce(responseBean.getDesc());
                // Only the exact string "1" counts as followed; null or any other value yields
                // false.
                isFollow= TextUtils.equals(responseBean.getIsFollow(),"1");
                List<TagBean> tagList=new ArrayList<>();
                List<TagBean> albumList=new ArrayList<>();
                // Each scope entry goes to exactly one of the two lists, and both lists start
                // empty, so an empty scope array still clears the views below.
                if(responseBean.getScopeArr().size()>0){
                    // atlas entries go to the album list, everything else is shown as a tag
                    for(GetPersonBasicResponseBean.ScopeArrBean item:responseBean.getScopeArr()){
                        if(TextUtils.equals(item.getIsAtlas(),"1")){
                            // The album type is associationType parsed as an integer plus 2, so
                            // "1" becomes 3; associationType must be a numeric string here.
                            albumList.add(new TagBean(item.getTag(),Integer.parseInt(item.getAssociationType())+2,item.getTicketX()));
                        }else {
                            // Plain tags all use the fixed type 2, with the raw type, association
                            // type and ticket kept for later use.
                            TagBean tagBean=new TagBean(item.getTag(),2);
                            tagBean.setSubType(item.getType());
                            tagBean.setAssociationType(item.getAssociationType());
                            tagBean.setTicket(item.getTicketX());
                            tagList.add(tagBean);
                        }
                    }
                }
                // Both lists are always sent, even when empty, followed by the follow state read
                // above.
                mView.updateTagData(tagList);
                mView.updateAlbumData(albumList);
                mView.updateFollowView(isFollow);
            }

            @Override
            public void onFailure(int type, String errorMsg) {
                if(type==404)mView.showNoValueView();
            }
        });
    }

    @Override
    public void getPersonNews() {
        // Requests only the first page of 10 news items; the total count is passed separately so
        // the view can show it.
        addDisposable(apiServer.getPersonNews(ticket, 1, 10), new RxNetCallBack<GetItemNewsResponseBean>() {
            @Override
            public void onSuccess(GetItemNewsResponseBean responseBean) {
                SimilarNewsAdapter adapter=new SimilarNewsAdapter();
                adapter.setNewInstance(responseBean.getList());
                adapter.setOnItemClickListener((quickAdapter, view, position) -> {
                    // The item is looked up by position at click time, so it reflects the
                    // adapter's current data.
                    DetailUtils.toNewsDetail(mView.getContext(),adapter.getItem(position).getArticleId());
                });
                mView.updateNewsData(responseBean.getCount(),adapter);
            }

            @Override
            public void onFailure(int type, String errorMsg) {
                if(type==404)mView.showNoValueView();
            }
        });
    }

    @Override
    public void getPersonWorkExp() {
        addDisposable(apiServer.getPersonWorkExp(ticket), new RxNetCallBack<GetPersonWorkExpResponseBean>() {
            @Override
            public void onSuccess(GetPersonWorkExpResponseBean responseBean) {
                WorkExpAdapter adapter=new WorkExpAdapter();
                adapter.setOnItemClickListener((quickAdapter, view, position) -> {
                    // Object type "1" opens an agency detail and "2" a product detail; any other
                    // value leaves the click with no effect.
                    switch (adapter.getItem(position).getObjectType()){
                        case "1":
                            DetailUtils.toAgencyDetail(mView.getContext(),adapter.getItem(position).getObjectTicket());
                            break;
                        case "2":
                            DetailUtils.toProductDetail(mView.getContext(),adapter.getItem(position).getObjectTicket());
                            break;
                    }
                });
                adapter.setNewInstance(responseBean.getList());
                mView.updateWorkExpData(responseBean.getCount(),adapter);
                // Of all the requests, only work experience calls showContentView, on both success
                // and failure.
                mView.showContentView();
            }

            @Override
            public void onFailure(int type, String errorMsg) {
                mView.showContentView();
                if(type==404)mView.showNoValueView();
            }
        });
    }

    @Override
    public void getPartakeCase() {
        // Fetches only the first 3 cases; the count from the response is passed on with them.
        addDisposable(apiServer.getPartakeCase(ticket,1,3), new RxNetCallBack<GetOrgInvestCaseResponseBean>() {
            @Override
            public void onSuccess(GetOrgInvestCaseResponseBean responseBean) {
                AgencyInvestAdapter adapter=new AgencyInvestAdapter();
                adapter.setOnItemClickListener((quickAdapter, view, position) -> {
                    DetailUtils.toProductDetail(mView.getContext(),adapter.getItem(position).getTicket());
                });
                adapter.setNewInstance(responseBean.getList());
                mView.updateInvestCaseData(responseBean.getCount(),adapter);
            }

            @Override
            public void onFailure(int type, String errorMsg) {
                if(type==404)mView.showNoValueView();
            }
        });
    }

    @Override
    public void setFocus() {
        // Sends 1 to follow when not yet followed and 0 to unfollow, based on the state before the
        // toggle.
        addDisposable(apiServer.setUserFollow(ticket, !isFollow ? 1 : 0), true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                // The flag flips only after the server confirms, so on failure local state stays
                // as it was.
                isFollow=!isFollow;
                Toast.makeText(mView.getContext(),isFollow?"关注成功":"取消关注",Toast.LENGTH_SHORT).show();
                mView.updateFollowView(isFollow);
            }

            @Override
            public void onFailure(int type, String errorMsg) {
                if(type==404)mView.showNoValueView();
            }
        });
    }

    @Override
    public void getPersonEduExp() {
        addDisposable(apiServer.getPersonEduExp(ticket), new RxNetCallBack<List<GetPersonEduResponseBean>>() {
            @Override
            public void onSuccess(List<GetPersonEduResponseBean> responseBean) {
                PersonEduAdapter adapter=new PersonEduAdapter();
                adapter.setNewInstance(responseBean);
                // The list is unpaged, so load-more is ended at once; passing true hides the end
                // footer.
                adapter.getLoadMoreModule().loadMoreEnd(true);
                // The count is the list size because this response carries no separate total.
                mView.updateEduExpData(responseBean.size(),adapter);
            }

            @Override
            public void onFailure(int type, String errorMsg) {
                if(type==404)mView.showNoValueView();
                // On any failure the education section is reset with a zero count and a null
                // adapter, after the 404 check.
                mView.updateEduExpData(0,null);
            }
        });
    }
}
