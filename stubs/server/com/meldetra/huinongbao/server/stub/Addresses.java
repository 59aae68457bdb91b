package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

/**
 * Part of the stand-in for the app's backend (stubs/server): the user's receive addresses
 * ("userbasic/api/auth/user/...Delivery..."). An address is kept as posted (ReceiveAddressBean
 * fields) with its id and hnUserId; at most one address of a user is the default (defaultOne 1,
 * else 2).
 */
public class Addresses {
    private final AtomicLong nextId = new AtomicLong(501);
    /** Addresses by id. */
    public final Map<Long, JSONObject> byId = new ConcurrentHashMap<>();

    void register(StubServer s) {
        s.on("userbasic/api/auth/user/saveDelivery", c -> String.valueOf(save(c, nextId.getAndIncrement())));
        s.on("userbasic/api/auth/user/updateDelivery", c -> {
            long id = c.params.getLongValue("id");
            if (!of(c.requireUser()).contains(byId.get(id))) {
                throw Fail.business("收货地址不存在");
            }
            save(c, id);
            return null;
        });
        s.on("userbasic/api/auth/user/getDeliveryAddress", c -> of(c.requireUser()));
        s.on("userbasic/api/auth/user/deleteDeliveryByIds", c -> {
            List<JSONObject> mine = of(c.requireUser());
            for (String id : c.required("ids").split(",")) {
                JSONObject address = byId.get(Long.parseLong(id.trim()));
                if (mine.contains(address)) {
                    byId.remove(address.getLongValue("id"));
                }
            }
            return null;
        });
    }

    private long save(Call c, long id) throws Fail {
        Users.User user = c.requireUser();
        for (String name : new String[] {"linkMan", "mobile", "province", "city", "area", "street"}) {
            c.required(name);
        }
        JSONObject address = new JSONObject();
        address.putAll(c.params);
        address.remove("ticket");
        address.put("id", id);
        address.put("hnUserId", user.hnUserId);
        if (address.getIntValue("defaultOne") == 1) {
            of(user).forEach(other -> other.put("defaultOne", 2));
        } else {
            address.put("defaultOne", 2);
        }
        byId.put(id, address);
        return id;
    }

    /** The user's addresses in the order they were added. */
    public List<JSONObject> of(Users.User user) {
        return byId.values().stream().filter(a -> a.getLongValue("hnUserId") == user.hnUserId)
                .sorted((a, b) -> Long.compare(a.getLongValue("id"), b.getLongValue("id"))).collect(Collectors.toList());
    }
}
