/*
 * Walks the purchase form's product, breed, grade and area choosers, and the supply side's
 * breed-setting screens, against a stub server started once for the class. At start, category 1004
 * is given a 等级 specification. Most tests sign up a distinct mobile number and reach the publish
 * form through openForm, then open each chooser from the intent the previous screen started.
 * ClickThrottle is reset before every test. Picks come back either as text on the form's views or
 * through a result delivered by hand with receiveResult.
 */
package com.meldetra.huinongbao.common;

import static com.meldetra.huinongbao.common.PickersTest.fields;
import static com.meldetra.huinongbao.transaction.Screens.awaitScreen;
import static com.meldetra.huinongbao.transaction.Screens.open;
import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.activity.AddBreedActivity;
import com.meldetra.huinongbao.common.activity.CategoryAddBreedActivity;
import com.meldetra.huinongbao.common.activity.ChooseSpecActivity;
import com.meldetra.huinongbao.common.activity.ChosePurchaseAreaActivity;
import com.meldetra.huinongbao.common.activity.SupplyBreedListActivity;
import com.meldetra.huinongbao.common.model.bean.AreaBean;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.sale.activity.PurchaseListActivity;
import com.meldetra.huinongbao.sale.activity.PublishPurchaseOrdersActivity;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.supply.activity.SupplySelectGoodsTypeActivity;
import com.meldetra.huinongbao.utils.ClickThrottle;

