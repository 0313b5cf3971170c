/*
 * Registers handlers for the goods hall, drivers' waybills, bids, fixed lines, appeals and
 * evaluations over the store's orders, bids and lines records. newWaybill turns a copy of a
 * shipper order (saveFromQr) or line (saveFromLine) into the driver's waybill in status 1, with
 * relation rows that each get a new id and unloadType 0. Status then moves 1 to 2 on loading, 2 to
 * 5 when transport starts, 5 to 7 once no unloading row is left with unloadType 0, and 7 to 8 on
 * confirmed offline payment; cancelling from 1 or 2 sets -1. Lookups take the driver's latest
 * matching record, and deletion only sets a deleted flag.
 */
package com.vellafen.carriage.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static com.vellafen.carriage.server.Req.fail;
import static com.vellafen.carriage.server.Store.d;
import static com.vellafen.carriage.server.Store.empty;
import static com.vellafen.carriage.server.Store.i;
import static com.vellafen.carriage.server.Store.num;
import static com.vellafen.carriage.server.Store.obj;
import static com.vellafen.carriage.server.Store.s;

/**
 * Goods hall, waybills and bids. Shipper orders (goods sources) have no userId; a driver's waybill is a copy
 * with the same orderNumber and the driver's userId, so actions resolve (orderNumber, driver).
 */
