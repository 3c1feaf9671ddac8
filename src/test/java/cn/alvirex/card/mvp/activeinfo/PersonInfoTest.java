/*
 * Exercises the personal information form against answers saved on the backend Account: filling in
 * saved answers, the option and district choosers, and the required-answer checks before
 * submission. ready signs in an account with the two earlier steps done. save writes a full set of
 * answers, with overrides. form builds the screen and waits until its load hides the no-net page.
 * Each chooser is a real activity built from the intent its caller started. choose taps the
 * matching row, and back passes the chooser's result to its caller with receiveResult, because
 * activities built one by one do not pass results to each other on their own.
 */
package cn.alvirex.card.mvp.activeinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import backend.Account;
import cn.alvirex.card.R;
import cn.alvirex.card.mvp.activeinfo.ui.activity.personinfo.AdressSelectActivity;
import cn.alvirex.card.mvp.activeinfo.ui.activity.personinfo.AdressSelectAreaActivity;
import cn.alvirex.card.mvp.activeinfo.ui.activity.personinfo.AdressSelectCityActivity;
import cn.alvirex.card.mvp.activeinfo.ui.activity.personinfo.MyEducationActivity;
import cn.alvirex.card.mvp.activeinfo.ui.activity.personinfo.PersonInfoActivity;
import cn.alvirex.card.mvp.activeinfo.ui.activity.sucesspage.PersonInfoSucessActivity;
import cn.alvirex.card.mvp.common.model.api.entity.AdressEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PersonInfoTest extends ActiveTest {

    /**
     * Real name and operator are done, so personal information is the step these tests open.
     */
    static Account ready(String mobile) {
        Account a = signIn(mobile);
        a.realNameStatus = 1;
        a.operatorStatus = 1;
        return a;
    }

    static PersonInfoActivity form() {
        PersonInfoActivity form = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        View noNet = form.findViewById(R.id.ll_no_net);
        // The no-net page is gone once the load has succeeded. settle then lets the filled-in
        // fields appear before the tests read them.
        waitFor(() -> noNet.getVisibility() == View.GONE);
        settle();
        return form;
    }

    /** Taps the row of a list shown by the chooser that the caller started last, and hands its answer back. */
    static <T extends Activity> T choose(Activity caller, Intent started, Class<T> type, String name) {
        // The chooser is built from the intent it is given rather than from next(caller), so
        // district can pass along the intents it kept.
        T chooser = open(type, started);
        RecyclerView list = chooser.findViewById(R.id.rl_myeducation_list);
        // The list is filled after the activity starts, so the test waits until it has rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_activwinfo_text)).getText().toString())) {
                tap(row);
                // The result is handed back here only if the tap finished the chooser. A chooser
                // still open has its result passed on later by district.
                if (chooser.isFinishing()) back(caller, started, chooser);
                return chooser;
            }
        }
        // Fails the test if no row carries the label.
        throw new AssertionError("no row " + name);
    }

    static void back(Activity caller, Intent started, Activity chooser) {
        // The result code and the result intent the chooser set reach the caller as the answer to
        // the intent that started the chooser.
        shadowOf(caller).receiveResult(started, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    static void option(PersonInfoActivity form, int row, String name) {
        tap(form, row);
        choose(form, next(form), MyEducationActivity.class, name);
    }

    /** Picks province, city and area from the district row; the choosers hand the answer back in turn. */
    static void district(PersonInfoActivity form, int row, String province, String city, String area) {
        tap(form, row);
        Intent toProvinces = next(form);
        AdressSelectActivity provinces = choose(form, toProvinces, AdressSelectActivity.class, province);
        Intent toCities = next(provinces);
        AdressSelectCityActivity cities = choose(provinces, toCities, AdressSelectCityActivity.class, city);
        Intent toAreas = next(cities);
        AdressSelectAreaActivity areas = choose(cities, toAreas, AdressSelectAreaActivity.class, area);
        // Results go back innermost first: area to city, city to province, then province to form,
        // so each chooser holds its answer before its own result is passed on.
        back(cities, toAreas, areas);
        back(provinces, toCities, cities);
        back(form, toProvinces, provinces);
    }

    /** A working user's saved answers (no credit report, no net loan), with the changes given. */
    static void save(Account a, String... changes) {
        // Answers come as key and value pairs of codes. The first test shows educational_degree 2
        // as 本科 and district_id 110105 as 北京市 - 北京市 - 朝阳区.
        String[] saved = {"educational_degree", "2", "marital_status", "1", "district_id", "110105", "address", "建国路1号",
                "contact_name", "张父", "contact_relation", "1", "contact_mobile", "13900000001", "credit_report_status", "2",
                "overdue_status", "", "overdue_account_count", "", "overdue_amount", "", "net_loan_status", "2",
                "net_loan_remain_principal", "", "is_working", "2", "occupation", "1", "income", "3", "company_name", "某科技公司",
                "company_district_id", "440305", "company_address", "科技园", "company_telephone", "075512345678",
                "company_contact_name", "李四", "company_contact_phone", "13900000002"};
        // The changes are applied after the saved answers, so a change replaces the saved value,
        // and a null change stores null.
        for (int i = 0; i < saved.length; i += 2) a.personalData.put(saved[i], saved[i + 1]);
        for (int i = 0; i < changes.length; i += 2) a.personalData.put(changes[i], changes[i + 1]);
    }

    @Test
    public void savedAnswersArePrefilledAndAChangedFormIsSubmitted() {
        Account a = ready("13800138011");
        // Setting occupation to 1 repeats the saved value, so the form starts from the full saved
        // set.
        save(a, "occupation", "1");

        PersonInfoActivity form = form();
        assertEquals("本科", text(form, R.id.tv_personlist_myedution));
        assertEquals("北京市 - 北京市 - 朝阳区", text(form, R.id.tv_personlist_myadress));
        assertEquals("建国路1号", text(form, R.id.et_personlist_myadress));
        assertEquals("在职", text(form, R.id.tv_personlist_mystates));
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_state_working).getVisibility());
        // The overdue row stays hidden because credit_report_status is saved as 2.
        assertEquals(View.GONE, form.findViewById(R.id.ll_personlist_overdue).getVisibility());
        assertEquals("广东省 - 深圳市 - 南山区", text(form, R.id.tv_personlist_companyadress));

        // Choosing 硕士及以上 is sent as educational_degree 1. Choosing 学生 is sent as is_working 1 and
        // hides the working section.
        option(form, R.id.ll_personlist_myedution, "硕士及以上");
        assertEquals("硕士及以上", text(form, R.id.tv_personlist_myedution));
        option(form, R.id.ll_personlist_mystates, "学生");
        assertEquals(View.GONE, form.findViewById(R.id.ll_state_working).getVisibility());
        // With the working section hidden, its company answers are not needed, so the form submits
        // and finishes.
        tap(form, R.id.bt_person_info);
        waitFor(form::isFinishing);
        PersonInfoSucessActivity done = open(form, PersonInfoSucessActivity.class);
        assertEquals("恭喜你，完成了个人信息", text(done, R.id.tv_sucess_des));
        assertEquals(1, a.personalDataStatus);
        assertEquals("1", a.personalData.get("educational_degree"));
        assertEquals("1", a.personalData.get("is_working"));
    }

    @Test
    public void anAnswerNotGivenYetIsLeftEmptyAndAskedFor() {
        Account a = ready("13800138018");
        // A company name saved as null shows an empty field, and submitting names it as missing
        // without changing the status.
        save(a, "company_name", null);
        PersonInfoActivity form = form();
        assertEquals("", text(form, R.id.et_personlist_companyname));
        tap(form, R.id.bt_person_info);
        settle();
        assertEquals("请选择公司名称", toast());
        assertEquals(0, a.personalDataStatus);
    }

    @Test
    public void districtIsPickedProvinceCityAreaAndReopensFromThePick() {
        Account a = ready("13800138012");
        PersonInfoActivity form = form();
        district(form, R.id.ll_personlist_myadress, "广东省", "深圳市", "南山区");
        assertEquals("广东省 - 深圳市 - 南山区", text(form, R.id.tv_personlist_myadress));

        // Reopening starts from the last pick: the province chooser shows the chosen province in
        // its header, and the list holds the backend's 4 provinces.
        tap(form, R.id.ll_personlist_myadress);
        AdressSelectActivity provinces = open(form, AdressSelectActivity.class);
        assertEquals(View.VISIBLE, provinces.findViewById(R.id.ll_adress_select).getVisibility());
        assertEquals("广东省", text(provinces, R.id.tv_adress_select).trim());
        RecyclerView list = provinces.findViewById(R.id.rl_myeducation_list);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void aDistrictListHandedToAChooserIsShown() {
        signIn("13800138019");
        // A district list put in the bundle under AdressSelectActivity_info is shown right after
        // setup by all three chooser types, with no wait, so the count is exactly the 2 entries
        // given.
        AdressEntity districts = new AdressEntity();
        districts.setData(new ArrayList<>(Arrays.asList(new String[]{"北京市", "110000"}, new String[]{"上海市", "310000"})));
        for (Class<? extends Activity> type : Arrays.asList(AdressSelectActivity.class, AdressSelectCityActivity.class,
                AdressSelectAreaActivity.class)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("AdressSelectActivity_info", districts);
            Activity chooser = open(type, new Intent().putExtra("AdressSelectActivity_info", bundle));
            RecyclerView list = chooser.findViewById(R.id.rl_myeducation_list);
            assertEquals(type.getSimpleName(), 2, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void theFormNamesTheFirstMissingAnswerAndSendsNothing() {
        Account a = ready("13800138013");
        // On an empty form the first missing answer is the education level.
        PersonInfoActivity empty = form();
        tap(empty, R.id.bt_person_info);
        settle();
        assertEquals("请选择我的学历", toast());

        // With the saved answers but occupation empty, the industry is the first missing answer.
        save(a, "occupation", "");
        PersonInfoActivity form = form();
        tap(form, R.id.bt_person_info);
        settle();
        assertEquals("请选择行业类别", toast());
        // Each answer can show another required question: a credit report of 有 shows the overdue
        // row, and overdue 有 then shows the overdue-count row.
        option(form, R.id.ll_personlist_companytype, "金融");
        option(form, R.id.ll_personlist_myreport, "有");
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_personlist_overdue).getVisibility());
        tap(form, R.id.bt_person_info);
        settle();
        assertEquals("请选择有无逾期", toast());
        option(form, R.id.ll_personlist_overdue, "有");
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_personlist_overdue_num).getVisibility());
        tap(form, R.id.bt_person_info);
        settle();
        assertEquals("请选择逾期账户个数", toast());
        // Every refusal was local, so the status stays 0 and no screen was started.
        assertEquals(0, a.personalDataStatus);
        assertNull(next(form));
    }
}
