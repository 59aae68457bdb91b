/*
 * Drives the shared category, breed, specification and area pickers under Robolectric against a
 * stub server started once for the class, and checks what each one hands back. Before every test
 * the category database is synchronised from that server, and the test waits for it. Tests add
 * breeds and specifications to the server's catalogue before opening a screen. They then walk the
 * screens by tapping views they find, building each next activity from the intent the previous one
 * started. Static helpers lay out a decor view at 1080 by 1920 and search its tree by text, tag or
 * adapter class; fields and findText are also used by PurchaseChoosersTest.
 */
package com.meldetra.huinongbao.common;

import static com.meldetra.huinongbao.transaction.Screens.row;
import static com.meldetra.huinongbao.transaction.Screens.rowWith;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.activity.BreedListActivity;
import com.meldetra.huinongbao.common.activity.CategorysActivity;
import com.meldetra.huinongbao.common.activity.CategorySearchActivity;
import com.meldetra.huinongbao.common.activity.ChoseAreaActivity;
import com.meldetra.huinongbao.common.activity.SupplyBreedListActivity;
import com.meldetra.huinongbao.common.activity.SelectSpecificationsActivity;
import com.meldetra.huinongbao.common.model.bean.BreedAndSpecificationResponseDTO;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.meldetra.huinongbao.common.view.adapter.AreaAdapter;
import com.meldetra.huinongbao.common.view.adapter.CityAdapter;
import com.meldetra.huinongbao.common.view.adapter.ProvinceAdapter;
import com.meldetra.huinongbao.common.view.widget.AreaPickerView;
import com.meldetra.huinongbao.common.util.UpdateCategoryUtil;
import com.meldetra.huinongbao.home.activity.SupplyListActivity;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.utils.UpdateListener;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The shared pickers: category, breed and area; each hands its pick back to the screen that opened it. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    /**
     * Started once in startServer, so nothing in this class removes the catalogue rows that one
     * test adds before a later test runs.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(); // the operator's catalogue: 水果 > 仁果类 > 苹果, ...
    }

    /** The category database (bundled empty) is filled from the server's updates, as HomeActivity does at start. */
    @Before
    public void syncCategories() throws Exception {
        // A one-element array, because the anonymous listener can capture only effectively final
        // locals; onFinish sets the flag and waitFor polls it.
        boolean[] done = new boolean[1];
        UpdateCategoryUtil.getUpdateCategoryDb(new UpdateListener() {
            @Override
            public void onUpdating(int all, int index) {
            }

            @Override
            public void onFinish() {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        // If the wait ends without onFinish having run, the test fails here with this message
        // instead of going on with an empty category database.
        assertTrue("categories not synchronised", done[0]);
    }

    /**
     * Builds a JSON row from alternating key and value arguments: fields("id", 77, "name", "红富士")
     * gives {id: 77, name: 红富士}. Every even position must be a String key, and each key needs a
     * value after it, else the cast or the i + 1 index throws.
     */
    static JSONObject fields(Object... pairs) {
        JSONObject row = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }

    /** From the business card (from 118) a tap on a category returns it at once. */
    @Test
    public void categoryPickerReturnsTheTappedCategory() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CategorysActivity picker = Robolectric.buildActivity(CategorysActivity.class,
                CategorysActivity.buildIntent(caller, 118, 0)).setup().get();
        // The condition is never true, so this call serves only as a pause before the list is laid
        // out and read.
        waitFor(() -> false);
        TextView category = firstCategory(picker);
        assertNotNull("no category shown", category);
        category.performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        CategoryDTO picked = (CategoryDTO) shadowOf(picker).getResultIntent().getSerializableExtra("cateDto");
        // The newlines are removed before comparing, so a button whose text wraps onto several
        // lines still matches the category's name.
        assertEquals(category.getText().toString().replace("\n", ""), picked.getName());
        // The category handed back must be of level 3.
        assertEquals(Integer.valueOf(3), picked.getLevel());
    }

    /** Publishing a supply (from 111): breeds and specifications come from the server; breed, then grade, go back. */
    @Test
    public void categoryThenBreedThenSpecificationGoBack() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CategorysActivity picker = Robolectric.buildActivity(CategorysActivity.class,
                CategorysActivity.buildIntent(caller, 111, 1)).setup().get(); // 0 is "常用选择"
        waitFor(() -> false);
        TextView category = firstCategory(picker);
        // The tapped button carries its CategoryDTO under the ll_product tag, and its id is the
        // key under which the server rows below are added.
        CategoryDTO dto = (CategoryDTO) category.getTag(R.id.ll_product);
        // The breed and specification rows are added before the tap, because the following screens
        // load them from the server. The get calls expect the stub to already hold a list for this
        // category id.
        server.categories.breeds.get(dto.getId()).add(fields("id", 77, "name", "红富士", "cateId", dto.getId()));
        // This is one specification with control 0 and two values; the test taps only the second
        // value.
        server.categories.specifications.get(dto.getId()).add(fields("specificId", 5, "specificName", "等级", "control", 0,
                "values", java.util.Arrays.asList(fields("fieldId", 51, "fieldName", "一级果"), fields("fieldId", 52, "fieldName", "二级果"))));

        category.performClick();
        Intent toBreeds = nextScreen(picker, BreedListActivity.class);
        BreedListActivity breeds = Robolectric.buildActivity(BreedListActivity.class, toBreeds).setup().get();
        findText(breeds.getWindow().getDecorView(), "红富士").performClick();
        Intent toSpecs = nextScreen(breeds, SelectSpecificationsActivity.class);

        SelectSpecificationsActivity specs = Robolectric.buildActivity(SelectSpecificationsActivity.class, toSpecs).setup().get();
        View decor = specs.getWindow().getDecorView();
        // Measuring and laying out the decor at a fixed size creates the list rows, so findText
        // can reach the 二级果 option.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        findText(decor, "二级果").performClick();
        specs.findViewById(R.id.complete).performClick();
        assertTrue(specs.isFinishing());

        // Robolectric does not pass a finished activity's result to its caller by itself. So the
        // specification screen's code and intent are handed to the breed list here, and the breed
        // list then finishes with the combined result.
        shadowOf(breeds).receiveResult(toSpecs, shadowOf(specs).getResultCode(), shadowOf(specs).getResultIntent());
        assertTrue(breeds.isFinishing());
        Intent result = shadowOf(breeds).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(breeds).getResultCode());
        assertEquals("红富士", ((BreedDTO) result.getSerializableExtra("breed")).getName());
        // cateId is read as a long with 0 as its default, so a missing extra fails against the
        // category's id.
        assertEquals(dto.getId().longValue(), result.getLongExtra("cateId", 0));
        ArrayList<?> chosen = (ArrayList<?>) result.getSerializableExtra("specifications");
        assertEquals(1, chosen.size());
        // Only the tapped value comes back, out of the two the specification offered.
        assertEquals("二级果", ((SpecificationDetailDTO) chosen.get(0)).getFieldValue());
    }

    /** Publishing a purchase (from 113): typing finds the category on the server; its breeds open next. */
    @Test
    public void categorySearchFindsTheCategoryAndOpensItsBreeds() throws Exception {
        // The breed is added before typing, so the search results hold both the category and this
        // breed.
        server.categories.breeds.get(1006L).add(fields("id", 78, "name", "徐香", "cateId", 1006)); // 猕猴桃 of the catalogue
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CategorySearchActivity search = Robolectric.buildActivity(CategorySearchActivity.class,
                CategorySearchActivity.buildIntent(caller, CategorySearchActivity.PUBLISH_PURCHASE)).setup().get();
        ((EditText) search.findViewById(R.id.edt_search)).setText("猕猴桃");
        ListView results = search.findViewById(R.id.lv_search);
        // The results come from the server after typing, so the test polls until the adapter
        // exists and has at least one row.
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
        assertEquals(2, results.getAdapter().getCount()); // the category, and its breed

        // With a null view, position 0 runs the list's item click for the first row, which is the
        // category itself.
        results.performItemClick(null, 0, 0);
        Intent breeds = nextScreen(search, SupplyBreedListActivity.class);
        // The extra key is spelled exactly as the screen puts it.
        BreedAndSpecificationResponseDTO offered = (BreedAndSpecificationResponseDTO) breeds.getSerializableExtra("breeds_specifivations");
        assertEquals(1006L, offered.getCateId());
        assertEquals("徐香", offered.getBreeds().get(0).getName());
    }

    /** The supply list's category drop-down: category, then its category 3, then a breed; the breed shows in its head. */
    @Test
    public void categoryDropDownShowsThePickedBreed() throws Exception {
        server.categories.breeds.get(1006L).add(fields("id", 79, "breedId", 79, "name", "红阳", "py", "hongyang", "cateId", 1006));
        Activity list = Robolectric.buildActivity(SupplyListActivity.class, SupplyListActivity.buildIntent(
                RuntimeEnvironment.getApplication(), AppConstants.TrackEvent.SUPPLY_KEYWORD, "猕猴桃")).setup().get();
        list.findViewById(R.id.ll_select_category).performClick();
        // The drop-down grid may not exist until the click's work is done, so the wait checks for
        // the view before searching its rows.
        waitFor(() -> list.findViewById(R.id.rv_categoryOrBreed) != null && rowWith(list.findViewById(R.id.rv_categoryOrBreed), "水果") != null);
        View grid = list.findViewById(R.id.rv_categoryOrBreed);
        // Each tap loads the next level into the same grid, so the test waits for the next name to
        // appear before tapping it.
        rowWith(grid, "水果").performClick();
        waitFor(() -> rowWith(grid, "猕猴桃") != null);
        rowWith(grid, "猕猴桃").performClick();
        waitFor(() -> rowWith(grid, "红阳") != null);
        rowWith(grid, "红阳").performClick();

        TextView breed = list.findViewById(R.id.tv_selectionBreed);
        assertEquals("红阳", breed.getText().toString());
        // isShown holds only if the view and all its ancestors are visible, so this checks that
        // the drop-down's head really shows the breed.
        assertTrue("breed not shown", breed.isShown());
    }

    /**
     * Polls the activities started by from until one targets the expected class. Each
     * getNextStartedActivity call consumes an entry, so intents for other classes started before
     * it are skipped. If none matches, the asserts fail with the expected screen's simple name.
     */
    private static Intent nextScreen(Activity from, Class<?> expected) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && expected.getName().equals(next[0].getComponent().getClassName()));
        assertNotNull(expected.getSimpleName() + " did not open", next[0]);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The area picker dialog (the bundled divisions): province, city, then area; the six names and ids go back to the caller. */
    @Test
    public void areaPickerReturnsProvinceCityAndArea() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Both location permissions are granted before the screen is built, so it runs with them
        // already held.
        shadowOf(caller.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ChoseAreaActivity screen = Robolectric.buildActivity(ChoseAreaActivity.class,
                ChoseAreaActivity.buildIntent(caller, 3, true)).setup().get();
        waitFor(() -> false);
        Dialog picker = null;
        // Keeps the last shown dialog that is an AreaPickerView and passes over any other dialogs.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            picker = shown instanceof AreaPickerView ? shown : picker;
        }
        assertNotNull("no area picker", picker);
        // Each pick waits for its own list, so the city list is searched only after the province
        // tap has filled it.
        pick(picker, ProvinceAdapter.class, "山东省");
        pick(picker, CityAdapter.class, "济南市");
        pick(picker, AreaAdapter.class, "历下区");
        // The screen finishes on its own after the area tap; waitFor polls isFinishing until then.
        waitFor(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ArrayList<String> result = shadowOf(screen).getResultIntent().getStringArrayListExtra(ChoseAreaActivity.EXTRA_MULTI_ADDRESS);
        assertEquals(6, result.size());
        // The six entries alternate id and name for the province, the city and the area, in that
        // order.
        assertEquals(java.util.Arrays.asList("370000", "山东省", "370100", "济南市", "370102", "历下区"), result);
    }

    /** Taps the row with that name in the dialog's list with that adapter. */
    public static void pick(Dialog dialog, Class<?> adapter, String name) throws Exception {
        View decor = dialog.getWindow().getDecorView();
        RecyclerView[] list = new RecyclerView[1];
        // Each poll measures the decor again with an AT_MOST height and lays it out. A list filled
        // after the last pass is then sized and searched anew, and polling stops once the matching
        // list has at least one item.
        waitFor(() -> { // the areas are read from the database first
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            decor.layout(0, 0, 1080, 1920);
            list[0] = findList(decor, adapter);
            return list[0] != null && list[0].getAdapter().getItemCount() > 0;
        });
        assertNotNull(adapter.getSimpleName() + " not shown", list[0]);
        View named = null;
        // Scrolls to each position in turn, because a RecyclerView holds views only for the rows
        // near what is shown. The loop stops at the first row whose R.id.textview text equals
        // name.
        for (int i = 0; named == null && i < list[0].getAdapter().getItemCount(); i++) {
            list[0].scrollToPosition(i);
            View row = row(list[0], i);
            named = row != null && name.equals(((TextView) row.findViewById(R.id.textview)).getText().toString()) ? row : null;
        }
        assertNotNull(name + " not in " + adapter.getSimpleName(), named);
        named.performClick();
        // A pause after the click, so the next level's list can start loading.
        waitFor(() -> false);
    }

    /**
     * A depth-first search in child order for the first RecyclerView whose adapter is an instance
     * of the given class, so subclasses also match. It returns null when no such list exists.
     */
    private static RecyclerView findList(View view, Class<?> adapter) {
        if (view instanceof RecyclerView && adapter.isInstance(((RecyclerView) view).getAdapter())) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i), adapter);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first category button of the list (the buttons carry their category under R.id.ll_product). */
    private static TextView firstCategory(Activity screen) {
        // The decor is laid out first, so the category buttons exist as children before the tree
        // is searched.
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return findTagged(decor);
    }

    /**
     * A depth-first search in child order for the first TextView whose ll_product tag holds a
     * CategoryDTO; it returns null if no such view exists.
     */
    private static TextView findTagged(View view) {
        if (view instanceof TextView && view.getTag(R.id.ll_product) instanceof CategoryDTO) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findTagged(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A depth-first search in child order for the first TextView whose whole text equals text
     * exactly; it returns null when none matches. It only searches views that are already inflated
     * and laid out.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