final class OrderApi {
    static void register(Server s) {
        s.on("orderVehicle/listLobby", r -> Store.page(r.st.where("orders", o -> s(o, "userId") == null && i(o, "orderStatus") == 0), r.d(), "orderPlaceTime"));
        s.on("orderVehicleList/getDriverOrderList", r -> {
            int status = i(r.d(), "orderStatus");
            return Store.page(waybills(r, o -> i(o, "orderStatus") == status), r.d(), "orderPlaceTime");
        });
        s.on("orderVehicle/getOrderTabCount", r -> {
            JsonObject o = obj("orderTabCount", String.valueOf(waybills(r, x -> true).size()));
            String[] keys = {"forTheLoadingCount", "inTheLoadingCount", "inTransitCount", "forTheCount", "cancellationsCount"};
            int[] codes = {1, 2, 5, 7, -1};
            for (int k = 0; k < keys.length; k++) {
                int c = codes[k];
                o.addProperty(keys[k], String.valueOf(waybills(r, x -> i(x, "orderStatus") == c).size()));
            }
            return o;
        });
        s.on("orderVehicleList/getDriverBargainList", OrderApi::bids);
        s.on("order/getOrderStatusByNumber", r -> {
            JsonObject src = source(r, r.str("orderNumber"));
            if (src == null) return obj("orderStatus", "-1", "message", "订单不存在").toString();
            boolean taken = !waybills(r, w -> s(w, "orderNumber").equals(s(src, "orderNumber")) && active(w)).isEmpty();
            String st = taken ? "1" : s(src, "orderStatus");
            return obj("orderStatus", st, "message", taken ? "您已接过该订单" : "0".equals(st) ? "" : "该订单已停止接单").toString();
        });
        s.on("order/getOrderDetailNew", r -> {
            String no = r.str("orderNumber");
            if (r.str("longitude") != null) {
                r.user.addProperty("longitude", r.str("longitude"));
                r.user.addProperty("latitude", r.str("latitude"));
            }
            List<JsonObject> l = waybills(r, w -> s(w, "orderNumber").equals(no));
            JsonObject o = l.isEmpty() ? source(r, no) : l.get(l.size() - 1);
            if (o == null) throw fail("订单不存在");
            return o;
        });
        s.on("order/getOrderDetailNewQr", r -> {
            JsonObject src = source(r, r.str("orderNumber"));
            if (src == null) throw fail("订单不存在");
            if (i(src, "orderStatus") != 0) throw fail("该订单已停止接单");
            return src;
        });
        // designated lines between two areas: each code sent (city and area may be left out) must be the line's
        s.on("order/lineList", r -> Store.page(r.st.where("lines", l -> {
            for (String k : new String[]{"startProvinceCode", "startCityCode", "startAreaCode", "endProvinceCode", "endCityCode", "endAreaCode"}) {
                if (!empty(r.str(k)) && !r.str(k).equals(s(l, k))) return false;
            }
            return true;
        }), r.d(), null));
        s.on("order/getOrderByLineId", r -> {
            JsonObject line = r.st.find("lines", "id", r.str("id"));
            if (line == null) throw fail("线路不存在");
            JsonObject w = lineWaybill(r, s(line, "id")), o;
            if (w != null && "1".equals(s(w, "undertakeContractStatus"))) {
                o = w.deepCopy();
                o.addProperty("status", "1");
            } else {
                o = line.deepCopy();
                o.addProperty("status", "0");
            }
            return o;
        });
        s.on("order/getOrderPhone", r -> {
            List<JsonObject> l = waybills(r, w -> s(w, "orderNumber").equals(r.text()));
            JsonObject o = l.isEmpty() ? source(r, r.text()) : l.get(l.size() - 1);
            if (o == null) throw fail("订单不存在");
            return s(o, "shipperPhone");
        });
        s.on("orderVehicle/saveFromQr", OrderApi::saveFromQr);
        s.on("orderVehicle/saveFromLine", r -> {
            JsonObject line = r.st.find("lines", "id", r.str("id"));
            if (line == null) throw fail("线路不存在");
            JsonObject w = lineWaybill(r, s(line, "id"));
            if (w == null) {
                w = line.deepCopy();
                w.addProperty("lineId", s(line, "id"));
                JsonArray rows = new JsonArray();
                for (JsonElement a : Store.arr(line, "addr")) rows.add(copyRow(r, a.getAsJsonObject(), true));
                newWaybill(r, w, rows);
            }
            return obj("id", s(w, "id"), "orderNumber", s(w, "orderNumber"));
        });
        s.on("orderVehicle/selectOrderWeight", r -> {
            JsonObject src = source(r, r.str("orderNumber"));
            if (src == null) throw fail("订单不存在");
            JsonObject row = endRows(src).isEmpty() ? new JsonObject() : endRows(src).get(0);
            if ("1".equals(s(row, "clearingForm"))) return s(row, "unitPrice");
            return num(Math.max(0, d(src, "totalWeight") - d(src, "takenWeight"))).getAsString();
        });
        s.on("orderVehicle/selectCollectionList", r -> Store.arr(r.user, "collections"));
        s.on("order/updataOrderDetailStatus", r -> {
            JsonObject w = waybill(r, r.str("orderNumber"));
            int st = i(w, "orderStatus");
            if (st != 1 && st != 2) throw fail("当前运单状态不能进行此操作");
            w.addProperty("orderStatus", st == 1 ? 2 : 5);
            r.msg = st == 1 ? "正在前往装货" : "正在前往运输";
            return null;
        });
        s.on("order/getLoadAndUnloadList", r -> {
            String no = r.str("orderNumber");
            List<JsonObject> l = waybills(r, w -> s(w, "orderNumber").equals(no));
            JsonObject o = l.isEmpty() ? source(r, no) : l.get(l.size() - 1);
            if (o == null) throw fail("订单不存在");
            boolean unloading = r.d().has("installAndUnload") || r.d().has("page");
            List<JsonObject> rows = unloading ? endRows(o) : rows(o);
            if (unloading) rows.sort((a, b) -> Integer.compare(i(a, "unloadType") == 0 ? 0 : 1, i(b, "unloadType") == 0 ? 0 : 1));
            JsonArray out = new JsonArray();
            for (JsonObject a : rows) {
                JsonObject c = a.deepCopy();
                c.addProperty("orderNumber", no);
                out.add(c);
            }
            return out;
        });
        s.on("orderVehicle/verifyOrderUpdate", r -> {
            JsonObject w = waybill(r, r.str("orderNumber")), row = unloadRow(w, r.str("id"));
            row.addProperty("verifyLongitude", r.str("longitude"));
            row.addProperty("verifyLatitude", r.str("latitude"));
            r.msg = "请确认卸货";
            return null;
        });
        s.on("orderVehicle/add/status", OrderApi::addStatus);
        s.on("orderVehicle/jn/add/status", r -> {
            JsonObject w = waybill(r, r.str("dispatchNo")), row = unloadRow(w, r.str("relationId"));
            String id = r.st.newId();
            JsonObject ticket = r.d().deepCopy();
            ticket.addProperty("id", id);
            row.add("weighbridge", ticket);
            r.msg = "磅单提交成功";
            return id;
        });
        s.on("orderVehicle/urge/payment", r -> {
            JsonObject w = waybill(r, r.str("orderNumber"));
            if (i(w, "orderStatus") != 7) throw fail("当前运单不能催款");
            if (i(w, "isUrge") != 0) throw fail("您已发起过催款，请勿重复催款");
            w.addProperty("isUrge", 1);
            w.addProperty("urgeTime", System.currentTimeMillis());
            r.msg = "已向货主发起催款通知";
            return null;
        });
        s.on("orderVehicle/updateOffPay", r -> {
            JsonObject w = waybill(r, r.str("orderNumber"));
            if (i(w, "orderStatus") != 7) throw fail("当前运单不在待结算状态");
            if ("1".equals(r.str("requsetType"))) {
                w.addProperty("orderStatus", 8);
                w.addProperty("settlementStatus", "1");
                w.addProperty("paidOffline", true);
                w.addProperty("order_finish_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                r.msg = "已确认线下收款";
            } else {
                w.addProperty("offPayRefused", true);
                r.msg = "已反馈未收到款项";
            }
            return null;
        });
        s.on("order/getOrderDelete", r -> {
            JsonObject w = waybill(r, r.str("orderNumber"));
            if (i(w, "orderStatus") != 1 && i(w, "orderStatus") != 2) throw fail("当前运单不能取消");
            w.addProperty("orderStatus", -1);
            w.addProperty("orderTab", -2);
            for (JsonObject b : myBids(r, s(w, "orderNumber"))) b.addProperty("state", -1);
            r.msg = "订单已取消";
            return null;
        });
        s.on("orderVehicleList/deleteNotCheck", r -> {
            String no = r.str("orderNumber");
            List<JsonObject> l = waybills(r, w -> s(w, "orderNumber").equals(no) && i(w, "orderStatus") == -1);
            for (JsonObject b : myBids(r, no)) if (i(b, "state") == 1) l.add(b);
            if (l.isEmpty()) throw fail("没有可删除的记录");
            l.forEach(o -> o.addProperty("deleted", true));
            r.msg = "订单已删除";
            return null;
        });
        s.on("order/dropOrder", r -> {
            String no = r.str("orderNumber");
            List<JsonObject> l = waybills(r, w -> s(w, "orderNumber").equals(no) && i(w, "orderStatus") == -1);
            if (l.isEmpty()) throw fail("只能删除已撤单的运单");
            l.forEach(o -> o.addProperty("deleted", true));
            r.msg = "订单已删除";
            return null;
        });
        s.on("orderVehicle/getOldTurnList", r -> {
            List<JsonObject> l = waybills(r, w -> s(w, "orderNumber").equals(r.str("orderNumber")));
            return obj("oldTurnList", Store.arr(r.user, "turnPlates"), "nowTurnList", l.isEmpty() ? new JsonArray() : Store.arr(l.get(0), "turnPlates"));
        });
        s.on("orderVehicle/sendSmsApplyTurn", r -> {
            JsonObject w = waybill(r, r.str("orderNumber"));
            if (!active(w)) throw fail("当前运单状态不能派车");
            String plate = r.need("plateNumber", "请输入车牌号");
            // the waybill goes to that car (派车); its plate joins this order's and the driver's history plates
            w.addProperty("isTurn", 2);
            w.addProperty("turnPlate", plate);
            Store.arr(w, "turnPlates").add(plate);
            if (!Store.arr(r.user, "turnPlates").contains(new JsonPrimitive(plate))) Store.arr(r.user, "turnPlates").add(plate);
            r.msg = "派车成功";
            return null;
        });
        s.on("handle/addAppeal", r -> {
            String no = r.str("orderNumber");
            List<JsonObject> l = waybills(r, w -> s(w, "orderNumber").equals(no));
            JsonObject o = l.isEmpty() ? source(r, no) : l.get(l.size() - 1);
            if (o == null) o = r.st.find("lines", "orderNumber", no);
            if (o == null) throw fail("订单不存在");
            Store.arr(o, "appeals").add(obj("id", r.st.newId(), "userId", r.uid(), "content", r.need("content", "请输入投诉内容"),
                    "createTime", System.currentTimeMillis()));
            r.msg = "投诉已提交，平台将尽快处理";
            return null;
        });
        s.on("orderVehicle/bargain", OrderApi::bargain);
        s.on("evaluation/add", r -> {
            JsonObject w = waybill(r, r.str("orderNumber"));
            if (i(w, "orderStatus") != 8) throw fail("运单完成后才能评价");
            if (w.has("evaluation")) throw fail("该运单已评价");
            int score = i(r.d(), "score");
            if (score < 1 || score > 5) throw fail("请选择评分");
            w.add("evaluation", obj("score", score, "content", r.str("content"), "createTime", System.currentTimeMillis()));
            r.msg = "评价成功";
            return null;
        });
    }

    /** A quote {orderNumber, money, deposit} on an open order or fixed line: a new bid in state 0, or the new price of the pending one. */
    private static Object bargain(Req r) {
        String no = r.str("orderNumber");
        JsonObject src = source(r, no);
        if (src == null) src = r.st.find("lines", "orderNumber", no);
        if (src == null || i(src, "orderStatus") != 0) throw fail("该订单已停止接单");
        if (d(r.d(), "money") <= 0) throw fail("报价金额填写不正确，请重新填写！");
        JsonObject b = null;
        for (JsonObject x : myBids(r, no)) if (i(x, "state") == 0) b = x;
        if (b == null) {
            b = r.st.add("bids", obj("id", r.st.newId(), "userId", r.uid(), "orderNumber", no, "state", 0, "isServiceChange", s(src, "isServiceChange"),
                    "insurancePay", s(src, "insurancePay"), "insuranceId", s(src, "insuranceId")));
        }
        b.add("money", num(d(r.d(), "money")));
        b.addProperty("deposit", num(d(r.d(), "deposit")).getAsString());
        b.addProperty("createDate", System.currentTimeMillis());
        r.msg = "报价成功，请等待货主确认";
        return s(b, "id");
    }

    static List<JsonObject> waybills(Req r, Predicate<JsonObject> p) {
        return r.st.where("orders", o -> r.uid().equals(s(o, "userId")) && !o.has("deleted") && p.test(o));
    }

    /** The driver's waybill with this number (the latest one). */
    static JsonObject waybill(Req r, String orderNumber) {
        List<JsonObject> l = waybills(r, o -> s(o, "orderNumber").equals(orderNumber));
        if (l.isEmpty()) throw fail("运单不存在");
        return l.get(l.size() - 1);
    }

    static JsonObject source(Req r, String orderNumber) {
        for (JsonObject o : r.st.where("orders", o -> s(o, "userId") == null)) if (s(o, "orderNumber").equals(orderNumber)) return o;
        return null;
    }

    private static boolean active(JsonObject w) {
        int st = i(w, "orderStatus");
        return st == 1 || st == 2 || st == 5;
    }

    private static JsonObject lineWaybill(Req r, String lineId) {
        List<JsonObject> l = waybills(r, w -> lineId.equals(s(w, "lineId")) && active(w));
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    private static List<JsonObject> myBids(Req r, String orderNumber) {
        return r.st.where("bids", b -> r.uid().equals(s(b, "userId")) && !b.has("deleted") && s(b, "orderNumber").equals(orderNumber));
    }

    static List<JsonObject> rows(JsonObject o) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : Store.arr(o, "addr")) l.add(e.getAsJsonObject());
        return l;
    }

