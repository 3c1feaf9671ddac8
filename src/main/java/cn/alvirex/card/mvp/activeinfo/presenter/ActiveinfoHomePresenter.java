/*
 * Drives this flow's server calls: further-education lists and uploads, activation info, signing,
 * real-name checks, operator verification, personal, education and address data, and the
 * personal-info commit. Each request method follows one pattern. It calls a CommonRepository
 * method, runs it on an IO thread with RetryWithDelay(0, 2), and registers the subscription
 * through a private track helper. It then observes on the main thread and, on success, fills the
 * caller's Message with a method-specific str key and the result before dispatching it. Most
 * methods also dispatch the same Message with a failure key after the RxErrorHandler has seen the
 * error; commitFurtherText, loadOperatorType, verifyIdInfo and loadMyEduInfo send nothing on
 * error.
 */
package cn.alvirex.card.mvp.activeinfo.presenter;

import android.content.Context;

import cn.alvirex.card.mvp.common.model.CommonRepository;
import cn.alvirex.card.mvp.common.model.api.entity.ActivationEntity;
import cn.alvirex.card.mvp.common.model.api.entity.ActiveInfo;
import cn.alvirex.card.mvp.common.model.api.entity.AdressEntity;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.FurtherEntity;
import cn.alvirex.card.mvp.common.model.api.entity.OcrResponse;
import cn.alvirex.card.mvp.common.model.api.entity.PersonInfoEntity;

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
import okhttp3.RequestBody;

/**
 * 激活首页Presenter
 */
public class ActiveinfoHomePresenter extends BasePresenter<CommonRepository> {

  /**
   * Every overridden onError passes the error here through super.onError before touching the
   * Message; cleared in onDestroy.
   */
  private RxErrorHandler errorHandler;

  /**
   * Kept from the constructor and set to null in onDestroy.
   */
  private Context mContext;

  public ActiveinfoHomePresenter(Context context, AppComponent appComponent) {
    // The repository built by the AppComponent's repository manager becomes mModel, the source of
    // every request in this class.
    super(appComponent.repositoryManager().createRepository(CommonRepository.class));
    this.errorHandler = appComponent.rxErrorHandler();
    mContext = context;
  }

