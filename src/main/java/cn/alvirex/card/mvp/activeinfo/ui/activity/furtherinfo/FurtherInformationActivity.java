/*
 * Shows the supplementary materials requested for one installment and lets the user fill in text
 * rows, attach a photo to picture rows, and submit. The installment id arrives through the intent
 * bundle built by start. onNetRetry asks the presenter for the row list, and every reply comes
 * back as a Message into handleMessage, keyed by msg.str. Text edits go straight into
 * furtherInfoList through onItemTextChanged. A picture goes through camera permission, the Matisse
 * picker, Luban compression and a multipart upload, with currentPosition and uploadingPath
 * carrying the target row across those asynchronous steps. Submitting posts only the text rows as
 * JSON.
 */
package cn.alvirex.card.mvp.activeinfo.ui.activity.furtherinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity;
import cn.alvirex.card.app.utils.PermissionUtils;
import cn.alvirex.card.app.utils.PicturePickerEngine;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.activeinfo.listener.ItemClickListener;
import cn.alvirex.card.mvp.activeinfo.presenter.ActiveinfoHomePresenter;
import cn.alvirex.card.mvp.activeinfo.ui.adapter.FuetherInfoAdapter;
import cn.alvirex.card.mvp.common.model.api.entity.FurtherCommitList;
import cn.alvirex.card.mvp.common.model.api.entity.FurtherEntity;
import cn.alvirex.card.mvp.common.model.api.entity.Furtherinfo;
import cn.alvirex.card.mvp.common.model.api.entity.attachment;
import cn.alvirex.card.mvp.common.model.api.entity.supplement;
import cn.alvirex.card.mvp.common.utils.CommonItemDecoration;
import cn.alvirex.card.mvp.common.utils.JsonUtils;
import cn.alvirex.card.mvp.yimeistaging.ui.activity.PickPictureTotalActivity;

