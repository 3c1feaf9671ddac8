/*
 * The flow passes through start(), initData and onItemClick. start() packs the list, text and tag
 * into the intent, initData builds the adapter from them under a fixed title, and onItemClick
 * hands back the chosen period and closes. Unlike ChooseActivity, there is no project mode, no
 * custom entry and no use of ObjectStore, though the same layout and views are bound.
 */
package cn.alvirex.card.mvp.apply.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity;
import cn.alvirex.card.mvp.activeinfo.presenter.ActiveinfoHomePresenter;
import cn.alvirex.card.mvp.apply.ui.adapter.ChooseAdapter;
import cn.alvirex.card.mvp.common.model.api.entity.Installment;
import cn.alvirex.card.mvp.common.utils.CommonItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.DefaultAdapter;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * Lists installment periods passed by start(). A tap returns the name and id to the caller with
 * the tag start() was given as the result code.
 */
public class ChoosePeriodActivity extends BasePageActivity implements DefaultAdapter.OnRecyclerViewItemClickListener, IView {
    /**
     * Static and set by start(), so the latest start() call decides the result code for every
     * instance. start() also puts it in the intent, which outlives the process.
     */
    private static int mTag;
    @BindView(R.id.rl_myeducation_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_custom)
    EditText etCustom;
    private List<Installment.ProjectsBean> projects = new ArrayList<>();
    private List<Installment.ProjectsBean.ProjectItemsBean> projectItems = new ArrayList<>();
    private ChooseAdapter adapter;

    private String text;
    private String status;

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return createPresenter();
    }

    /**
     * Copies the new contents into the existing projects list instead of reassigning the field,
     * then asks the adapter to redraw.
     */
    private void refreshProjects(List<Installment.ProjectsBean> projects) {
        this.projects.clear();
        this.projects.addAll(projects);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        super.initData(bundle);
        ActivityStack.getInstance().push(this);
        // Launching without start() leaves info null, and the info.getString calls below throw.
        Bundle info = getIntent().getBundleExtra("MyEducationActivity_info");
        setTitle(getResources().getString(R.string.installment_title_stage));
        status = info.getString("MyEducation_title");
        projects = (ArrayList<Installment.ProjectsBean>) getIntent().getSerializableExtra("MyEducation_info");
        text = info.getString("MyEducation_text");
        ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new CommonItemDecoration(this, null, 1));
        // adapter is null on a fresh instance and is assigned nowhere else, so the first initData
        // always builds it; the refresh branch runs only if initData is called again on the same
        // instance.
        if (adapter != null) {
            refreshProjects(projects);
        } else {

            adapter = new ChooseAdapter(projects, text);
            adapter.notifyDataSetChanged();
        }
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Nullable
    public ActiveinfoHomePresenter createPresenter() {
        return new ActiveinfoHomePresenter(this, ArtUtils.obtainAppComponentFromContext(this));
    }

    @OnClick(R.id.toolbar_out)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_out:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int viewType, Object data, int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        Installment.ProjectsBean projectsBean = (Installment.ProjectsBean) data;
        // Same keys and bundle layout as ChooseActivity's non-project result.
        bundle.putString("InstallmentActivity_backdata", projectsBean.getName());
        bundle.putInt("PersonInfoActivity_backdata_ID", projectsBean.getId());
        intent.putExtra("InstallmentActivity_back", bundle);
        // The result code is the tag, not RESULT_OK. The caller must compare it against the tag it
        // passed in.
        setResult(getIntent().getIntExtra("MyEducation_tag", mTag), intent);
        finish();
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // The presenter's success message and every other message are ignored, so the list only
        // ever comes from the intent.
        switch (message.str) {
            case "myeducationactivity_seleted_info_sucess":
                break;
            default:
                break;
        }
    }

    /**
     * tag goes out three ways: as the request code, as the "MyEducation_tag" extra and in the
     * static mTag. Only text goes in the nested bundle.
     */
    public static void start(Activity context, List<Installment.ProjectsBean> info, String text, int tag) {
        mTag = tag;
        Intent intent = new Intent(context, ChoosePeriodActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("MyEducationActivity_info", bundle);
        intent.putExtra("MyEducation_info", (Serializable) info);
        intent.putExtra("MyEducation_tag", tag);
        bundle.putString("MyEducation_text", text);
        context.startActivityForResult(intent, tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }



    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_choose_installment;
    }
}
