/*
 * Sends the card application's loan and contract requests through the shared CommonRepository and
 * reports each success back to a view as a tagged Message. Each public method follows the same
 * path. It builds the repository call and runs it on an io thread. When subscribed, it registers
 * the request's Disposable with the base presenter and moves results to the main thread. On
 * success it sets message.str to a fixed tag and message.obj to the response, then hands the
 * message to its target. Errors never reach the message, because ErrorHandleSubscriber passes them
 * to the RxErrorHandler taken from the AppComponent.
 */
package cn.alvirex.card.mvp.apply.presenter;

import cn.alvirex.card.mvp.common.model.CommonRepository;
import cn.alvirex.card.mvp.common.model.api.entity.ApplyLoanEntity;
import cn.alvirex.card.mvp.common.model.api.entity.ApplyLoanServiceEntity;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.InstallmentEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.MultipartBody;

/**
 * <p>描述：申请相关接口请求</p>
 */
public class ApplyPresenter extends BasePresenter<CommonRepository> {

    /**
     * Taken once from the AppComponent in the constructor and passed to every
     * ErrorHandleSubscriber, so all requests report failures through this one handler.
     */
    private RxErrorHandler errorHandler;

    public ApplyPresenter(AppComponent appComponent) {
        // The repository created here becomes mModel, and every request method calls its endpoint
        // through it.
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        errorHandler = appComponent.rxErrorHandler();
    }

