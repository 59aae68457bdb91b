package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.JSONArray;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the app's backend (stubs/server): the old version's API, form-posted
 * "*.action" under common/NetRequest.BASEURL ("cnffandroid/"). Each request carries its fields as
 * the JSON text of the form field "requestJsonStr"; StubServer answers these paths in the old
 * envelope (replyCode "0" = success, replyMsg, ResultData). Accounts exist only after the app
 * registers them; a seller (userType 11) needs the code sent to the phone.
 */
public class OldApi {
    /** The old failure code; the screens show replyMsg. */
    static final int FAILED = -1;
    private static final String PREFIX = "cnffandroid/";
    /** The old news service (NetRequest.URL_HEAD): market quotations; form fields, the same envelope. */
    private static final String NEWS = "cnffnews/";

    public static class User {
        public final String userId;
        public final String loginName;
        public final String userName;
        public volatile String password;
        public final String userType;
        /** The seller's shop ("" for a buyer). */
        public final String shopId;
        /** Real-name check: "0" none, "1" submitted (under review), "2" passed, "3" refused. */
        public volatile String authStatus = "0";
        /** "1" personal, "2" company: the kind of real-name check sent ("" before). */
        public volatile String operateModel = "";

        User(String userId, String loginName, String userName, String password, String userType) {
            this.userId = userId;
            this.loginName = loginName;
            this.userName = userName;
            this.password = password;
            this.userType = userType;
            this.shopId = "11".equals(userType) ? "S" + userId : "";
        }
    }

    private final AtomicLong nextId = new AtomicLong(1);
    public final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    void register(StubServer s) {
        s.on(PREFIX + "sendTelValidateCode.action", c -> {
            codes.put(fields(c).getString("mobilephone"), String.format("%06d", random.nextInt(1000000)));
            return null;
        });
        s.on(PREFIX + "isExistLoginName.action", c -> {
            if (users.containsKey(String.valueOf(fields(c).getString("loginName")))) {
                throw new Fail(FAILED, "该用户名已存在");
            }
            return null;
        });
        s.on(PREFIX + "register.action", c -> {
            JSONObject f = fields(c);
            String loginName = required(f, "loginName");
            String userType = required(f, "userType");
            if ("11".equals(userType) && !String.valueOf(f.getString("validateCode")).equals(codes.remove(loginName))) {
                throw new Fail(FAILED, "验证码错误");
            }
            User user = new User(String.valueOf(nextId.getAndIncrement()), loginName, required(f, "userName"),
                    required(f, "password"), userType);
            if (users.putIfAbsent(loginName, user) != null) {
                throw new Fail(FAILED, "该用户名已存在");
            }
            if (!user.shopId.isEmpty()) {
                openShop(user);
            }
            return null;
        });
        s.on(PREFIX + "login.action", c -> {
            JSONObject f = fields(c);
            User user = users.get(String.valueOf(f.getString("loginName")));
            if (user == null || !user.password.equals(f.getString("password"))) {
                throw new Fail(FAILED, "用户名或密码错误");
            }
            JSONObject data = new JSONObject();
            data.put("token", UUID.randomUUID().toString().replace("-", ""));
            data.put("userId", user.userId);
            data.put("userName", user.userName);
            data.put("mobilephone", user.loginName);
            data.put("address", "");
            data.put("userType", user.userType);
            data.put("realnameAuthStatus", user.authStatus);
            data.put("operateModel", user.operateModel);
            data.put("shopId", user.shopId);
            return data;
        });
        s.on(PREFIX + "getAddressInfo.action", this::locate);
        registerTrade(s);
        registerMore(s);
    }

    /** Categories by id (fields id, name, parentId; "" for the first level). The operator's side (operator.json). */
    public final Map<String, JSONObject> categories = new ConcurrentSkipListMap<>();
    /** Purchase requests ("求购") by infoId, newest last. */
    public final Map<Long, JSONObject> requires = new ConcurrentSkipListMap<>();
    /** Supply products by pId, newest last. */
    public final Map<Long, JSONObject> products = new ConcurrentSkipListMap<>();
    /** Shops by shopId (a seller's shop opens when the seller registers). */
    public final Map<String, JSONObject> shops = new ConcurrentSkipListMap<>();
    /** Favourites by collectId (fields collectId, userId, shopId or productId). */
    public final Map<Long, JSONObject> collects = new ConcurrentSkipListMap<>();
    /** Market quotations by market (product) name, newest last; the news service's side (operator.json). */
    public final Map<String, List<JSONObject>> quotes = new ConcurrentSkipListMap<>();

