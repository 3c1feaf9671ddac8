/*
 * Shows one list of choices for a personal-info field and returns the tapped item's name and id to
 * the caller. The static mTag, set by start, decides through getInfoList which list is shown.
 * Lists come from the PersonInfoEntity in the bundle, or from
 * ActiveinfoHomePresenter.loadMyEduInfo, whose reply arrives in handleMessage. The answer goes
 * back under the PersonInfoActivity_back bundle with mTag as the result code.
 */
package cn.alvirex.card.mvp.activeinfo.ui.activity.personinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity;
import cn.alvirex.card.mvp.activeinfo.presenter.ActiveinfoHomePresenter;
import cn.alvirex.card.mvp.activeinfo.ui.adapter.MyEducationAdapter;
import cn.alvirex.card.mvp.common.model.api.entity.PersonInfoEntity;
import cn.alvirex.card.mvp.common.model.api.entity.PersonInfoSelete;
import cn.alvirex.card.mvp.common.utils.CommonItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.DefaultAdapter;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class MyEducationActivity extends BasePageActivity implements DefaultAdapter.OnRecyclerViewItemClickListener, IView {

    @BindView(R.id.rl_myeducation_list)
    RecyclerView mRecyclerView;

    MyEducationAdapter mAdapter;
    /**
     * Static and shared by all instances: start writes it before the screen opens, and it both
     * picks the list and serves as the result code.
     */
    private static int mTag;
    private List<PersonInfoSelete.PersonInfoList> mList = new ArrayList<>();
    private PersonInfoEntity mPersonInfo;
    private String mText;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_myeducation;
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return initPresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The screen must be opened through start, because the bundle is read without a null
        // check; a null title keeps the default one.
        Bundle bundle = getIntent().getBundleExtra("MyEducationActivity_info");
        String title = bundle.getString("MyEducation_title");
        if (title != null) {
            setTitle(title);
        }
        mPersonInfo = (PersonInfoEntity) bundle.getSerializable("MyEducation_info");
        mText = bundle.getString("MyEducation_text");

        ArrayList<PersonInfoSelete.PersonInfoList> list = null;
        if (mPersonInfo != null) {
            list = getInfoList(mPersonInfo);
        }
        // A missing entity or a tag with no matching list both lead to a fetch; for example tag
        // 10003 gets null from getInfoList and triggers requestData even when an entity was
        // passed.
        if (mPersonInfo == null || list == null) {
            requestData();
        } else {
            mList = list;
        }

        // The adapter starts with the passed list, or with an empty one while the fetch runs.
        mAdapter = new MyEducationAdapter(mList, mText);

        ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new CommonItemDecoration(this,null,1));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Nullable
    public ActiveinfoHomePresenter initPresenter() {
        return new ActiveinfoHomePresenter(this, ArtUtils.obtainAppComponentFromContext(this));
    }

    @OnClick({R.id.toolbar_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_out:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemClick(View view, int viewType, Object object, int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        PersonInfoSelete.PersonInfoList entity = (PersonInfoSelete.PersonInfoList) object;
        // Joining with '' turns a null name into the text 'null' rather than null.
        bundle.putString("PersonInfoActivity_backdata", "" + entity.getName());
        bundle.putString("PersonInfoActivity_backdata_code", entity.getId());

        intent.putExtra("PersonInfoActivity_back", bundle);
        // The result code is mTag, the same value start used as the request code.
        setResult(mTag, intent);
        finish();
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.str) {
            case "myeducationactivity_seleted_info_sucess":
                PersonInfoEntity entity = (PersonInfoEntity) message.obj;
                // On success the list for the current mTag replaces the adapter data. A reply that
                // is not successful, or whose list is null for this tag, leaves the list as it is;
                // the else-if builds an adapter only when none exists yet.
                if (entity.isSuccess()) {
                    ArrayList<PersonInfoSelete.PersonInfoList> list = getInfoList(entity);
                    if (list != null && mAdapter != null) {
                        mList = list;
                        mAdapter.replaceData(mList);
                    } else if (list != null) {
                        mList = list;
                        mAdapter = new MyEducationAdapter(mList, mText);
                        ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
                        mRecyclerView.addItemDecoration(new CommonItemDecoration(this,null,1));
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.setOnItemClickListener(this);
                    }
                }
                break;
            default:
                break;
        }
    }

    // Picks the option list that belongs to the request tag
    private ArrayList<PersonInfoSelete.PersonInfoList> getInfoList(PersonInfoEntity personInfoEntity) {
        // Each case reads one getter of getData(); any other tag falls to default and returns
        // null, which callers treat as having no list.
        switch (mTag) {
            case 10001:
                return personInfoEntity.getData().getWorking_educational_degrees();
            case 10002:
                return personInfoEntity.getData().getMarital_status();
            case 10004:
                return personInfoEntity.getData().getContact_relations();
            case 10005:
                return personInfoEntity.getData().getCredit_report_status();
            case 10006:
                return personInfoEntity.getData().getNet_loan_status();
            case 10007:
                return personInfoEntity.getData().getIs_working();
            case 10008:
                return personInfoEntity.getData().getOccupations();
            case 10009:
                return personInfoEntity.getData().getIncomes();
            case 10011:
                return personInfoEntity.getData().getOverdue_status();
            default:
                return null;
        }
    }


    /**
     * Nothing is requested while presenter is null.
     */
    private void requestData() {
        if (presenter != null) {
            ((ActiveinfoHomePresenter) presenter).loadMyEduInfo(Message.obtain(this));
        }
    }

    /**
     * Sets mTag before starting so the new instance reads the right tag; because tag is also the
     * request code, the caller's onActivityResult sees the same value as request and result code.
     */
    public static void start(Activity activity, PersonInfoEntity entity, String text, int tag, String title) {
        mTag = tag;
        Intent intent = new Intent(activity, MyEducationActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("MyEducationActivity_info", bundle);
        bundle.putSerializable("MyEducation_info", entity);
        bundle.putString("MyEducation_text", text);
        bundle.putString("MyEducation_title", title);
        activity.startActivityForResult(intent, tag);
    }
}