    /**
     * 申请
     */
    public void apply(final Message message, int hospitalChannelId) {

        // The first subscribeOn, nearest the source, sets the io thread for the network call. The
        // second applies only to the operators below it, so doOnSubscribe runs on the main thread.
        // RetryWithDelay takes the retry count first, so with 0 a failure is not retried and goes
        // straight to the error handler.
        mModel.apply(hospitalChannelId)
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay(0, 2))
            .doOnSubscribe(this::addApplyDisposable)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(ApplyPresenter::finishApply)
            .subscribe(new ErrorHandleSubscriber<InstallmentEntity>(errorHandler) {
                // Called for each emitted response. A failed call never reaches it, because
                // ErrorHandleSubscriber routes errors to errorHandler instead.
                @Override
                public void onNext(InstallmentEntity baseJson) {

                    onSuccess(baseJson);
                }

                // This is a plain helper, not an override. The activity's handleMessage(Message) switches on
                // the str string set here, so each tag must match its case label exactly.
                public void onSuccess(InstallmentEntity obj) {
                    // message is captured from the enclosing method and filled on the main thread,
                    // since observeOn switched there before subscribe.
                    message.str = "apply_success";
                    message.obj = obj;
                    message.handleMessageToTarget();
                }
            });

    }

    /**
     * Used as the doOnSubscribe consumer, so the Disposable is registered before any result can
     * arrive. The throws clause matches the RxJava Consumer signature.
     */
    private void addApplyDisposable(Disposable disposable) throws Exception {
        addDisposeCompat(disposable);
    }


    /**
     * Used as the doFinally action, which runs once after success, error or disposal. Because it
     * is static it cannot reach presenter state.
     */
    private static void finishApply() throws Exception {

    }

    /**
     * 生效特权
     */
    public void takeEffectPrivilege(final Message message, int installmentId, String privilegeCardCode) {

        // Uses the same threading, zero-retry and error routing as apply.
        mModel.take_effect_privilege(installmentId, privilegeCardCode)
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay(0, 2))
            .doOnSubscribe(this::addTakeEffectDisposable)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(ApplyPresenter::finishTakeEffectPrivilege)
            .subscribe(new ErrorHandleSubscriber<InstallmentEntity>(errorHandler) {
                @Override
                public void onNext(InstallmentEntity baseJson) {

                    onSuccess(baseJson);
                }

                public void onSuccess(InstallmentEntity obj) {
                    // The response type matches apply's, so this tag is the only way a handler can
                    // tell a privilege result from an apply result.
                    message.str = "take_effect_privilege_success";
                    message.obj = obj;
                    message.handleMessageToTarget();
                }
            });

    }

    /**
     * Same role as addApplyDisposable, here for the privilege request.
     */
    private void addTakeEffectDisposable(Disposable disposable) throws Exception {
        addDisposeCompat(disposable);
    }


    private static void finishTakeEffectPrivilege() throws Exception {

    }

    /**
     * 申请贷款
     */
    public void applyLoan(final Message message, int installmentId) {

        // Unlike the others, this result is a BaseJson<ApplyLoanEntity>, so a handler for
        // apply_loan_success must cast message.obj to that type and not to InstallmentEntity.
        mModel.apply_loan(installmentId)
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay(0, 2))
            .doOnSubscribe(this::addApplyLoanDisposable)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(ApplyPresenter::finishApplyLoan)
            .subscribe(new ErrorHandleSubscriber<BaseJson<ApplyLoanEntity>>(errorHandler) {
                @Override
                public void onNext(BaseJson<ApplyLoanEntity> baseJson) {

                    onSuccess(baseJson);
                }

                public void onSuccess(BaseJson<ApplyLoanEntity> obj) {
                    message.str = "apply_loan_success";
                    message.obj = obj;
                    message.handleMessageToTarget();
                }
            });

    }

    /**
     * Registers the loan request's Disposable in the same way as the other add methods.
     */
    private void addApplyLoanDisposable(Disposable disposable) throws Exception {
        addDisposeCompat(disposable);
    }


    private static void finishApplyLoan() throws Exception {

    }

    /**
     * 提交申请
     */
    public void submitApply(final Message message, int installmentId, int hospitalChannelId, String installmentProducts, double totalAmount, int periodNumber, String handCardPic, String planPhoto, String latitude, String longitude, String processorId) {

        // The arguments go to submit_apply in the same order as declared, and totalAmount is the
        // only double among them.
        mModel.submit_apply(installmentId, hospitalChannelId, installmentProducts, totalAmount, periodNumber, handCardPic, planPhoto, latitude, longitude, processorId)
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay(0, 2))
            .doOnSubscribe(this::addSubmitApplyDisposable)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(ApplyPresenter::finishSubmitApply)
            .subscribe(new ErrorHandleSubscriber<InstallmentEntity>(errorHandler) {
                @Override
                public void onNext(InstallmentEntity baseJson) {

                    onSuccess(baseJson);
                }

                public void onSuccess(InstallmentEntity obj) {
                    // submitApplyP sends this same tag, so a handler switching on
                    // submit_apply_success runs one case for both requests.
                    message.str = "submit_apply_success";
                    message.obj = obj;
                    message.handleMessageToTarget();
                }
            });

    }

    private void addSubmitApplyDisposable(Disposable disposable) throws Exception {
        addDisposeCompat(disposable);
    }


    private static void finishSubmitApply() throws Exception {

    }

    /**
     * 提交申请（P）
     */
    public void submitApplyP(final Message message, String processorId) {

        // Sends only processorId. Its result arrives under the submit_apply_success tag with an
        // InstallmentEntity in message.obj, exactly like submitApply.
        mModel.submit_applyP(processorId)
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay(0, 2))
            .doOnSubscribe(this::addSubmitApplyPDisposable)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(ApplyPresenter::finishSubmitApplyP)
            .subscribe(new ErrorHandleSubscriber<InstallmentEntity>(errorHandler) {
                @Override
                public void onNext(InstallmentEntity baseJson) {

                    onSuccess(baseJson);
                }

                public void onSuccess(InstallmentEntity obj) {
                    message.str = "submit_apply_success";
                    message.obj = obj;
                    message.handleMessageToTarget();
                }
            });

    }

    private void addSubmitApplyPDisposable(Disposable disposable) throws Exception {
        addDisposeCompat(disposable);
    }


    private static void finishSubmitApplyP() throws Exception {

    }

    /**
     * 获取服务费
     */
    public void getServiceFee(final Message message, int installmentId, String feePayWay) {

        // feePayWay is a String here but an int in confirmLoan. This is the only request whose
        // message.obj is an ApplyLoanServiceEntity.
        mModel.get_service_fee(installmentId, feePayWay)
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay(0, 2))
            .doOnSubscribe(this::addServiceFeeDisposable)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(ApplyPresenter::finishGetServiceFee)
            .subscribe(new ErrorHandleSubscriber<ApplyLoanServiceEntity>(errorHandler) {
                @Override
                public void onNext(ApplyLoanServiceEntity baseJson) {

                    onSuccess(baseJson);
                }

                public void onSuccess(ApplyLoanServiceEntity obj) {
                    message.str = "get_service_fee_success";
                    message.obj = obj;
                    message.handleMessageToTarget();
                }
            });

    }

    private void addServiceFeeDisposable(Disposable disposable) throws Exception {
        addDisposeCompat(disposable);
    }


    private static void finishGetServiceFee() throws Exception {

    }

    /**
     * 上传附件
     */
    public void uploadAttachment(final Message message, MultipartBody.Part file, String docType, int installmentId) {

        // file is an already built multipart part, sent together with docType and installmentId.
        // With a retry count of 0, a failed upload is not resent.
        mModel.upload_attachment(file, docType, installmentId)
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay(0, 2))
            .doOnSubscribe(this::addUploadDisposable)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(ApplyPresenter::finishUploadAttachment)
            .subscribe(new ErrorHandleSubscriber<InstallmentEntity>(errorHandler) {
                @Override
                public void onNext(InstallmentEntity baseJson) {

                    onSuccess(baseJson);
                }

                public void onSuccess(InstallmentEntity obj) {
                    message.str = "upload_attachment_success";
                    message.obj = obj;
                    message.handleMessageToTarget();
                }
            });

    }

    private void addUploadDisposable(Disposable disposable) throws Exception {
        addDisposeCompat(disposable);
    }


    private static void finishUploadAttachment() throws Exception {

    }

    /**
     * 获取分期合同
     */
    public void applyInstalmentContracts(final Message message, int payment, int periodNumber, int installmentId) {

        // ApplyContractActivity calls this with payment 1 and handles this tag in its handleMessage(Message).
        mModel.apply_instalment_contracts(payment, periodNumber, installmentId)
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay(0, 2))
            .doOnSubscribe(this::addInstalmentDisposable)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(ApplyPresenter::finishApplyInstalmentContracts)
            .subscribe(new ErrorHandleSubscriber<InstallmentEntity>(errorHandler) {
                @Override
                public void onNext(InstallmentEntity baseJson) {

                    onSuccess(baseJson);
                }

                public void onSuccess(InstallmentEntity obj) {
                    // ApplyContractActivity matches this exact string in its switch to fill its
                    // two contract lists.
                    message.str = "apply_instalment_contracts_success";
                    message.obj = obj;
                    message.handleMessageToTarget();
                }
            });

    }

    private void addInstalmentDisposable(Disposable disposable) throws Exception {
        addDisposeCompat(disposable);
    }


    private static void finishApplyInstalmentContracts() throws Exception {

    }

    /**
     * 确认贷款
     */
    public void confirmLoan(final Message message, int installmentId, int feePayWay, String processorId) {

        // feePayWay is an int here, unlike the String taken by getServiceFee, so callers must pass
        // the form each endpoint declares.
        mModel.confirm_loan(installmentId, feePayWay, processorId)
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay(0, 2))
            .doOnSubscribe(this::addConfirmLoanDisposable)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(ApplyPresenter::finishConfirmLoan)
            .subscribe(new ErrorHandleSubscriber<InstallmentEntity>(errorHandler) {
                @Override
                public void onNext(InstallmentEntity baseJson) {

                    onSuccess(baseJson);
                }

                public void onSuccess(InstallmentEntity obj) {
                    message.str = "confirm_loan_success";
                    message.obj = obj;
                    message.handleMessageToTarget();
                }
            });

    }

    private void addConfirmLoanDisposable(Disposable disposable) throws Exception {
        addDisposeCompat(disposable);
    }


    private static void finishConfirmLoan() throws Exception {

    }

    /**
     * This is the single point through which every request's disposable reaches addDispose.
     */
    private void addDisposeCompat(Disposable disposable) {
        // addDispose belongs to the base presenter.
        addDispose(disposable);
    }
}
