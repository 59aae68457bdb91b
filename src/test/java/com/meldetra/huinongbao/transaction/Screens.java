package com.meldetra.huinongbao.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.account.LoginManager;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.user.model.bean.LoginSendSmsCodeResponseBean;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;
import com.meldetra.huinongbao.supply.bean.releaseupdatesupply.SupplyReleaseRequestDto;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.transaction.model.bean.CalculateExpenseSpecListParams;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** What the supply, sale and transaction tests share: signing up, waiting, reading a screen's texts. */
public final class Screens {
    /** The screens that open started, until closeScreens. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private Screens() {
    }

    /** Registers the number with the SMS code the stand-in "sent", through the app's LoginManager as LoginActivity does. */
    public static void signUp(StubServer server, String mobile) throws Exception {
        pause(); // the last screen's requests end first: answered "sign in first" mid sign-up, they sign the new user out
        idle();
        LoginManager.getInstance().sendSmsCode(mobile, 1, false, new LoginManager.SmsCodeCallback() {
            @Override
            public void onSuccess(LoginSendSmsCodeResponseBean responseBean) {
            }

            @Override
            public void onFail(int code, String errorMessage) {
            }
        });
        waitFor(() -> server.users.lastSmsCode(mobile) != null);
        LoginManager.getInstance().register(mobile, server.users.lastSmsCode(mobile), new LoginManager.LoginCallback() {
            @Override
            public void imLoginSuccess() {
            }

            @Override
            public void getUserInfoSuccess(HnUserBean userInfo, boolean isNew) {
            }

            @Override
            public void thirdLoginFail(int code, String errorMessage) {
            }

            @Override
            public void fail(int code, String message) {
            }
        });
        for (int i = 0; i < 2 && !signedIn(mobile); i++) { // a busy machine answers slower
            waitFor(() -> signedIn(mobile));
        }
        assertTrue("signed in", signedIn(mobile));
    }

    private static boolean signedIn(String mobile) {
        HnUserBean user = HnUserInfoManager.getCurrentUser();
        return HnUserInfoManager.isLoggedIn() && user != null && mobile.equals(user.getMobile());
    }

    /** The user's pause before the next tap (the app ignores taps that follow within its click interval). */
    public static void pause() {
        try {
            Thread.sleep(1600); // NoRepeatClickListener reads the wall clock (Calendar), which Robolectric does not advance
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done (requests run on the app's thread pool), about 16 s at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(200, done);
    }

    /** As {@link #waitFor(BooleanSupplier)}, for so many rounds: a chain of requests (upload token, uploads, release) takes longer on a busy machine. */
    public static void waitFor(int rounds, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(30);
        }
        idle();
    }

    /** The visible texts of the activity's window, joined by "|". */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView) {
            layOut(view);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Lays the list out (Robolectric does not draw) and returns its row at the adapter position. */
    public static View row(RecyclerView list, int position) {
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, Math.max(view.getMeasuredHeight(), 1920));
    }

    /**
     * The seller's supply, released through the app's SupplyGatewayEncryptionApiService.releaseSupply, from 山东省烟台市龙口市
     * (the release screen needs the 供货地址).
     */
    public static long releaseSupply(String title) {
        SupplyReleaseRequestDto supply = new SupplyReleaseRequestDto();
        supply.title = title;
        supply.cateId = 1001L;
        supply.provinceId = 370000L;
        supply.cityId = 370600L;
        supply.areaId = 370681L;
        supply.street = "东莱街道";
        SupplyReleaseRequestDto.RequestSpecsParam spec = new SupplyReleaseRequestDto.RequestSpecsParam();
        spec.setSpec("一级果");
        spec.setUnit("斤");
        supply.specs = Collections.singletonList(spec);
        BaseHttpResult<String> released = RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .releaseSupply(supply).blockingFirst();
        assertEquals(released.getMessage(), 0, released.getErrorCode());
        return Long.parseLong(released.getData());
    }

    /** What OrderConfirmationActivity.submitOrder sends through OrderConfirmPresenter's createOrder call. */
    public static BaseHttpResult<OrderDetailBean> createOrder(StubServer server, long supplyId, long qty) {
        return createOrder(server, supplyId, qty, "2.5");
    }