    /** Unloading points: rows with an end address. */
    static List<JsonObject> endRows(JsonObject o) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : rows(o)) if (!empty(s(a, "endAddr")) || !empty(s(a, "endVillagesName")) || !empty(s(a, "endCityName"))) l.add(a);
        return l;
    }

    /** A relation row of the waybill that can be unloaded now. */
    private static JsonObject unloadRow(JsonObject w, String id) {
        int st = i(w, "orderStatus");
        if (st != 5 && !(st == 2 && w.has("lineId"))) throw fail("运单不在运输中，不能卸货");
        for (JsonObject a : endRows(w)) {
            if (s(a, "id").equals(id)) {
                if (i(a, "unloadType") != 0) throw fail("该卸货地已确认卸货");
                return a;
            }
        }
        throw fail("卸货地不存在");
    }

    private static JsonObject copyRow(Req r, JsonObject row, boolean keepEnd) {
        JsonObject c = row.deepCopy();
        if (!keepEnd) for (String k : new ArrayList<>(c.keySet())) if (k.startsWith("end")) c.remove(k);
        c.addProperty("id", r.st.newId());
        c.addProperty("unloadType", 0);
        return c;
    }

    /** Turns w into a new waybill (status 1) of the user with these relation rows and adds it. */
    private static void newWaybill(Req r, JsonObject w, JsonArray rows) {
        int load = 0, unload = 0;
        for (JsonElement e : rows) {
            if (!empty(s(e.getAsJsonObject(), "startCityName"))) load++;
            if (!empty(s(e.getAsJsonObject(), "endCityName"))) unload++;
        }
        for (String k : new ArrayList<>(w.keySet())) if (k.startsWith("start") || k.startsWith("end")) w.remove(k);
        w.add("addr", rows);
        Store.complete(w, r.st.db.getAsJsonObject("orderDefaults"));
        w.addProperty("loadNumAndDischargeNum", load + "装" + unload + "卸");
        w.addProperty("id", r.st.newId());
        w.addProperty("userId", r.uid());
        w.addProperty("orderStatus", 1);
        w.addProperty("orderPlaceTime", System.currentTimeMillis());
        for (String k : new String[]{"orderTab", "isTurn", "isUrge"}) w.addProperty(k, 0);
        w.addProperty("undertakeContractStatus", "0");
        w.addProperty("settlementStatus", "0");
        w.addProperty("loaded", false);
        r.st.add("orders", w);
    }

    /** Takes a scanned shipper order: a waybill on the chosen unloading point, with the weight and payee. */
    private static Object saveFromQr(Req r) {
        if (!"1".equals(s(r.user, "signContract"))) throw fail("您还未签订合同，请先签订合同");
        JsonObject src = source(r, r.str("orderNumber"));
        if (src == null || i(src, "orderStatus") != 0) throw fail("该订单已停止接单");
        if (!waybills(r, w -> s(w, "orderNumber").equals(s(src, "orderNumber")) && active(w)).isEmpty()) throw fail("您已接过该订单");
        JsonObject chosen = null;
        for (JsonObject a : endRows(src)) if (chosen == null || s(a, "id").equals(r.str("relationId"))) chosen = a;
        if (chosen == null) throw fail("该订单没有卸货地");
        double weight = d(r.d(), "weight"), left = d(src, "totalWeight") - d(src, "takenWeight");
        boolean perTon = !"1".equals(s(chosen, "clearingForm"));
        if (perTon && weight <= 0) throw fail("吨位填写不正确，请重新填写！");
        if (perTon && weight > left) throw fail("剩余吨数不足，剩余" + num(left).getAsString() + "吨");
        JsonArray rows = new JsonArray();
        for (JsonObject a : rows(src)) {
            if (a == chosen || !empty(s(a, "startCityName"))) rows.add(copyRow(r, a, a == chosen));
        }
        JsonObject w = src.deepCopy();
        if (perTon) {
            src.addProperty("takenWeight", d(src, "takenWeight") + weight);
            w.addProperty("cargoWeight", weight);
        }
        double money = d(chosen, "unitPrice") * (perTon ? weight : 1);
        w.add("money", num(money));
        w.add("actualFreight", num(money));
        w.addProperty("collectionId", empty(r.str("collectionId")) ? 0 : (int) d(r.d(), "collectionId"));
        newWaybill(r, w, rows);
        r.msg = "接单成功，请前往我的订单查看";
        return s(w, "id");
    }

    /** Loading photos (installType 1: status 1/2 → 2, "1") or one unloading point (unloadType 1: last one 5 → 7, "2", else "0"). */
    private static Object addStatus(Req r) {
        JsonObject w = waybill(r, r.str("orderNumber"));
        long now = System.currentTimeMillis();
        if (i(r.d(), "installType") == 1) {
            if (i(w, "orderStatus") != 1 && i(w, "orderStatus") != 2) throw fail("当前运单状态不能上传装货信息");
            w.addProperty("loaded", true);
            w.addProperty("loadImg1", r.str("img1"));
            w.addProperty("loadImg2", r.str("img2"));
            w.addProperty("loadTime", now);
            w.addProperty("orderStatus", 2);
            r.msg = "装货完成";
            return "1";
        }
        if (i(r.d(), "unloadType") != 1) throw fail("参数错误");
        JsonObject row = unloadRow(w, r.str("id"));
        row.addProperty("unloadType", 1);
        row.addProperty("unloadImg1", r.str("img1"));
        row.addProperty("unloadImg2", r.str("img2"));
        row.addProperty("unloadTime", now);
        row.addProperty("unloadLongitude", r.str("longitude"));
        row.addProperty("unloadLatitude", r.str("latitude"));
        r.msg = "卸货成功";
        for (JsonObject a : endRows(w)) if (i(a, "unloadType") == 0) return "0";
        w.addProperty("orderStatus", 7);
        w.addProperty("unloadFinishTime", now);
        return "2";
    }

    /** Bids of the driver in a state (isDelete 0 bidding, 1 not chosen, 2 won); count = won bids whose contract is unsigned. */
    private static Object bids(Req r) {
        int state = i(r.d(), "isDelete");
        List<JsonObject> l = new ArrayList<>();
        int count = 0;
        for (JsonObject b : r.st.where("bids", b -> r.uid().equals(s(b, "userId")) && !b.has("deleted"))) {
            List<JsonObject> ws = waybills(r, w -> s(w, "orderNumber").equals(s(b, "orderNumber")));
            JsonObject o = ws.isEmpty() ? source(r, s(b, "orderNumber")) : ws.get(ws.size() - 1);
            if (i(b, "state") == 2 && !ws.isEmpty() && !"1".equals(s(o, "undertakeContractStatus"))) count++;
            if (i(b, "state") != state) continue;
            JsonObject item = o == null ? new JsonObject() : o.deepCopy();
            item.remove("addr");
            for (String k : b.keySet()) item.add(k, b.get(k));
            item.addProperty("isServiceChange", s(b, "isServiceChange"));
            l.add(item);
        }
        return obj("count", count, "orderBargainListOutList", Store.page(l, r.d(), "createDate"));
    }
}
