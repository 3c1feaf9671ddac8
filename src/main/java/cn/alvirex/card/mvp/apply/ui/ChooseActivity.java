/*
 * Shows a list of installment projects, or of other choices, passed in by start(), and lets the
 * user pick one. The screen title picks the mode. Under the project title, a tap opens
 * ChooseItemActivity with that project's items. A hand-fill project instead turns on a text box,
 * and its submit saves a typed item into the list ObjectStore holds under "project"/"bean". Under
 * any other title, a tap returns the name and id to the caller and closes. The static mTag carries
 * the caller's tag from start() into that result.
 */
package cn.alvirex.card.mvp.apply.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity;
import cn.alvirex.card.app.utils.ObjectStore;
import cn.alvirex.card.mvp.activeinfo.presenter.ActiveinfoHomePresenter;
import cn.alvirex.card.mvp.apply.ui.adapter.ChooseAdapter;
import cn.alvirex.card.mvp.common.model.api.entity.Installment;
import cn.alvirex.card.mvp.common.utils.CommonItemDecoration;
import cn.alvirex.card.mvp.common.utils.CommonItemDecorationHasLast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.DefaultAdapter;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class ChooseActivity extends BasePageActivity implements DefaultAdapter.OnRecyclerViewItemClickListener, IView {
    /**
     * Result code for the non-project mode, written by start(). Because it is static, a later
     * start() call changes it for an instance that is already open.
     */
    private static int mTag;
    @BindView(R.id.rl_myeducation_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_custom)
    EditText etCustom;
    /**
     * Options shown by the adapter. In project mode, any hand-fill entry is removed from this list
     * before the adapter is built.
     */
    private List<Installment.ProjectsBean> projects = new ArrayList<>();
    /**
     * Items already chosen, as read from ObjectStore; the read may leave it null, so each use
     * checks for that first.
     */
    private List<Installment.ProjectsBean.ProjectItemsBean> projectItems = new ArrayList<>();
    private ChooseAdapter adapter;

    private String text;
    /**
     * Screen title from start(). It equals R.string.installment_title_project in project mode, and
     * both initData and onItemClick branch on it.
     */
    private String title;
    /**
     * Latest text of the custom box, set by the watcher and read by onViewClicked.
     */
    private Editable customEditable;
    private String max_amount;//项目对应的金额
    /**
     * Id of the hand-fill project's first item; stays 0 when no project is hand-fill.
     */
    private int id;

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        super.initData(bundle);
        // Registers this screen on the same ActivityStack that ChooseItemActivity calls
        // finishAll() on after a pick.
        ActivityStack.getInstance().push(this);
        // start() always puts this bundle. Launching any other way leaves info null, and the
        // next line throws.
        Bundle info = getIntent().getBundleExtra("MyEducationActivity_info");
        title = info.getString("MyEducation_title");
        setTitle(title);

        projects = (ArrayList<Installment.ProjectsBean>) getIntent().getSerializableExtra("MyEducation_info");

        if (getString(R.string.installment_title_project).equals(title)) {
            // Same keys that onViewClicked and ChooseItemActivity write the chosen list back
            // under.
            projectItems = (List<Installment.ProjectsBean.ProjectItemsBean>) ObjectStore.get(getApplicationContext(), "project", "bean");
            for (int i = 0; i < projects.size(); i++) {
                // A hand-fill project supplies the id and max_amount for the typed entry from its
                // first item and makes the input box visible. It is then removed from what the
                // adapter shows.
                if (projects.get(i).isHand_fillin()) {
                    // get(0) requires the hand-fill project to have at least one item; with none
                    // this throws.
                    max_amount = projects.get(i).getProject_items().get(0).getMax_amount();
                    id = projects.get(i).getProject_items().get(0).getId();
                    etCustom.setVisibility(View.VISIBLE);
                    projects.remove(i);
                }
            }
            // If the hand-fill id is already in the stored list, the box shows that saved name in
            // grey and can no longer take focus. The watcher is only added further down, so this
            // setText neither shows submit nor sets customEditable.
            if (projectItems != null) {
                for (int i = 0; i < projectItems.size(); i++) {
                    if (projectItems.get(i).getId() == id) {
                        etCustom.setText(projectItems.get(i).getName());
                        etCustom.setTextColor(getResources().getColor(R.color.gray_text));
                        etCustom.setFocusable(false);
                    }
                }
            }
            /*第一次加载输入框前面的加号图标*/
            Drawable drawable = getResources().getDrawable(R.drawable.add_ico);
            // setCompoundDrawables draws a drawable at its current bounds, unlike the
            // WithIntrinsicBounds variant, so the bounds are set here to its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            etCustom.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // count is the number of characters just inserted, so typing "a" gives 1,
                    // shows submit and drops the plus icon; a deletion gives 0 and changes nothing
                    // here.
                    if (count != 0) {
                        tvSubmit.setVisibility(View.VISIBLE);
                        etCustom.setCompoundDrawables(null, null, null, null);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps the live Editable for onViewClicked. Once the box is cleared to empty,
                    // submit is hidden and the plus icon comes back.
                    customEditable = s;
                    if (TextUtils.isEmpty(s)) {
                        tvSubmit.setVisibility(View.GONE);
                        etCustom.setCompoundDrawables(drawable, null, null, null);
                    }
                }
            });
        }


        text = info.getString("MyEducation_text");
        adapter = new ChooseAdapter(projects, text);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ArtUtils.configRecyclerView(mRecyclerView, layoutManager);
        // Fills the list from the bottom of the view, so a short list sits at the bottom.
        layoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new CommonItemDecorationHasLast(this, null, ArtUtils.dip2px(this, 0.5f)));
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
        // In project mode this opens the item list for the tapped project and leaves this screen
        // open with no result set. Otherwise it returns the name and id in a bundle under
        // "InstallmentActivity_back", with mTag as the result code, and closes.
        if (getString(R.string.installment_title_project).equals(title)) {
            intent.setClass(this, ChooseItemActivity.class);
            intent.putExtra("MyEducation_info", (Serializable) projectsBean.getProject_items());
            intent.putExtra("MyEducation_text", text);
            startActivity(intent);
        } else {
            bundle.putString("InstallmentActivity_backdata", projectsBean.getName());
            bundle.putInt("PersonInfoActivity_backdata_ID", projectsBean.getId());
            intent.putExtra("InstallmentActivity_back", bundle);
            setResult(mTag, intent);
            finish();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(@NonNull Message message) {
        // A received list replaces projects and is pushed into the existing adapter, or a new
        // adapter is built and attached when none exists yet.
        switch (message.str) {
            case "myeducationactivity_seleted_info_sucess": {
                List<Installment.ProjectsBean> infos = (List<Installment.ProjectsBean>) message.obj;
                if (infos != null && adapter != null) {
                    projects = infos;
                    adapter.updateItems(projects);
                } else if (infos != null) {
                    projects = infos;
                    adapter = new ChooseAdapter(projects, text);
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

    /**
     * Launches for a result with tag as the request code and also stores tag in mTag. text and
     * title go inside the nested bundle that initData reads; the option list travels as its own
     * serializable extra.
     */
    public static void start(Activity context, List<Installment.ProjectsBean> info, String text, int tag, String title) {
        mTag = tag;
        Intent intent = new Intent(context, ChooseActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("MyEducationActivity_info", bundle);
        intent.putExtra("MyEducation_info", (Serializable) info);
        bundle.putString("MyEducation_text", text);
        bundle.putString("MyEducation_title", title);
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


    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Does nothing while the box is empty or was never typed into (customEditable null). The
        // new item gets the hand-fill id and max_amount and is appended with no duplicate-id
        // check. The whole list is then written back under the same keys, the keyboard is hidden
        // and the screen closes.
        if (!TextUtils.isEmpty(customEditable)) {
            Installment.ProjectsBean.ProjectItemsBean projectItemsBean = new Installment.ProjectsBean.ProjectItemsBean();
            projectItemsBean.setName(customEditable.toString());
            projectItemsBean.setId(id);
            projectItemsBean.setMax_amount(max_amount);
            if (projectItems != null) {
                projectItems.add(projectItemsBean);
            } else {
                projectItems = new ArrayList<>();
                projectItems.add(projectItemsBean);
            }
            ObjectStore.put(getApplicationContext(), "project", "bean", projectItems);
            //隐藏输入法
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            finish();
        }
    }
}