import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The choosers of the purchase and supply forms: add a breed, pick grades, pick an expected area. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseChoosersTest {
    /**
     * Shared by all tests, so the specification added in startServer and any breeds a test adds
     * stay in the catalogue for the tests after it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        // Added once for the class: category 1004 gets a 等级 specification with the values 一级 and
        // 二级, which chosenGradeGoesBackToThePurchase taps.
        server.categories.specifications.get(1004L).add(fields("specificId", 5, "specificName", "等级", "control", 0,
                "values", Arrays.asList(fields("fieldId", 51, "fieldName", "一级"), fields("fieldId", 52, "fieldName", "二级"))));
    }

    @Before
    public void freshStart() {
        ClickThrottle.reset();
    }

    /** The form's breed list offers "add a breed": the new name is kept under the category and names the purchase. */
    @Test
    public void addedBreedIsKeptAndNamesThePurchase() throws Exception {
        PublishPurchaseOrdersActivity form = openForm("13700000001");
        AddBreedActivity add = openAddBreed(form);
        ((EditText) add.findViewById(R.id.search_input_et)).setText("白玉米");
        View addButton = add.findViewById(R.id.add_btn);
        // server.last gives the latest recorded request for a path, or null. So this waits until
        // typing has caused at least one breed search and the add button has become enabled.
        waitFor(() -> server.last("recq/api/query/customBreedRecQ") != null && addButton.isEnabled());
        addButton.performClick();
        waitFor(add::isFinishing);

        // The form names the purchase as the category name and the breed, joined by a space.
        assertEquals("玉米 白玉米", ((TextView) form.findViewById(R.id.tv_purchase_productname)).getText().toString());
        // The new name is stored as a breed row under category 1004 in the stub catalogue.
        assertEquals("白玉米", server.categories.breeds.get(1004L).get(0).getString("name"));
    }

    /** 添加 tapped before any name is typed asks for the name; the screen stays open. */
    @Test
    public void addWithoutANameAsksForIt() throws Exception {
        PublishPurchaseOrdersActivity form = openForm("1871100001");
        AddBreedActivity add = openAddBreed(form);
        add.findViewById(R.id.add_btn).performClick();

        assertEquals("请输入你要添加的品种!", ShadowToast.getTextOfLatestToast());
        // The add screen must still be open after the empty tap.
        assertTrue(!add.isFinishing());
    }

    /** A listed breed picked on the add screen names the purchase with its category. */
    @Test
    public void pickedBreedNamesThePurchaseWithItsCategory() throws Exception {
        server.categories.breeds.get(1004L).add(fields("id", 8, "name", "糯玉米", "cateId", 1004));
        PublishPurchaseOrdersActivity form = openForm("1871100002");
        AddBreedActivity add = openAddBreed(form);
        ((EditText) add.findViewById(R.id.search_input_et)).setText("糯玉米");
        // Search results show each breed as category-breed, so the row to tap reads 玉米-糯玉米.
        waitFor(() -> texts(add).contains("玉米-糯玉米"));
        PickersTest.findText(add.getWindow().getDecorView(), "玉米-糯玉米").performClick();
        waitFor(add::isFinishing);

        assertEquals("玉米 糯玉米", ((TextView) form.findViewById(R.id.tv_purchase_productname)).getText().toString());
    }

    /** The supply side's "设置品种": a name the category already has is offered, not added twice. */
    @Test
    public void existingBreedIsOfferedInsteadOfAdded() throws Exception {
        server.categories.breeds.get(1004L).add(fields("id", 7, "name", "甜玉米", "cateId", 1004));
        Activity categories = open(Activity.class, new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        SupplySelectGoodsTypeActivity types = open(SupplySelectGoodsTypeActivity.class,
                SupplySelectGoodsTypeActivity.createIntent(categories, "[{\"id\":7,\"name\":\"甜玉米\"}]", "1004", "玉米"));
        types.findViewById(R.id.tv_button).performClick();
        CategoryAddBreedActivity add = open(CategoryAddBreedActivity.class, awaitScreen(types));
        ((EditText) add.findViewById(R.id.search_input_et)).setText("甜玉米");
        waitFor(() -> texts(add).contains("玉米-甜玉米"));

        // If the check fails, its message is all the text collected from the screen.
        assertTrue(texts(add), texts(add).contains("玉米-甜玉米"));
        // The screen's own button is disabled while the typed name matches a breed the category
        // already has.
        assertTrue(!add.findViewById(R.id.tv_button).isEnabled());
        PickersTest.findText(add.getWindow().getDecorView(), "玉米-甜玉米").performClick();
        assertTrue(add.isFinishing());
        // Counts the rows named 甜玉米 under 1004; exactly one means that picking the offered row
        // added no duplicate.
        assertEquals(1, server.categories.breeds.get(1004L).stream().filter(b -> "甜玉米".equals(b.getString("name"))).count());
    }

    /** A breed name with other than letters and digits is refused before any search. */
    @Test
    public void breedNameWithSymbolsIsRefused() throws Exception {
        Activity categories = open(Activity.class, new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        CategoryAddBreedActivity add = open(CategoryAddBreedActivity.class, CategoryAddBreedActivity.buildIntent(categories, "1004", "玉米", true));
        // The latest search is captured before typing, so the assertSame below proves that the
        // refused name sent no new search.
        Object lastSearch = server.last("recq/api/query/customBreedRecQ");
        ((EditText) add.findViewById(R.id.search_input_et)).setText("玉米#1");
        // The refusal toast may appear only after the input has been checked, so the test polls
        // for its exact text.
        waitFor(() -> "品种名输入不正确，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("品种名输入不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        assertSame(lastSearch, server.last("recq/api/query/customBreedRecQ"));
    }

    /** The grades row opens the chooser; the chosen grade comes back to the form. */
    @Test
    public void chosenGradeGoesBackToThePurchase() throws Exception {
        PublishPurchaseOrdersActivity form = openForm("13700000002");
        form.findViewById(R.id.ll_purchase_specification).performClick();
        ChooseSpecActivity specs = open(ChooseSpecActivity.class, awaitScreen(form));
        View decor = specs.getWindow().getDecorView();
        // The chooser is laid out at a fixed size so that its grade options exist before findText
        // searches them.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        PickersTest.findText(decor, "二级").performClick();
        specs.findViewById(R.id.tv_ok).performClick();

        assertTrue(specs.isFinishing());
        TextView chosen = form.findViewById(R.id.tv_purchase_specification);
        // Here no result is delivered by hand; the form's text is polled until it shows the grade.
        waitFor(() -> chosen.getText().toString().contains("二级"));
        assertEquals("二级", chosen.getText().toString());
    }

    /** The expected-area row opens the area chooser; province and city come back to the form's list. */
    @Test
    public void expectedAreaGoesBackToThePurchase() throws Exception {
        PublishPurchaseOrdersActivity form = openForm("13700000003");
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        form.findViewById(R.id.ll_expected_addres).performClick();
        // The intent is kept so that the same request can be passed to receiveResult below, which
        // pairs the result with it.
        Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
        ChosePurchaseAreaActivity chooser = open(ChosePurchaseAreaActivity.class, intent);
        waitFor(() -> chooser.findViewById(R.id.listView) != null);
        tap(chooser.findViewById(R.id.listView), "山东省");
        tap(chooser.findViewById(R.id.listView2), "济南市");

        assertTrue(chooser.isFinishing());
        // The chooser's intent is delivered as RESULT_OK; the form then lists the province and
        // city joined with no separator.
        shadowOf(form).receiveResult(intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        waitFor(() -> texts(form).contains("山东省济南市"));
        assertTrue(texts(form), texts(form).contains("山东省济南市"));
    }

    /** The location chooser: a province without cities (香港) leaves no districts of the province tapped before. */
    @Test
    public void provinceWithoutCitiesListsNoDistricts() throws Exception {
        PublishPurchaseOrdersActivity form = openForm("1871200001");
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        form.findViewById(R.id.ll_location).performClick();
        ChosePurchaseAreaActivity chooser = open(ChosePurchaseAreaActivity.class,
                shadowOf(form).getNextStartedActivityForResult().intent);
        // Waits until the district list exists before any province is tapped.
        waitFor(() -> chooser.findViewById(R.id.listView3) != null);
        tap(chooser.findViewById(R.id.listView), "河北省");
        ListView districts = chooser.findViewById(R.id.listView3);
        // More than one district for 河北省 shows the list was filled before the switch to a province
        // without cities.
        assertTrue(districts.getAdapter().getCount() > 1);
        tap(chooser.findViewById(R.id.listView), "香港特别行政区");

        // The list is looked up again by id after the second tap, and its adapter must then be
        // empty.
        assertEquals(0, ((ListView) chooser.findViewById(R.id.listView3)).getAdapter().getCount());
    }

    /** The app's "releasePurchase" link with a category, from the purchase hall (Home tab 1), followed to the publish form. */
    private static PublishPurchaseOrdersActivity openForm(String mobile) throws Exception {
        // Every caller passes its own mobile number, so no two tests sign up the same account on
        // the shared server.
        signUp(server, mobile);
        Activity host = open(PurchaseListActivity.class, new Intent(RuntimeEnvironment.getApplication(), PurchaseListActivity.class));
        // The link's JSON parameter selects category 1004, the one given a specification in
        // startServer.
        RedirectActivityUtil.redirectActivity(host, "releasePurchase", "{\"cateId\":\"1004\"}");
        PublishPurchaseOrdersActivity form = open(PublishPurchaseOrdersActivity.class, awaitScreen(host));
        TextView product = form.findViewById(R.id.tv_purchase_productname);
        // The form counts as ready once its product name, filled in from the category, is no
        // longer empty.
        waitFor(() -> product.getText().length() > 0);
        return form;
    }

    /** The form's product row, then the breed list's "add a breed". */
    private static AddBreedActivity openAddBreed(PublishPurchaseOrdersActivity form) throws Exception {
        form.findViewById(R.id.ll_product_name).performClick();
        SupplyBreedListActivity breeds = open(SupplyBreedListActivity.class, awaitScreen(form));
        breeds.findViewById(R.id.btn_add_breed).performClick();
        return open(AddBreedActivity.class, awaitScreen(breeds));
    }

    /**
     * Clicks the first item that is an AreaBean whose area name equals name exactly, using its
     * position and a null view; items of other types are skipped. If nothing matches, it throws an
     * AssertionError, so a missing name fails the test.
     */
    private static void tap(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof AreaBean && name.equals(((AreaBean) item).getAreaName())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }
}
