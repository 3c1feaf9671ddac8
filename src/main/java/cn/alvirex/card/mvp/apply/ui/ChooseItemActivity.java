/*
 * Lists the items of one installment project, handed over by ChooseActivity, and records the one
 * tapped. The tapped item is merged by id into the list ObjectStore holds under "project"/"bean",
 * the same list ChooseActivity reads and appends to. After that, ActivityStack.finishAll() is
 * called rather than finish(). The adapter also receives the stored list alongside the items and
 * text.
 */
package cn.alvirex.card.mvp.apply.ui;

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
import cn.alvirex.card.app.utils.ObjectStore;
import cn.alvirex.card.mvp.activeinfo.presenter.ActiveinfoHomePresenter;
import cn.alvirex.card.mvp.apply.ui.adapter.ChooseItemAdapter;
import cn.alvirex.card.mvp.common.model.api.entity.Installment;
import cn.alvirex.card.mvp.common.utils.CommonItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.DefaultAdapter;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class ChooseItemActivity extends BasePageActivity implements DefaultAdapter.OnRecyclerViewItemClickListener, IView {
    @BindView(R.id.rl_myeducation_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_custom)
    EditText etCustom;

    ChooseItemAdapter adapter;
    private List<Installment.ProjectsBean.ProjectItemsBean> projects = new ArrayList<>();
    /**
     * Stored chosen items; null when the store holds none, which onItemClick handles by creating a
     * list.
     */
    private List<Installment.ProjectsBean.ProjectItemsBean> projectItems;
    private String text;
    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        super.initData(bundle);
        // Pushed onto the same ActivityStack as ChooseActivity, the stack that onItemClick calls
        // finishAll() on.
        ActivityStack.getInstance().push(this);
        // Read before the adapter is built, since the adapter takes it as a constructor argument.
        projectItems = (List<Installment.ProjectsBean.ProjectItemsBean>) ObjectStore.get(getApplicationContext(), "project", "bean");
        setTitle(getString(R.string.installment_title_project));
        // Items and text arrive as plain extras, matching what ChooseActivity.onItemClick puts,
        // and the title is fixed rather than passed in.
        projects = (ArrayList<Installment.ProjectsBean.ProjectItemsBean>) getIntent().getSerializableExtra("MyEducation_info");
        text = getIntent().getStringExtra("MyEducation_text");
        adapter = new ChooseItemAdapter(projects, text, projectItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ArtUtils.configRecyclerView(mRecyclerView, linearLayoutManager);
        mRecyclerView.addItemDecoration(new CommonItemDecoration(this, null, 1));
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
        Installment.ProjectsBean.ProjectItemsBean projectItemsBean = (Installment.ProjectsBean.ProjectItemsBean) data;
        List<Installment.ProjectsBean.ProjectItemsBean> projectItemsBeans = new ArrayList<>();
        // Adds the tapped item unless one with the same id is already stored. For example, with
        // stored ids 3 and 7, a tap on 7 leaves the list unchanged, while a tap on 5 gives 3, 7,
        // 5. The list is written back in every case.
        if(projectItems==null){
            projectItems = new ArrayList<>();
            projectItems.add(projectItemsBean);
        }
        else {
            boolean isNewItem = true;
            for (int i = 0; i < projectItems.size(); i++) {
                if(projectItems.get(i).getId()==projectItemsBean.getId()){
                    isNewItem = false;
                }
            }
            if(isNewItem){
                projectItems.add(projectItemsBean);
            }
         }

        ObjectStore.put(getApplicationContext(), "project", "bean", projectItems);
        // No result is set; the choice reaches other screens only through ObjectStore.
        ActivityStack.getInstance().finishAll();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(@NonNull Message message) {
        // A received list replaces the shown items, either in the existing adapter or in a newly
        // built one that keeps the stored chosen list.
        switch (message.str) {
            case "myeducationactivity_seleted_info_sucess": {
                List<Installment.ProjectsBean.ProjectItemsBean> infos = (List<Installment.ProjectsBean.ProjectItemsBean>) message.obj;
                if (infos != null && adapter != null) {
                    projects = infos;
                    adapter.updateItems(projects);
                } else if (infos != null) {
                    projects = infos;
                    adapter = new ChooseItemAdapter(projects, text,projectItems);
                    ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
                    mRecyclerView.addItemDecoration(new CommonItemDecoration(this, null, 1));
                    mRecyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(this);
                }
            }
            default:
                break;
        }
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