    /** The same at the price given. */
    public static BaseHttpResult<OrderDetailBean> createOrder(StubServer server, long supplyId, long qty, String price) {
        long specId = server.supplies.byId.get(supplyId).getJSONArray("specs").getJSONObject(0).getLongValue("specId");
        CalculateExpenseSpecListParams spec = new CalculateExpenseSpecListParams();
        spec.setProductId(supplyId);
        spec.setSpecificationId(specId);
        spec.setQty(qty);
        spec.setPrice(price);
        spec.setFreightAmount("0");
        ReceiveAddressBean address = new ReceiveAddressBean();
        address.setLinkMan("王五");
        address.setMobile("13500000002");
        address.setStreet("人民路1号");
        Map<String, Object> params = new HashMap<>();
        params.put("fromType", 1);
        params.put("sourceFrom", 2);
        params.put("supplySpecList", Collections.singletonList(spec));
        params.put("deliveryAddress", address);
        params.put("expectSendGoodsTime", 0);
        return RequestManager.getInstance().createRequestService(OrderNewApiService.class).createOrder(params).blockingFirst();
    }

    /** An order the buyer (still signed in) paid: the test's own call stands for the payment. */
    public static com.alibaba.fastjson.JSONObject paidOrder(StubServer server, String seller, String buyer, String title) throws Exception {
        signUp(server, seller);
        long supplyId = releaseSupply(title);
        signUp(server, buyer);
        com.alibaba.fastjson.JSONObject order = server.orders.byCode.get(createOrder(server, supplyId, 3).getData().getOrderCode());
        server.payments.pay(order.getString("payOrderCode"), "OFFLINE");
        return order;
    }

    /** Clicks the clickable text view showing exactly this text under root. */
    public static void click(View root, String text) {
        View key = find(root, text);
        assertNotNull("no view " + text, key);
        key.performClick();
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first list row (of any list under root) whose texts contain text. */
    public static View rowWith(View root, String text) {
        if (root instanceof RecyclerView && root.getVisibility() == View.VISIBLE) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                View item = row(list, i);
                if (item != null && texts(item).contains(text)) {
                    return item;
                }
            }
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = rowWith(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next screen that the activity started, past the call screen that a process's first BaseActivity opens; null if none. */
    public static Intent nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent().getClassName().endsWith(".AVChatActivity")) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** Waits until the activity has started a screen other than the call screen, and returns it. */
    public static Intent awaitScreen(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = next[0] != null ? next[0] : nextScreen(from)) != null);
        return next[0];
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull(type.getSimpleName() + " started", intent);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** WeChat installed on the phone, so the share stand-in answers its platform. */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Closes the screens that open started (a test class's @After, where a screen left open reacts to a later test's events). */
    public static void closeScreens() {
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** Answers the gallery the screen opened for a result (GalleryHelper's ACTION_GET_CONTENT) with a new photo. */
    public static File pickPhoto(Activity screen, String name) throws Exception {
        Intent[] gallery = new Intent[1];
        waitFor(() -> {
            for (ShadowActivity.IntentForResult next; gallery[0] == null && (next = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
                gallery[0] = Intent.ACTION_GET_CONTENT.equals(next.intent.getAction()) ? next.intent : null;
            }
            return gallery[0] != null;
        });
        assertNotNull("gallery opened", gallery[0]);
        File photo = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri uri = Uri.parse("content://media/external/images/media/" + name); // as a gallery answers
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> { try { return new java.io.FileInputStream(photo); } catch (Exception e) { throw new RuntimeException(e); } });
        shadowOf(screen).receiveResult(gallery[0], Activity.RESULT_OK, new Intent().setData(uri));
        return photo;
    }

    /** A photo grid's add tile (PhotoVideoGridAdapter) opens the choice sheet; its gallery row opens the gallery, which answers with a photo. */
    public static void addPhoto(Activity screen, android.widget.GridView grid) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 400); // as on a screen (Robolectric does not draw)
        grid.getChildAt(0).performClick();
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.meldetra.huinongbao.R.id.tv_gallery) != null);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.meldetra.huinongbao.R.id.tv_gallery).performClick();
        Intent[] gallery = new Intent[1];
        waitFor(() -> { // skips screens opened by plain startActivity
            for (ShadowActivity.IntentForResult next; gallery[0] == null && (next = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
                gallery[0] = next.requestCode == 188 ? next.intent : null;
            }
            return gallery[0] != null;
        });
        File photo = new File(screen.getCacheDir(), "proof.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(gallery[0], Activity.RESULT_OK, new Intent().putExtra(com.dalvetro.widget.luckpicture.PictureSelector.EXTRA_RESULT_SELECTION,
                new ArrayList<>(Collections.singletonList(new com.dalvetro.widget.luckpicture.entity.LocalMedia(photo.getAbsolutePath(), 0, 1, "image/jpeg")))));
    }
}