import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.DefaultAdapter;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class FurtherInformationActivity extends BasePageActivity implements ItemClickListener,DefaultAdapter.OnRecyclerViewItemClickListener,IView {
    /**
     * Set once in initData from the launch bundle and sent with every load, upload and submit
     * request.
     */
    private int installment_id;
    @BindView(R.id.rcy_further)
    RecyclerView mRecyclerView;

    private FuetherInfoAdapter adapter;
    /**
     * Shared list behind the adapter; handleMessage replaces it with the server's list, and edits,
     * uploads and submission all index into whichever list it currently holds.
     */
    private ArrayList<Furtherinfo.FurtherinfoList> furtherInfoList = new ArrayList<Furtherinfo.FurtherinfoList>();
    /**
     * Row whose picture is being picked. It is set in onItemButtonClick and used when the picker
     * result arrives.
     */
    private int currentPosition;
    /**
     * Picture being uploaded for the row at currentPosition; the row takes it once the upload
     * succeeds.
     */
    private String uploadingPath;

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return buildPresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // start puts this bundle into the intent, so launching the screen any other way leaves it
        // null and getInt throws.
        Bundle bundle = getIntent().getBundleExtra("furtherinformationactivity_bunder");
        installment_id = bundle.getInt("furtherinformationactivity_bunder_dataid");
        // Issues the first load; rows appear only when the matching success message reaches
        // handleMessage.
        onNetRetry();
        setTitle(getString(R.string.personlist_further_information));
        me.jessyan.art.utils.ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new CommonItemDecoration(this, null, 1));//添加分割线
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Nullable
    public ActiveinfoHomePresenter buildPresenter() {
        // Built next to the presenter so it already exists when initData attaches it to the
        // RecyclerView.
        adapter = new FuetherInfoAdapter(this, furtherInfoList,this);
        return new ActiveinfoHomePresenter(this, me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }


    /**
     * 显示载入动画
     */
    public void showLoadingDialog() {
        LoadingDialog.getInstance().show(this, "请求中");
    }

    /**
     * 隐藏动画
     */
    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_furtherinformation;
    }


    @Override
    public void handleMessage(@android.support.annotation.NonNull Message msg) {
        // msg.str names the outcome the presenter reports; keys not listed here are ignored.
        switch (msg.str) {
            case "furtherinformationactivity_info_sucess":
                hideNoNetPage();
                FurtherEntity furtherEntity = (FurtherEntity) msg.obj;
                if (furtherEntity.isSuccess()) {
                    // A successful load swaps in the server's row list, so positions reported by
                    // the adapter line up with this list from then on.
                    furtherInfoList = furtherEntity.getData().getAttachments();
                    adapter.replaceData(furtherInfoList);
                } else {
                    ToastUtils.show(this, furtherEntity.getStatus_text() + "");
                }

                break;
            case "furtherinformationactivity_commitpic_sucess":
                hideLoading();
                FurtherEntity furtherPicEntity = (FurtherEntity) msg.obj;
                if (furtherPicEntity.isSuccess()) {
                    // The row takes the uploaded picture's path, so redrawing the local list shows
                    // the new picture.
                    furtherInfoList.get(currentPosition).setAttachment_url(uploadingPath);
                    adapter.replaceData(furtherInfoList);
                } else {
                    ToastUtils.show(this, furtherPicEntity.getStatus_text() + "");
                }
                break;
            case "furtherinformationactivity_committext_sucess":
                hideLoading();
                FurtherEntity furtherCommitEntity = (FurtherEntity) msg.obj;
                if (furtherCommitEntity.isSuccess()) {
                    // On success the server's status text is shown and the screen closes; on
                    // failure the screen stays open so the user can try again.
                    ToastUtils.show(this, furtherCommitEntity.getStatus_text() + "");
                    finish();
                } else {
                    ToastUtils.show(this, furtherCommitEntity.getStatus_text() + "");
                }
                break;

            // A failed request only closes the dialog; the rows and any typed text stay as they
            // were.
            case "request_result_failed":
                hideLoading();
                break;
            case "request_result_failed_page":
                // A page-level failure shows the no-network page instead of the list.
                showNoNetPage();
                break;

        }
    }

    /**
     * These two key strings must match the ones initData reads.
     */
    public static void start(Context context, int dataid) {
        Intent intent = new Intent(context, FurtherInformationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("furtherinformationactivity_bunder_dataid", dataid);
        intent.putExtra("furtherinformationactivity_bunder", bundle);
        context.startActivity(intent);
    }


    @OnClick(R.id.operation_button)
    void onClick(View v) {
        // The id is checked because onClick is the shared click handler bound to this view.
        if (v.getId() == R.id.operation_button) {
            // Nothing happens before the list has loaded, or when presenter is null.
            if (presenter != null && furtherInfoList != null && furtherInfoList.size() != 0) {
                FurtherCommitList commitList = new FurtherCommitList();
                supplement s = new supplement();
                ArrayList<attachment> attachments = new ArrayList<attachment>();
                boolean haveVide = false;
                boolean haveText = false;
                //处理文本框
                for (int i = 0; i < furtherInfoList.size(); i++) {
                    if (furtherInfoList.get(i).getAttachment_type() == 1) {
                        attachment a = new attachment();
                        a.setId(furtherInfoList.get(i).getId());
                        a.setAttachment_content(furtherInfoList.get(i).getAttachment_content());
                        attachments.add(a);
                        haveText = true;
                    } else if (furtherInfoList.get(i).getAttachment_type() == 2) {
                        if (!TextUtils.isEmpty(furtherInfoList.get(i).getAttachment_url())) {
                            haveVide = true;
                        }
                    }
                }
                //只有已上传的图片材料时直接提示成功并关闭
                if (attachments.size() == 0 && haveVide == true && haveText == false && furtherInfoList.size() != 0) {
                    ToastUtils.show(this, "补件成功");
                    finish();
                    return;
                } else {
                    s.setAttachments(attachments);
                    commitList.setSupplement(s);
                    // The installment id goes both inside the JSON body and as a separate argument
                    // to the presenter.
                    commitList.setId(installment_id + "");
                    String jsondata = JsonUtils.toJson(commitList, 1);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsondata);
                    if (presenter != null) {
                        showLoadingDialog();
                        ((ActiveinfoHomePresenter) presenter).commitFurtherText(Message.obtain(this), body, installment_id);
                    }
                }
            }
        }

    }


    @Override
    public void onItemClick(View view, int viewType, Object data, int position) {
        FuetherInfoAdapter.ITEM_TYPE.ITEM_TYPE_PIC.ordinal();
    }

    @Override
    protected void onNetRetry() {
        if (presenter != null) {
            showLoading();
            ((ActiveinfoHomePresenter) presenter).loadFurtherInfo(Message.obtain(this), installment_id);
        }
    }

    @Override
    public void onItemButtonClick(View v, Furtherinfo.FurtherinfoList data, int position) {
        //点击某一项的时候记录一下当前的position
        currentPosition = position;
        // Text rows do nothing here, since their edits arrive through onItemTextChanged; only
        // picture rows ask for camera and storage access.
        if (data.getAttachment_type() == 2) {
            //拍照
            PermissionUtils.requestPermission(this, 275, permissionCallback, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    //编辑框内容改变这里返回，并且同步到本地数据
    @Override
    public void onItemTextChanged(String text, Furtherinfo.FurtherinfoList data, int position) {
        // The text is stored trimmed, so leading and trailing spaces never reach the submitted
        // JSON; position must index furtherInfoList in the adapter's order.
        furtherInfoList.get(position).setAttachment_content(text.trim());
    }

    private com.yanzhenjie.permission.PermissionListener permissionCallback = new com.yanzhenjie.permission.PermissionListener() {
        //用户同意权限的时候回调
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            boolean isAllGranted = PermissionUtils.hasPermission(FurtherInformationActivity.this, grantPermissions);
            // 275 has to match the code passed to requestPermission in onItemButtonClick.
            if (requestCode == 275) {
                // A partial grant shows the denial dialog rather than opening the picker.
                if (isAllGranted) {
                    openPicker();
                } else {
                    PermissionUtils.showPermissionDeniedDialog(FurtherInformationActivity.this, "相机");
                }
            }
        }

        //用户拒绝权限回调
        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            //检查是不是所有的权限都已经同意
            boolean isAllGranted = PermissionUtils.hasPermission(FurtherInformationActivity.this, deniedPermissions);
            //检查是否有不再提示的请求
            boolean showNeverAskDialog = PermissionUtils.shouldShowRationale(FurtherInformationActivity.this, deniedPermissions);
            // Even in the failure callback, the picker opens if hasPermission reports the listed
            // permissions as held; otherwise the denial dialog appears only when
            // shouldShowRationale is true.
            if (requestCode == 275) {
                if (isAllGranted) {
                    openPicker();
                } else {
                    if (showNeverAskDialog) {
                        PermissionUtils.showPermissionDeniedDialog(FurtherInformationActivity.this, "相机");
                    }
                }
            }
        }
    };

    /**
     * 选择图片
     */
    private void openPicker() {
        // Allows at most one image, with in-app capture saved through the app's file provider;
        // 2001 is the request code onActivityResult waits for.
        com.zhihu.matisse.Matisse
                .from(this)
                .choose(MimeType.ofImage(), false)
                .capture(true)
                .captureStrategy(new com.zhihu.matisse.internal.entity.CaptureStrategy(true, "cn.alvirex.card.fileprovider"))
                .maxSelectable(1)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new PicturePickerEngine())
                .forResult(2001);
    }

    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 273 is handled here; a first result of 0 is
        // PackageManager.PERMISSION_GRANTED, and an empty result array counts as refused.
        if (requestCode == 273) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                PickPictureTotalActivity.start(this);
            } else {
                ToastUtils.show(this, "请给予权限");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            // The picker allows one selection, so only the first path is read.
            final String imagePath = com.zhihu.matisse.Matisse.obtainPathResult(data).get(0);
            if (!TextUtils.isEmpty(imagePath)) {
                // With ignoreBy(2048), Luban leaves images under 2048 KB uncompressed; either way,
                // the result arrives in onSuccess or onError.
                Luban.with(this)
                        .load(com.zhihu.matisse.Matisse.obtainPathResult(data).get(0)).ignoreBy(2048).setCompressListener(new top.zibin.luban.OnCompressListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The local path is kept for the row recorded in currentPosition until
                        // the upload succeeds.
                        uploadingPath = imagePath;
                        Log.d("lubanLog", "图片的大小为：" + file.length() / 1024 + "KB");
                        // The part is named attachment_url, and the row id comes from
                        // currentPosition, which still holds the row chosen before the picker
                        // opened.
                        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("attachment_url", file.getName(), body);
                        if (presenter != null) {
                            showLoadingDialog();
                            ((ActiveinfoHomePresenter) presenter).commitFurtherPic(Message.obtain(FurtherInformationActivity.this), installment_id
                                    , Integer.valueOf(furtherInfoList.get(currentPosition).getId()), part);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If compression fails, the original picked file is uploaded instead, with
                        // the same row and part name.
                        uploadingPath = imagePath;
                        File file = new File(imagePath);
                        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("attachment_url", file.getName(), body);
                        if (presenter != null) {
                            showLoadingDialog();
                            ((ActiveinfoHomePresenter) presenter).commitFurtherPic(Message.obtain(FurtherInformationActivity.this), installment_id
                                    , Integer.valueOf(furtherInfoList.get(currentPosition).getId()), part);
                        }
                    }
                }).launch();

            } else {
                // A picker result with an empty path only shows a toast, and no upload starts.
                try {
                    ToastUtils.show(getApplicationContext(), "图片地址获取失败");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }


        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the shared loading dialog so it does not stay up after the screen that showed
        // it is gone.
        hideLoading();
    }
}