    /** Adds a day's quotation of a market, as the news service would collect it. */
    public void addQuote(String market, String area, String min, String max, String average) {
        JSONObject q = new JSONObject();
        q.put("Collect", area);
        q.put("MinPrice", min);
        q.put("MaxPrice", max);
        q.put("AverAge", average);
        q.put("CollectTime", today());
        quotes.computeIfAbsent(market, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(q);
    }

    /** Questions put to the experts (consultation) by id: Tel, QuesContent. */
    public final Map<Long, JSONObject> questions = new ConcurrentSkipListMap<>();
    /** The measure units' names by code (PRODUCT_MEASURE_UNIT_001 ..). The operator's side (operator.json). */
    public final Map<String, String> units = new ConcurrentHashMap<>();
    /** Messages to users by id (fields id, userId, title, content, messDate, readState). */
    public final Map<Long, JSONObject> messages = new ConcurrentSkipListMap<>();

    /** Counties the map service knows, for the release forms' locate button (COUNTY_ID, PROVINCE_NAME, CITY_NAME, COUNTY_NAME, lat, lon). */
    public final List<JSONObject> places = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Farthest a located point may lie from the county's point, in km. */
    private static final double PLACE_RADIUS_KM = 50;

    /** Adds a county at its point, as the map service knows it. */
    public void addPlace(String countyId, String province, String city, String county, double lat, double lon) {
        JSONObject p = new JSONObject();
        p.put("COUNTY_ID", countyId);
        p.put("PROVINCE_NAME", province);
        p.put("CITY_NAME", city);
        p.put("COUNTY_NAME", county);
        p.put("lat", lat);
        p.put("lon", lon);
        places.add(p);
    }

    /** The nearest county to "lat,lon" within PLACE_RADIUS_KM (the map service's reverse geocoding). */
    private Object locate(Call c) throws Fail {
        String[] point = String.valueOf(c.param("location")).split(",");
        double lat, lon;
        try {
            lat = Double.parseDouble(point[0].trim());
            lon = Double.parseDouble(point[1].trim());
        } catch (RuntimeException e) {
            throw new Fail(FAILED, "定位失败");
        }
        JSONObject nearest = null;
        double best = PLACE_RADIUS_KM;
        for (JSONObject p : places) {
            double dLat = Math.toRadians(p.getDoubleValue("lat") - lat), dLon = Math.toRadians(p.getDoubleValue("lon") - lon);
            double h = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(p.getDoubleValue("lat"))) * Math.pow(Math.sin(dLon / 2), 2);
            double km = 2 * 6371 * Math.asin(Math.sqrt(h));
            if (km <= best) {
                best = km;
                nearest = p;
            }
        }
        if (nearest == null) {
            throw new Fail(FAILED, "定位失败");
        }
        JSONObject found = (JSONObject) nearest.clone();
        found.remove("lat");
        found.remove("lon");
        return found;
    }

    /** Adds a category under parentId (null for the first level), as the operator would. */
    public void addCategory(String id, String name, String parentId) {
        JSONObject c = new JSONObject();
        c.put("id", id);
        c.put("name", name);
        c.put("parentId", parentId == null ? "" : parentId);
        categories.put(id, c);
    }

    /** Sends a message to a user, as the operator's system would. */
    public void sendMessage(String userId, String title, String content) {
        JSONObject m = new JSONObject();
        long id = nextId.getAndIncrement();
        m.put("id", String.valueOf(id));
        m.put("userId", userId);
        m.put("title", title);
        m.put("content", content);
        m.put("messDate", today());
        m.put("readState", "0");
        messages.put(id, m);
    }

    /** Envelope fields beside ResultData (the old API puts some answers at the top level). */
    public static class Top extends JSONObject {
    }

    private void openShop(User user) {
        JSONObject shop = new JSONObject();
        shop.put("shopId", user.shopId);
        shop.put("userId", user.userId);
        shop.put("shopName", user.userName);
        shop.put("companyName", user.userName);
        shop.put("userName", user.userName);
        shop.put("mobilephone", user.loginName);
        for (String k : new String[]{"address", "areaCode", "tel", "shopHomepage", "introPicPath", "operateModel", "shopIntro",
                "agrIds", "mainProduct", "introduction", "province", "city", "region"}) {
            shop.put(k, "");
        }
        shop.put("realnameAuthStatus", "0");
        shops.put(user.shopId, shop);
    }