  /**
   * 请求升学数据
   */
  public void loadFurtherList(final Message message, int schoolCount) {
    // The first subscribeOn(io) decides where the request runs; the later subscribeOn(mainThread)
    // only moves the doOnSubscribe callback, so addDispose is called on the main thread.
    // RetryWithDelay(0, 2) allows zero retries, so the first failure goes straight to onError and
    // the 2-second delay is never used.
    mModel.reQuestFurtherListInfo(schoolCount)
        .subscribeOn(Schedulers.io())        //请求服务器接口
        .retryWhen(new RetryWithDelay(0, 2))
        .doOnSubscribe(disposable -> {
          trackFurtherList(disposable);
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {
        })
        .subscribe(new ErrorHandleSubscriber(errorHandler) {
          @Override
          public void onNext(Object o) {
            // The raw ErrorHandleSubscriber hands onNext an Object, so this cast alone fixes the
            // type; an item of another type throws ClassCastException.
            handleResult((FurtherEntity) o);
          }

          // str and obj are both set before handleMessageToTarget(), so the receiver sees them together.
          public void handleResult(FurtherEntity furtherEntity) {
            message.str = "furtherinformationactivity_list_info_sucess";
            message.obj = furtherEntity;
            message.handleMessageToTarget();
          }

          @Override
          public void onError(Throwable e) {
            // super.onError runs first so the RxErrorHandler handles the error before the view is
            // told; obj is left as the caller set it.
            super.onError(e);
            // Shared by loadFurtherList, loadFurtherInfo, loadActivationInfo, loadPersonInfo and
            // loadAddress; the other failing methods use request_result_failed or, for loadSign,
            // certificationactivity_ocr_failed.
            message.str = "request_result_failed_page";
            message.handleMessageToTarget();
          }
        });
  }

  /**
   * Separate method so the doOnSubscribe lambda can call addDispose; the lambda may throw Exception.
   */
  private void trackFurtherList(Disposable disposable) throws Exception {
    addDispose(disposable);
  }

  /**
   * 请求升学数据
   */
  public void loadFurtherInfo(final Message message, int userType) {
    // Same success type as loadFurtherList but a different str key, so the two results can be told
    // apart.
    mModel.reQuestFurtherInfo(userType)
        .subscribeOn(Schedulers.io())        //请求服务器接口
        .retryWhen(new RetryWithDelay(0, 2))
        .doOnSubscribe(disposable -> {
          trackFurtherInfo(disposable);
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {
        })
        .subscribe(new ErrorHandleSubscriber(errorHandler) {
          @Override
          public void onNext(Object o) {
            handleResult((FurtherEntity) o);
          }

          public void handleResult(FurtherEntity furtherEntity) {
            message.str = "furtherinformationactivity_info_sucess";
            message.obj = furtherEntity;
            message.handleMessageToTarget();
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            message.str = "request_result_failed_page";
            message.handleMessageToTarget();
          }
        });
  }

  /**
   * Same role as trackFurtherList; each request method has its own helper, and all of them do the
   * same single addDispose.
   */
  private void trackFurtherInfo(Disposable disposable) throws Exception {
    addDispose(disposable);
  }

  /**
   * 提交升学照片
   */
  public void commitFurtherPic(final Message message, int schoolCount, int id,
      MultipartBody.Part part) {
    // The picture part is sent with schoolCount and id; unlike the two further-education loads,
    // failure here uses request_result_failed.
    mModel.commitFurtherInfoPic(schoolCount, id, part)
        .subscribeOn(Schedulers.io())        //请求服务器接口
        .retryWhen(new RetryWithDelay(0, 2))
        .doOnSubscribe(disposable -> {
          trackCommitPic(disposable);
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {
        })
        .subscribe(new ErrorHandleSubscriber(errorHandler) {
          @Override
          public void onNext(Object o) {
            handleResult((FurtherEntity) o);
          }

          public void handleResult(FurtherEntity furtherEntity) {
            message.str = "furtherinformationactivity_commitpic_sucess";
            message.obj = furtherEntity;
            message.handleMessageToTarget();
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            message.str = "request_result_failed";
            message.handleMessageToTarget();
          }
        });
  }

  private void trackCommitPic(Disposable disposable) throws Exception {
    addDispose(disposable);
  }

  /**
   * 提交升学文字信息
   */
  public void commitFurtherText(final Message message, RequestBody requestBody,
      int schoolCount) {
    // No onError override: after the RxErrorHandler handles an error this Message is never
    // dispatched, so a caller waiting on it receives nothing.
    mModel.commitFurtherInfo(requestBody, schoolCount)
        .subscribeOn(Schedulers.io())        //请求服务器接口
        .retryWhen(new RetryWithDelay(0, 2))
        .doOnSubscribe(disposable -> {
          trackCommitText(disposable);
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {
        })
        .subscribe(new ErrorHandleSubscriber(errorHandler) {
          @Override
          public void onNext(Object o) {
            handleResult((FurtherEntity) o);
          }

          public void handleResult(FurtherEntity furtherEntity) {
            message.str = "furtherinformationactivity_committext_sucess";
            message.obj = furtherEntity;
            message.handleMessageToTarget();
          }
        });
  }

  private void trackCommitText(Disposable disposable) throws Exception {
    addDispose(disposable);
  }

  /**
   * 加载激活的基本信息
   */
  public void loadActivationInfo(final Message message) {
    // doFinally runs after success, after error and on dispose, calling finishActivation each
    // time.
    mModel.reQuestInfo()
        .subscribeOn(Schedulers.io())
        .retryWhen(new RetryWithDelay(0, 2))
        .doOnSubscribe(disposable -> {
          trackActivationInfo(disposable);
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {
          finishActivation();
        })
        .subscribe(new ErrorHandleSubscriber(errorHandler) {
          @Override
          public void onNext(Object o) {
            handleResult((ActivationEntity) o);
          }

          public void handleResult(ActivationEntity activationEntity) {
            message.str = "activeinfohomeactivity_info_sucess";
            message.obj = activationEntity;
            message.handleMessageToTarget();
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            message.str = "request_result_failed_page";
            message.handleMessageToTarget();
          }
        });
  }

  /**
   * Has no body, so the doFinally step of loadActivationInfo has no effect.
   */
  private static void finishActivation() throws Exception {
  }

  private void trackActivationInfo(Disposable disposable) throws Exception {
    addDispose(disposable);
  }

  /**
   * 提交激活信息
   */
  public void commitInfo(final Message message) {
    // Nothing from the caller is passed to reCommitInfo; the Message is used only to carry the
    // reply back.
    mModel.reCommitInfo()
        .subscribeOn(Schedulers.io())
        .retryWhen(new RetryWithDelay(0, 2))
        .doOnSubscribe(disposable -> {
          trackCommitInfo(disposable);
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {
          finishCommitInfo();
        })
        .subscribe(new ErrorHandleSubscriber(errorHandler) {
          @Override
          public void onNext(Object o) {
            handleResult((ActivationEntity) o);
          }

          public void handleResult(ActivationEntity activationEntity) {
            message.str = "activeinfohomeactivity_commitinfo_sucess";
            message.obj = activationEntity;
            message.handleMessageToTarget();
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            message.str = "request_result_failed";
            message.handleMessageToTarget();
          }
        });
  }

  /**
   * No body, like finishActivation; commitInfo's doFinally does nothing.
   */
  private static void finishCommitInfo() throws Exception {
  }

  private void trackCommitInfo(Disposable disposable) throws Exception {
    addDispose(disposable);
  }

  /**
   * 请求签名
   */
  public void loadSign(final Message message) {
    // Unlike the other methods, failure uses its own key, certificationactivity_ocr_failed, so
    // both outcomes of this call carry the certificationactivity_ocr prefix.
    mModel.getSign()
        .subscribeOn(Schedulers.io())        //请求服务器接口
        .retryWhen(new RetryWithDelay(0, 2))
        .doOnSubscribe(disposable -> {
          trackSign(disposable);
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {
          finishSign();
        })
        .subscribe(new ErrorHandleSubscriber(errorHandler) {
          @Override
          public void onNext(Object o) {
            // The result has the same OcrResponse type that SignRequestUseCase parses.
            handleResult((OcrResponse) o);
          }

          public void handleResult(OcrResponse signEntity) {
            message.str = "certificationactivity_ocr_sucess";
            message.obj = signEntity;
            message.handleMessageToTarget();
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            message.str = "certificationactivity_ocr_failed";
            message.handleMessageToTarget();
          }
        });
  }

  private static void finishSign() throws Exception {
  }

  private void trackSign(Disposable disposable) throws Exception {
    addDispose(disposable);
  }

  /**
   * 实名认证
   */
  public void verifyRealName(final Message message, String name, String idCardNo, String processorId) {
    // name, idCardNo and processorId go to the repository unchanged; the ActivationEntity reply
    // uses a certificationactivity key distinct from loadSign's, so the receiver can tell the two
    // apart by str.
    mModel.resposeRealName(name, idCardNo, processorId)
        .subscribeOn(Schedulers.io())        //请求服务器接口
        .retryWhen(new RetryWithDelay(0, 2))
        .doOnSubscribe(disposable -> {
          trackRealName(disposable);
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {
          // finishRealName has no body, so this step changes nothing.
          finishRealName();
        })
        .subscribe(new ErrorHandleSubscriber(errorHandler) {
          @Override
          public void onNext(Object o) {
            handleResult((ActivationEntity) o);
          }

          public void handleResult(ActivationEntity activationEntity) {
            message.str = "certificationactivity_info_sucess";
            message.obj = activationEntity;
            message.handleMessageToTarget();
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            message.str = "request_result_failed";
            message.handleMessageToTarget();
          }
        });
  }

  private static void finishRealName() throws Exception {
  }

  private void trackRealName(Disposable disposable) throws Exception {
    addDispose(disposable);
  }

  /**
   * 运营商
   */
  public void loadOperatorType(final Message message) {
    // No onError override, so on failure only the RxErrorHandler acts and the Message is not sent.
    mModel.requesOperatorType()
        .subscribeOn(Schedulers.io())        //请求服务器接口
        .retryWhen(new RetryWithDelay(0, 2))
        .doOnSubscribe(disposable -> {
          trackOperatorType(disposable);
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {
        })
        .subscribe(new ErrorHandleSubscriber(errorHandler) {
          @Override
          public void onNext(Object o) {
            handleResult((ActivationEntity) o);
          }

          public void handleResult(ActivationEntity activationEntity) {
            message.str = "operatoractivity_type_sucess";
            message.obj = activationEntity;
            message.handleMessageToTarget();
          }
        });
  }

  private void trackOperatorType(Disposable disposable) throws Exception {
    addDispose(disposable);
  }

  /**
   * 运营商
   */
  public void verifyIdInfo(final Message message, String authType, String password, String smsCode,
      String picCode) {
    // All four strings go to reQuestVerfyIdInfo unchanged; as with loadOperatorType, a failure
    // dispatches no Message.
    mModel.reQuestVerfyIdInfo(authType, password, smsCode, picCode)
        .subscribeOn(Schedulers.io())        //请求服务器接口
        .retryWhen(new RetryWithDelay(0, 2))
        .doOnSubscribe(disposable -> {
          trackVerifyId(disposable);
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {
        })
        .subscribe(new ErrorHandleSubscriber(errorHandler) {
          @Override
          public void onNext(Object o) {
            handleResult((ActivationEntity) o);
          }

          public void handleResult(ActivationEntity activationEntity) {
            message.str = "operatoractivity_verfyid_sucess";
            message.obj = activationEntity;
            message.handleMessageToTarget();
          }
        });
  }

  private void trackVerifyId(Disposable disposable) throws Exception {
    addDispose(disposable);
  }

  /**
   * 运营商
   */
  public void loadCode(final Message message, String authType) {
    // authType is forwarded as is; nothing checks it for null or empty before the request.
    mModel.reQuestCode(authType)
        .subscribeOn(Schedulers.io())        //请求服务器接口
        .retryWhen(new RetryWithDelay(0, 2))
        .doOnSubscribe(disposable -> {
          trackCode(disposable);
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {
        })
        .subscribe(new ErrorHandleSubscriber(errorHandler) {
          @Override
          public void onNext(Object o) {
            // loadOperatorType, verifyIdInfo, loadCode and loadResult all reply with
            // ActivationEntity, so only the str key tells their results apart.
            handleResult((ActivationEntity) o);
          }

          public void handleResult(ActivationEntity activationEntity) {
            message.str = "operatoractivity_code_sucess";
            message.obj = activationEntity;
            message.handleMessageToTarget();
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            message.str = "request_result_failed";
            message.handleMessageToTarget();
          }
        });
  }

  private void trackCode(Disposable disposable) throws Exception {
    addDispose(disposable);
  }

  /**
   * 运营商
   */
  public void loadResult(final Message message, String verifyId, String authType) {
    // verifyId and authType are forwarded unchanged; failure reports request_result_failed, not
    // the _page key.
    mModel.reQuestResultInfo(verifyId, authType)
        .subscribeOn(Schedulers.io())        //请求服务器接口
        .retryWhen(new RetryWithDelay(0, 2))
        .doOnSubscribe(disposable -> {
          trackResult(disposable);
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {
        })
        .subscribe(new ErrorHandleSubscriber(errorHandler) {
          @Override
          public void onNext(Object o) {
            handleResult((ActivationEntity) o);
          }

          public void handleResult(ActivationEntity activationEntity) {
            message.str = "operatoractivity_result_sucess";
            message.obj = activationEntity;
            message.handleMessageToTarget();
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            message.str = "request_result_failed";
            message.handleMessageToTarget();
          }
        });
  }

  private void trackResult(Disposable disposable) throws Exception {
    addDispose(disposable);
  }

  /**
   * 个人资料
   */
  public void loadPersonInfo(final Message message) {
    // Replies with ActivationEntity under myeducationactivity_info_sucess, while loadMyEduInfo
    // uses a similar key with a PersonInfoEntity, so a receiver must check str before casting obj.
    mModel.reQuestPersonInfo()
        .subscribeOn(Schedulers.io())        //请求服务器接口
        .retryWhen(new RetryWithDelay(0, 2))
        .doOnSubscribe(disposable -> {
          trackPersonInfo(disposable);
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {
        })
        .subscribe(new ErrorHandleSubscriber(errorHandler) {
          @Override
          public void onNext(Object o) {
            handleResult((ActivationEntity) o);
          }

          public void handleResult(ActivationEntity activationEntity) {
            message.str = "myeducationactivity_info_sucess";
            message.obj = activationEntity;
            message.handleMessageToTarget();
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            message.str = "request_result_failed_page";
            message.handleMessageToTarget();
          }
        });
  }

  private void trackPersonInfo(Disposable disposable) throws Exception {
    addDispose(disposable);
  }

  /**
   * 个人资料
   */
  public void loadMyEduInfo(final Message message) {
    // No onError override, so a failed request dispatches no Message.
    mModel.reQuestMyEduInfo()
        .subscribeOn(Schedulers.io())        //请求服务器接口
        .retryWhen(new RetryWithDelay(0, 2))
        .doOnSubscribe(disposable -> {
          trackMyEdu(disposable);
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {
        })
        .subscribe(new ErrorHandleSubscriber(errorHandler) {
          @Override
          public void onNext(Object o) {
            handleResult((PersonInfoEntity) o);
          }

          public void handleResult(PersonInfoEntity personInfoEntity) {
            message.str = "myeducationactivity_seleted_info_sucess";
            message.obj = personInfoEntity;
            message.handleMessageToTarget();
          }
        });
  }

  private void trackMyEdu(Disposable disposable) throws Exception {
    addDispose(disposable);
  }

  /**
   * 请求行政区划数据
   */
  public void loadAddress(final Message message, String areaCode) {
    // areaCode is forwarded unchanged; each call yields at most one Message, with an AdressEntity
    // on success or the _page failure key.
    mModel.reQuestAdressInfo(areaCode)
        .subscribeOn(Schedulers.io())        //请求服务器接口
        .retryWhen(new RetryWithDelay(0, 2))
        .doOnSubscribe(disposable -> {
          trackAddress(disposable);
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {
          // finishAddress has no body, so this step does nothing.
          finishAddress();
        })
        .subscribe(new ErrorHandleSubscriber(errorHandler) {
          @Override
          public void onNext(Object o) {
            handleResult((AdressEntity) o);
          }

          public void handleResult(AdressEntity adressEntity) {
            message.str = "adressselectactivity_seleted_info_sucess";
            message.obj = adressEntity;
            message.handleMessageToTarget();
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            message.str = "request_result_failed_page";
            message.handleMessageToTarget();
          }
        });
  }

  private static void finishAddress() throws Exception {
  }

  private void trackAddress(Disposable disposable) throws Exception {
    addDispose(disposable);
  }

  /**
   * commit个人基本信息
   */
  public void commitPersonInfo(final Message message, String educationalDegree,
      String maritalStatus, String districtId, String address, String contactName,
      String contactRelation, String contactMobile, String creditReportStatus, String overdueStatus,
      String overdueAccountCount, String overdueAmount, String netLoanStatus,
      String netLoanRemainPrincipal, String isWorking, String occupation, String income,
      String companyName, String companyDistrictId, String companyAddress, String companyTelephone,
      String companyContactName, String companyContactPhone) {
    // The 22 strings are passed in the same order as the parameters; since all are String, a
    // swapped pair still compiles and sends values to the wrong fields.
    mModel.reQuestComitInfo(educationalDegree, maritalStatus, districtId, address, contactName,
        contactRelation, contactMobile, creditReportStatus, overdueStatus, overdueAccountCount,
        overdueAmount, netLoanStatus, netLoanRemainPrincipal, isWorking, occupation, income,
        companyName, companyDistrictId, companyAddress, companyTelephone, companyContactName,
        companyContactPhone)
        .subscribeOn(Schedulers.io())        //请求服务器接口
        .retryWhen(new RetryWithDelay(0, 2))
        .doOnSubscribe(disposable -> {
          trackCommitPersonInfo(disposable);
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {
          finishCommitPersonInfo();
        })
        .subscribe(new ErrorHandleSubscriber(errorHandler) {
          @Override
          public void onNext(Object o) {
            // The reply is a BaseJson<ActiveInfo>, unlike the unwrapped entity types every other
            // method in this class casts to.
            handleResult((BaseJson<ActiveInfo>) o);
          }

          public void handleResult(BaseJson<ActiveInfo> baseJson) {
            message.str = "personinfo_commit_info_sucess";
            message.obj = baseJson;
            message.handleMessageToTarget();
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            message.str = "request_result_failed";
            message.handleMessageToTarget();
          }
        });
  }

  private static void finishCommitPersonInfo() throws Exception {
  }

  private void trackCommitPersonInfo(Disposable disposable) throws Exception {
    addDispose(disposable);
  }

  @Override
  public void onDestroy() {
    // super.onDestroy runs before the two fields are set to null, dropping this presenter's
    // references to the handler and the Context.
    super.onDestroy();
    this.errorHandler = null;
    this.mContext = null;
  }
}