    private void registerTrade(StubServer s) {
        s.on(NEWS + "Market/GetMarketTypeList", c -> {
            int size = Math.max(c.params.getIntValue("PageSize"), 1);
            List<JSONObject> names = new ArrayList<>();
            for (String market : quotes.keySet()) {
                JSONObject m = new JSONObject();
                m.put("mName", market);
                names.add(m);
            }
            JSONObject pagination = new JSONObject();
            pagination.put("TotalPages", (names.size() + size - 1) / size);
            JSONObject data = new JSONObject();
            data.put("DataList", new JSONArray(new ArrayList<>(page(names, c.params.getIntValue("PageIndex"), size))));
            data.put("Pagination", pagination);
            return data;
        });
        s.on(NEWS + "Consult/PublishConsultText", c -> {
            JSONObject q = new JSONObject();
            long id = nextId.getAndIncrement();
            q.put("id", String.valueOf(id));
            q.put("Tel", c.required("tel"));
            q.put("QuesContent", c.required("quescontent"));
            questions.put(id, q);
            Top top = new Top();
            top.put("State", "1"); // the consult service's success flag
            return top;
        });
        s.on(NEWS + "Market/GetMarketList", c -> {
            List<JSONObject> list = new ArrayList<>(quotes.getOrDefault(String.valueOf(c.param("MarketName")), new ArrayList<>()));
            java.util.Collections.reverse(list); // newest first
            return new JSONArray(new ArrayList<>(page(list, c.params.getIntValue("PageIndex"), c.params.getIntValue("PageSize"))));
        });
        s.on(PREFIX + "upload.action", c -> { // multipart: the file part is kept and served as Uploads serves its files
            byte[] file = Uploads.multipart(String.valueOf(c.headers.getFirst("Content-Type")), c.bytes).get("file");
            if (file == null) {
                throw new Fail(FAILED, "请选择文件");
            }
            String key = "upload/" + nextId.getAndIncrement() + ".jpg";
            s.uploads.files.put(key, file);
            JSONObject data = new JSONObject();
            data.put("url", s.url() + "image/" + key); // the path the supply keeps: the lists and forms show it as it is
            return data;
        });
        s.on(PREFIX + "getSecondAndThirdCategory.action", c -> tree("", 3));
        s.on(PREFIX + "getThirdAndFourCategory.action", c -> tree(required(fields(c), "code"), 2));
        s.on(PREFIX + "validateTelValidateCode.action", c -> {
            JSONObject f = fields(c);
            String code = codes.get(String.valueOf(f.getString("loginName")));
            if (code == null || !code.equals(f.getString("validateCode"))) {
                throw new Fail(FAILED, "验证码错误");
            }
            return null;
        });
        s.on(PREFIX + "modifyPasswordForForget.action", c -> {
            JSONObject f = fields(c);
            User user = users.get(String.valueOf(f.getString("loginName")));
            if (user == null) {
                throw new Fail(FAILED, "用户不存在");
            }
            user.password = required(f, "password");
            codes.remove(user.loginName);
            return null;
        });
        // 求购
        s.on(PREFIX + "addMyRequireInfo.action", c -> {
            JSONObject f = fields(c);
            User user = byId(f.getString("userId"));
            JSONObject info = new JSONObject();
            info.putAll(f);
            required(f, "infoName");
            required(f, "infoType");
            long id = nextId.getAndIncrement();
            info.put("infoId", String.valueOf(id));
            info.put("infoUser", user.userName);
            info.put("infoUserMobile", user.loginName);
            info.put("offerNum", "0");
            info.put("infoStateCN", "审核通过");
            requires.put(id, info);
            return null;
        });
        s.on(PREFIX + "updateMyRequireInfo.action", c -> {
            JSONObject f = fields(c);
            JSONObject info = own(requires, f.getString("infoId"), f.getString("userId"));
            for (String k : f.keySet()) {
                if (k.startsWith("info") && !k.equals("infoId")) {
                    info.put(k, f.get(k));
                }
            }
            return null;
        });
        s.on(PREFIX + "queryMyRequireNum.action", c -> {
            String userId = fields(c).getString("userId");
            JSONObject data = new JSONObject();
            data.put("allNo", String.valueOf(select(requires, i -> i.getString("userId").equals(userId)).size()));
            return data;
        });
        s.on(PREFIX + "queryMyRequireList.action", c -> {
            JSONObject f = fields(c);
            List<JSONObject> mine = select(requires, i -> i.getString("userId").equals(f.getString("userId")));
            JSONArray rows = new JSONArray();
            for (JSONObject i : page(mine, f.getIntValue("pageNo"), f.getIntValue("pageSize"))) {
                JSONObject row = new JSONObject();
                row.put("infoId", i.get("infoId"));
                row.put("infoTitle", i.get("infoName"));
                row.put("endDate", i.get("infoEndTime"));
                row.put("infoStateCN", i.get("infoStateCN"));
                row.put("offerNum", i.get("offerNum"));
                rows.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("total", String.valueOf(mine.size()));
            data.put("requireItem", rows);
            return data;
        });
        Endpoint requireDetail = c -> {
            JSONObject info = requires.get(number(fields(c).getString("infoId")));
            if (info == null) {
                throw new Fail(FAILED, "该求购信息不存在");
            }
            JSONObject item = (JSONObject) info.clone();
            item.put("infoTypeCN", categories.containsKey(info.getString("infoType"))
                    ? categories.get(info.getString("infoType")).getString("name") : "");
            String city = s.divisions.name(info.getLongValue("infoCity")); // the kept area's name (the app's own area table)
            item.put("infoCityCN", city == null ? "" : city);
            JSONObject data = new JSONObject();
            data.put("requireItem", item);
            return data;
        };
        s.on(PREFIX + "queryMyRequireDetail.action", requireDetail);
        s.on(PREFIX + "queryRequireDetail.action", c -> { // others read the price as amount/unit and the area by name
            JSONObject data = (JSONObject) requireDetail.handle(c);
            JSONObject item = data.getJSONObject("requireItem");
            item.put("infoPrice", priced(item));
            item.put("infoCity", item.get("infoCityCN"));
            return data;
        });
        s.on(PREFIX + "deleteMyRequireInfo.action", c -> {
            JSONObject f = fields(c);
            own(requires, f.getString("infoId"), f.getString("userId"));
            requires.remove(number(f.getString("infoId")));
            return null;
        });
        s.on(PREFIX + "queryRequireInfoList.action", c -> {
            JSONObject f = fields(c);
            String name = f.getString("infoName");
            List<JSONObject> found = select(requires, i -> under(i.getString("infoType"), f.getString("infoType"))
                    && (empty(f.getString("infoCity")) || f.getString("infoCity").equals(i.getString("infoCity")))
                    && (empty(name) || i.getString("infoName").contains(name)));
            JSONArray rows = new JSONArray();
            for (JSONObject i : page(found, f.getIntValue("pageNo"), f.getIntValue("pageSize"))) {
                JSONObject row = new JSONObject();
                for (String k : new String[]{"infoId", "infoName", "infoNum", "infoUserMobile", "offerNum"}) {
                    row.put(k, i.get(k));
                }
                row.put("infoPrice", priced(i));
                rows.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("showNum", String.valueOf(found.size()));
            data.put("requireItem", rows);
            return data;
        });
        // 供应
        s.on(PREFIX + "addProduct.action", c -> {
            JSONObject f = fields(c);
            User user = byId(f.getString("userId"));
            if (user.shopId.isEmpty()) {
                throw new Fail(FAILED, "成为卖家才能发布供应产品");
            }
            JSONObject p = new JSONObject();
            p.putAll(f);
            required(f, "productName");
            long id = nextId.getAndIncrement();
            p.put("pId", String.valueOf(id));
            p.put("shopId", user.shopId);
            p.put("loginName", user.loginName);
            p.put("applyDate", today());
            p.put("endDate", endDate(f.getString("effectiveDate")));
            p.put("offerNum", "0");
            p.put("priceAround", JSON.parseArray(f.getString("priceAround")));
            p.put("imagePath", JSON.parseArray(f.getString("imagePath")));
            p.put("editType", "1"); // released from the phone: editable there
            products.put(id, p);
            return null;
        });
        s.on(PREFIX + "searchProduct.action", c -> {
            JSONObject f = fields(c);
            String title = f.getString("title");
            List<JSONObject> found = select(products, p -> under(p.getString("cellType"), f.getString("productTypeCode"))
                    && (empty(f.getString("locationId")) || f.getString("locationId").equals(p.getString("locationId")))
                    && (empty(title) || p.getString("productName").contains(title)));
            JSONArray rows = new JSONArray();
            for (JSONObject p : page(found, f.getIntValue("currentPage"), f.getIntValue("pageSize"))) {
                JSONObject row = new JSONObject();
                row.put("PRODUCTID", p.get("pId"));
                row.put("PRODUCTNAME", p.get("productName"));
                row.put("RELATIVEPATH", firstImage(p));
                row.put("AUTHSTATUS", "未认证");
                row.put("MOBILEPHONE", p.get("loginName"));
                row.put("CONTENTTEXT", p.get("detail"));
                row.put("INQUIRYCOUNT", p.get("offerNum"));
                row.put("PRICE", lowestPrice(p));
                row.put("UNIT", unitName(p));
                rows.add(row);
            }
            JSONObject result = new JSONObject();
            result.put("total", String.valueOf(found.size()));
            result.put("rows", rows);
            Top top = new Top();
            top.put("result", result);
            return top;
        });
        s.on(PREFIX + "queryProductDetail.action", c -> {
            JSONObject p = products.get(number(fields(c).getString("pId")));
            if (p == null) {
                throw new Fail(FAILED, "该产品不存在");
            }
            JSONObject shop = shops.get(p.getString("shopId"));
            JSONObject item = new JSONObject();
            JSONArray imgs = new JSONArray();
            for (Object path : p.getJSONArray("imagePath")) {
                if (!empty(String.valueOf(path))) {
                    JSONObject img = new JSONObject();
                    img.put("imgUrl", path);
                    imgs.add(img);
                }
            }
            JSONArray prices = new JSONArray();
            for (Object o : p.getJSONArray("priceAround")) {
                JSONObject tier = (JSONObject) o;
                JSONObject price = new JSONObject();
                price.put("price", tier.getString("price"));
                price.put("min", tier.getString("minRequire"));
                price.put("max", tier.getString("maxRequire"));
                prices.add(price);
            }
            item.put("productImgList", imgs);
            item.put("priceList", prices);
            item.put("productName", p.get("productName"));
            item.put("applyDate", p.get("applyDate"));
            item.put("productAddr", p.get("locationDetial"));
            item.put("productStock", p.get("total"));
            item.put("productSupplyTypeName", unitName(p));
            item.put("offerNum", p.get("offerNum"));
            item.put("productDesc", p.get("detail"));
            item.put("shopId", p.get("shopId"));
            item.put("shopName", shop.get("shopName"));
            item.put("shopLinkMan", shop.get("userName"));
            item.put("shopTel", shop.get("tel"));
            item.put("shopMobile", shop.get("mobilephone"));
            item.put("shopMainPage", shop.get("shopHomepage"));
            JSONObject data = new JSONObject();
            data.put("productItem", item);
            return data;
        });
        s.on(PREFIX + "queryMyProductList.action", c -> {
            JSONObject f = fields(c);
            List<JSONObject> mine = select(products, p -> p.getString("loginName").equals(f.getString("loginName")));
            JSONArray rows = new JSONArray();
            for (JSONObject p : page(mine, f.getIntValue("pageNo"), f.getIntValue("pageSize"))) {
                JSONObject row = new JSONObject();
                row.put("pId", p.get("pId"));
                row.put("pName", p.get("productName"));
                row.put("pEndDate", p.get("endDate"));
                row.put("offerNum", p.get("offerNum"));
                row.put("pState", "1");
                row.put("pStateCN", "审核通过");
                row.put("pImgUrl", firstImage(p));
                row.put("editType", p.get("editType"));
                rows.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("total", mine.size());
            data.put("productItem", rows);
            return data;
        });
        s.on(PREFIX + "getMobileEditProduct.action", c -> { // the seller's supply as the edit form fills it
            JSONObject f = fields(c);
            JSONObject p = products.get(number(f.getString("productId")));
            if (p == null || !p.getString("loginName").equals(f.getString("loginName"))) {
                throw new Fail(FAILED, "该产品不存在");
            }
            JSONObject result = new JSONObject();
            for (String k : new String[]{"productName", "cellType", "effectiveDate", "locationDetial", "locationId", "total",
                    "totalType", "detail"}) {
                result.put(k, p.get(k));
            }
            result.put("OID", p.get("pId"));
            result.put("detailId", p.get("pId"));
            result.put("cellTypeName", categories.containsKey(p.getString("cellType"))
                    ? categories.get(p.getString("cellType")).getString("name") : "");
            result.put("totalTypeName", unitName(p));
            String place = s.divisions.name(p.getLongValue("locationId"));
            result.put("locationName", place == null ? "" : place);
            JSONArray images = new JSONArray();
            JSONArray paths = p.getJSONArray("imagePath");
            for (int i = 0; i < paths.size(); i++) {
                if (!empty(paths.getString(i))) {
                    JSONObject img = new JSONObject();
                    img.put("OID", String.valueOf(i));
                    img.put("relativePath", paths.getString(i));
                    img.put("fullPath", paths.getString(i));
                    images.add(img);
                }
            }
            JSONArray prices = new JSONArray();
            JSONArray tiers = p.getJSONArray("priceAround");
            for (int i = 0; i < tiers.size(); i++) {
                JSONObject price = (JSONObject) tiers.getJSONObject(i).clone();
                price.put("OID", String.valueOf(i));
                prices.add(price);
            }
            result.put("imagePath", images);
            result.put("priceAround", prices);
            Top top = new Top();
            top.put("result", result);
            return top;
        });
        s.on(PREFIX + "updateMobileProduct.action", c -> { // the edit form's save: its fields replace the supply's
            JSONObject f = fields(c);
            JSONObject p = own(products, f.getString("OID"), f.getString("userId"));
            required(f, "productName");
            for (String k : new String[]{"productName", "cellType", "total", "totalType", "locationId", "locationDetial",
                    "effectiveDate", "detail"}) {
                p.put(k, f.get(k));
            }
            p.put("endDate", endDate(f.getString("effectiveDate"))); // the term the form sends starts again today
            JSONArray paths = new JSONArray();
            for (Object o : JSON.parseArray(f.getString("imagePath"))) {
                paths.add(((JSONObject) o).getString("relativePath"));
            }
            JSONArray tiers = new JSONArray();
            for (Object o : JSON.parseArray(f.getString("priceAround"))) {
                JSONObject tier = new JSONObject();
                for (String k : new String[]{"maxRequire", "minRequire", "price"}) {
                    tier.put(k, ((JSONObject) o).get(k));
                }
                tiers.add(tier);
            }
            p.put("imagePath", paths);
            p.put("priceAround", tiers);
            return null;
        });
        s.on(PREFIX + "deleteMyProductInfo.action", c -> {
            JSONObject f = fields(c);
            JSONObject p = products.get(number(f.getString("pId")));
            if (p == null || !p.getString("loginName").equals(f.getString("loginName"))) {
                throw new Fail(FAILED, "该产品不存在");
            }
            products.remove(number(f.getString("pId")));
            return null;
        });
        s.on(PREFIX + "validateProductIsOut.action", c -> {
            String loginName = fields(c).getString("loginName");
            Top top = new Top();
            top.put("result", select(products, p -> p.getString("loginName").equals(loginName)).size() >= 10);
            return top;
        });
        // 店铺
        s.on(PREFIX + "getShopList.action", c -> {
            JSONObject f = fields(c);
            String name = f.getString("shopName");
            List<JSONObject> found = select(shops, p -> (empty(name) || p.getString("shopName").contains(name))
                    && (empty(f.getString("areaCode")) || f.getString("areaCode").equals(p.getString("areaCode"))));
            JSONArray rows = new JSONArray();
            for (JSONObject shop : page(found, f.getIntValue("currentPage"), f.getIntValue("pageSize"))) {
                JSONObject row = new JSONObject();
                row.put("shopID", shop.get("shopId"));
                row.put("shopName", shop.get("shopName"));
                row.put("address", shop.get("address"));
                row.put("realNameAuthStatus", shop.get("realnameAuthStatus"));
                rows.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("total", String.valueOf(found.size()));
            data.put("ShopItems", rows);
            return data;
        });
        s.on(PREFIX + "getShopBaseInfo.action", c -> shop(fields(c).getString("shopId")));
        s.on(PREFIX + "editShopBaseInfoPre.action", c -> shop(fields(c).getString("shopId")));
        s.on(PREFIX + "editShopBaseInfo.action", c -> {
            JSONObject f = fields(c);
            JSONObject shop = shop(f.getString("shopId"));
            for (String k : f.keySet()) {
                if (shop.containsKey(k) && !k.equals("shopId") && !k.equals("userId")) {
                    shop.put(k, f.get(k));
                }
            }
            return null;
        });
        s.on(PREFIX + "getProductByShopID.action", c -> {
            JSONObject f = fields(c);
            List<JSONObject> found = select(products, p -> p.getString("shopId").equals(f.getString("shopID")));
            JSONArray rows = new JSONArray();
            for (JSONObject p : page(found, f.getIntValue("currentPage"), f.getIntValue("pageSize"))) {
                JSONObject row = new JSONObject();
                row.put("productID", p.get("pId"));
                row.put("productName", p.get("productName"));
                row.put("price", lowestPrice(p) + "/" + unitName(p)); // the shop's page shows it as given, amount/unit name
                row.put("picUrl", firstImage(p));
                row.put("offerNum", p.get("offerNum"));
                rows.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("ShopItems", rows);
            Top top = new Top();
            top.put("ResultData", data);
            top.put("total", String.valueOf(found.size()));
            return top;
        });
        // 收藏
        s.on(PREFIX + "addShopCollect.action", c -> collect(fields(c), "shopId", shops.keySet()::contains));
        s.on(PREFIX + "addProductCollect.action", c -> collect(fields(c), "productId", id -> products.containsKey(number(id))));
        s.on(PREFIX + "getShopCollectList.action", c -> {
            JSONObject f = fields(c);
            List<JSONObject> found = select(collects, k -> k.containsKey("shopId") && k.getString("userId").equals(f.getString("userId")));
            JSONArray rows = new JSONArray();
            for (JSONObject k : page(found, f.getIntValue("currentPage"), f.getIntValue("pageSize"))) {
                JSONObject shop = shops.get(k.getString("shopId"));
                JSONObject row = new JSONObject();
                row.put("collectId", k.get("collectId"));
                row.put("shopId", k.get("shopId"));
                row.put("shopName", shop.get("shopName"));
                row.put("address", shop.get("address"));
                row.put("realnameAuthStatus", shop.get("realnameAuthStatus"));
                rows.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("total", String.valueOf(found.size()));
            data.put("ShopItems", rows);
            return data;
        });
        s.on(PREFIX + "getProductCollectList.action", c -> {
            JSONObject f = fields(c);
            List<JSONObject> found = select(collects, k -> k.containsKey("productId") && k.getString("userId").equals(f.getString("userId"))
                    && products.containsKey(number(k.getString("productId"))));
            JSONArray rows = new JSONArray();
            for (JSONObject k : page(found, f.getIntValue("currentPage"), f.getIntValue("pageSize"))) {
                JSONObject p = products.get(number(k.getString("productId")));
                JSONObject row = new JSONObject();
                row.put("collectId", k.get("collectId"));
                row.put("productId", p.get("pId"));
                row.put("productName", p.get("productName"));
                row.put("mobilephone", p.get("loginName"));
                row.put("price", lowestPrice(p));
                row.put("relativePath", firstImage(p));
                rows.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("total", String.valueOf(found.size()));
            data.put("productItems", rows);
            return data;
        });
        s.on(PREFIX + "delShopCollect.action", c -> uncollect(fields(c), "shopCollectIds"));
        s.on(PREFIX + "delProductCollect.action", c -> uncollect(fields(c), "productCollectIds"));
        // 消息
        s.on(PREFIX + "queryUnReadMessageNum.action", c -> {
            String userId = fields(c).getString("userId");
            JSONObject data = new JSONObject();
            data.put("unReadNum", select(messages, m -> m.getString("userId").equals(userId) && "0".equals(m.getString("readState"))).size());
            return data;
        });
        s.on(PREFIX + "queryIsmMessages.action", c -> {
            JSONObject f = fields(c);
            List<JSONObject> mine = select(messages, m -> m.getString("userId").equals(f.getString("userId")));
            JSONObject data = new JSONObject();
            data.put("allNo", String.valueOf(mine.size()));
            data.put("messageItem", new JSONArray(new ArrayList<>(page(mine, f.getIntValue("pageNo"), f.getIntValue("pageSize")))));
            return data;
        });
        s.on(PREFIX + "readIsmMessage.action", c -> {
            message(fields(c)).put("readState", "1");
            return null;
        });
        s.on(PREFIX + "deleteIsmMessage.action", c -> {
            messages.remove(number(message(fields(c)).getString("id")));
            return null;
        });
    }

    /** Real-name submissions by userId (the fields posted). */
    public final Map<String, JSONObject> auths = new ConcurrentHashMap<>();
    /** The experts' answer library (问答) by QuestionId: TypeName, QuesContent, Answer. The operator's side (operator.json). */
    public final Map<Long, JSONObject> answers = new ConcurrentSkipListMap<>();

    /** Adds a question and its answer to the library under type ("1" 种植 .. "4" 科技成果), as the experts would. */
    public void addAnswer(String type, String question, String answer) {
        JSONObject a = new JSONObject();
        long id = nextId.getAndIncrement();
        a.put("QuestionId", String.valueOf(id));
        a.put("TypeName", type);
        a.put("QuesContent", question);
        a.put("Answer", answer);
        answers.put(id, a);
    }

    /** The news service's articles (行业资讯), newest first: title, date, text. The operator's side (operator.json). */
    public final List<JSONObject> news = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Answers the news service's page (NetRequest.URL_HEAD, which NewsActivity opens): its articles, plain HTML; false for any other request. */
    boolean serveNews(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getScheme() != null || !ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").equals(NEWS.replace("/", ""))) {
            return false;
        }
        StringBuilder body = new StringBuilder("<h1>行业资讯</h1>\n");
        for (JSONObject article : news) {
            body.append("<h2>").append(SupplyPage.escape(article.getString("title"))).append("</h2>\n<p class=\"date\">")
                    .append(SupplyPage.escape(article.getString("date"))).append("</p>\n<p>")
                    .append(SupplyPage.escape(article.getString("text"))).append("</p>\n");
        }
        SupplyPage.send(ex, NEWS, 200, SupplyPage.page("行业资讯", body.toString()));
        return true;
    }

    /** Sets a user's real-name check status ("2" passed, "3" refused), as the operator's review would. */
    public void reviewAuth(String userId, String status) throws Fail {
        User user = byId(userId);
        user.authStatus = status;
        if (shops.containsKey(user.shopId)) {
            shops.get(user.shopId).put("realnameAuthStatus", status);
        }
    }

    /** An expert answers a consultation the app put. */
    public void answerConsult(String id, String answer) {
        questions.get(number(id)).put("Answer", answer);
    }

    private void registerMore(StubServer s) {
        for (String kind : new String[]{"Personal", "Company"}) {
            s.on(PREFIX + "save" + kind + "Auth.action", c -> {
                JSONObject f = fields(c);
                User user = byId(f.getString("userId"));
                required(f, "userName");
                required(f, "mobilephone");
                auths.put(user.userId, f);
                user.operateModel = kind.equals("Company") ? "2" : "1";
                reviewAuth(user.userId, "1");
                return null;
            });
            s.on(PREFIX + kind.toLowerCase() + "AuthPre.action", c -> { // the check sent before, to correct it
                User user = byId(fields(c).getString("userId"));
                if (!auths.containsKey(user.userId)) {
                    throw new Fail(FAILED, "尚未提交实名认证");
                }
                JSONObject sent = (JSONObject) auths.get(user.userId).clone();
                sent.put("realnameAuthStatus", user.authStatus);
                return sent;
            });
        }
        s.on(NEWS + "Question/GetQuestionAnswerByType", c -> answerPage(c,
                a -> a.getString("TypeName").equals(c.param("typeName"))));
        s.on(NEWS + "Question/GetQuestionAnswerByKeyWord", c -> {
            String key = c.required("keyWord");
            return answerPage(c, a -> a.getString("QuesContent").contains(key) || a.getString("Answer").contains(key));
        });
        s.on(NEWS + "Question/GetQuestionAnswerByID", c -> {
            JSONObject a = answers.get(number(c.param("QuestionID")));
            if (a == null) {
                throw new Fail(FAILED, "该问题不存在");
            }
            return a;
        });
        s.on(NEWS + "Consult/GetMyConsultList", c -> { // the user's consultations: those put with the user's phone
            List<JSONObject> mine = select(questions, q -> q.getString("Tel").equals(c.param("username")));
            JSONArray rows = new JSONArray();
            int size = Math.max(c.params.getIntValue("pageSize"), 1);
            for (JSONObject q : page(mine, c.params.getIntValue("pageIndex"), size)) {
                JSONObject row = new JSONObject();
                row.put("ID", q.get("id"));
                row.put("Content", q.get("QuesContent"));
                row.put("ConsultType", "T");
                row.put("Status", q.containsKey("Answer") ? "3" : "1");
                row.put("Answer", q.getString("Answer"));
                rows.add(row);
            }
            Top top = new Top();
            top.put("Data", pages(rows, mine.size(), size));
            return top;
        });
        s.on(NEWS + "Consult/GetTextConsultByID", c -> {
            JSONObject q = questions.get(number(c.param("consultId")));
            if (q == null) {
                throw new Fail(FAILED, "该咨询不存在");
            }
            return q;
        });
    }

    private JSONObject answerPage(Call c, Predicate<JSONObject> test) {
        List<JSONObject> found = select(answers, test);
        int size = Math.max(c.params.getIntValue("pageSize"), 1);
        return pages(new JSONArray(new ArrayList<>(page(found, c.params.getIntValue("pageIndex"), size))), found.size(), size);
    }

    private static JSONObject pages(JSONArray list, int total, int size) {
        JSONObject pagination = new JSONObject();
        pagination.put("TotalPages", (total + size - 1) / size);
        JSONObject data = new JSONObject();
        data.put("DataList", list);
        data.put("Pagination", pagination);
        return data;
    }

    private JSONArray tree(String parentId, int depth) {
        JSONArray list = new JSONArray();
        for (JSONObject c : categories.values()) {
            if (c.getString("parentId").equals(parentId)) {
                JSONObject node = new JSONObject();
                node.put("id", c.get("id"));
                node.put("name", c.get("name"));
                node.put("childs", depth > 1 ? tree(c.getString("id"), depth - 1) : new JSONArray());
                list.add(node);
            }
        }
        return list;
    }

    /** Whether category code lies in (or is) category filter; an empty filter takes all. */
    private boolean under(String code, String filter) {
        for (String c = code; c != null && !c.isEmpty(); c = categories.containsKey(c) ? categories.get(c).getString("parentId") : null) {
            if (c.equals(filter)) {
                return true;
            }
        }
        return empty(filter);
    }

    private User byId(String userId) throws Fail {
        for (User u : users.values()) {
            if (u.userId.equals(userId)) {
                return u;
            }
        }
        throw new Fail(FAILED, "请先登录");
    }

    private static JSONObject own(Map<Long, JSONObject> map, String id, String userId) throws Fail {
        JSONObject o = map.get(number(id));
        if (o == null || !o.getString("userId").equals(userId)) {
            throw new Fail(FAILED, "该信息不存在");
        }
        return o;
    }

    private JSONObject shop(String shopId) throws Fail {
        JSONObject shop = shopId == null ? null : shops.get(shopId);
        if (shop == null) {
            throw new Fail(FAILED, "该店铺不存在");
        }
        return shop;
    }

    private JSONObject message(JSONObject f) throws Fail {
        JSONObject m = messages.get(number(f.getString("messId")));
        if (m == null || !m.getString("userId").equals(f.getString("userId"))) {
            throw new Fail(FAILED, "该消息不存在");
        }
        return m;
    }

    private Object collect(JSONObject f, String kind, Predicate<String> exists) throws Fail {
        User user = byId(f.getString("userId"));
        String id = required(f, kind);
        if (!exists.test(id)) {
            throw new Fail(FAILED, "收藏对象不存在");
        }
        if (!select(collects, k -> user.userId.equals(k.getString("userId")) && id.equals(k.getString(kind))).isEmpty()) {
            throw new Fail(FAILED, "您已经收藏过了");
        }
        long collectId = nextId.getAndIncrement();
        JSONObject k = new JSONObject();
        k.put("collectId", String.valueOf(collectId));
        k.put("userId", user.userId);
        k.put(kind, id);
        collects.put(collectId, k);
        return null;
    }

    /** Removes the favourites named in field (ids joined by ","); answers the field back. */
    private Object uncollect(JSONObject f, String field) throws Fail {
        String ids = required(f, field);
        for (String id : ids.split(",")) {
            if (collects.remove(number(id)) == null) {
                throw new Fail(FAILED, "该收藏不存在");
            }
        }
        JSONObject data = new JSONObject();
        data.put(field, ids);
        return data;
    }

    private static List<JSONObject> select(Map<?, JSONObject> map, Predicate<JSONObject> test) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : map.values()) {
            if (test.test(o)) {
                found.add(0, o); // newest first
            }
        }
        return found;
    }

    private static List<JSONObject> page(List<JSONObject> list, int pageNo, int pageSize) {
        int size = pageSize <= 0 ? 10 : pageSize;
        int from = Math.max(pageNo, 1) * size - size;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(from + size, list.size()));
    }

    private static String firstImage(JSONObject p) {
        for (Object path : p.getJSONArray("imagePath")) {
            if (!empty(String.valueOf(path))) {
                return String.valueOf(path);
            }
        }
        return "";
    }

    /** The name of the supply's measure unit (totalType holds its code). */
    /** A purchase's price as amount/unit name, as its list and detail read it. */
    private String priced(JSONObject info) {
        String price = info.getString("infoPrice");
        return empty(price) ? "" : price + "/" + units.getOrDefault(info.getString("infoUnit"), "");
    }

    private String unitName(JSONObject p) {
        return units.getOrDefault(String.valueOf(p.get("totalType")), "");
    }

    /** The day a term of effectiveDate hours from now ends. */
    private static String endDate(String hours) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + number(hours) * 3600000L));
    }

    private static String lowestPrice(JSONObject p) {
        JSONArray tiers = p.getJSONArray("priceAround");
        return tiers == null || tiers.isEmpty() ? "0" : tiers.getJSONObject(tiers.size() - 1).getString("price");
    }

    /** The numeric key of an id the app sent; -1 (no entry) when it is not a number. */
    private static long number(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The code "sent by SMS" to this number and not used yet (what the phone would show). */
    public String lastCode(String mobile) {
        return codes.get(mobile);
    }

    static boolean isOld(String path) {
        return path.endsWith(".action") || path.startsWith(NEWS);
    }

    private static JSONObject fields(Call c) throws Fail {
        JSONObject f = JSON.parseObject(c.param("requestJsonStr"));
        if (f == null) {
            throw new Fail(FAILED, "requestJsonStr不能为空");
        }
        return f;
    }

    private static String required(JSONObject f, String name) throws Fail {
        String value = f.getString(name);
        if (value == null || value.isEmpty()) {
            throw new Fail(FAILED, name + "不能为空");
        }
        return value;
    }
}
