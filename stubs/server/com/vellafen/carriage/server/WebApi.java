package com.vellafen.carriage.server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static com.vellafen.carriage.server.Req.fail;
import static com.vellafen.carriage.server.Store.i;
import static com.vellafen.carriage.server.Store.obj;
import static com.vellafen.carriage.server.Store.s;

/** Waybill contracts, insurance and call endpoints (they answer page URLs), and the H5 pages themselves (base + "h5/..."). */
final class WebApi {
    static void register(Server s) {
        s.on("contract/undertakeUpdateContract", r -> {
            JsonObject w = OrderApi.waybill(r, r.text());
            if (!w.has("loaded") || !w.get("loaded").getAsBoolean()) return "0";
            return "1".equals(s(w, "undertakeContractStatus")) ? "2" : "1";
        });
        s.on("contract/sign", WebApi::signUrl);
        s.on("contract/signNew", WebApi::signUrl);
        s.on("order/getContractStatus", r -> {
            JsonObject w = OrderApi.waybill(r, r.str("orderNumber"));
            String shipper = s(w, "shipperContractStatus");
            return obj("orderNumber", s(w, "orderNumber"), "shipperContractStatus", shipper == null ? "1" : shipper,
                    "undertakeContractStatus", s(w, "undertakeContractStatus"));
        });
        s.on("contract/query", r -> r.base + "h5/contract/view?orderNumber=" + OrderApi.waybill(r, number(r)).get("orderNumber").getAsString());
        s.on("contract/queryContractByOrderNumber", r -> {
            JsonObject w = OrderApi.waybill(r, number(r));
            return i(w, "collectionId") > 0 ? r.base + "h5/contract/collection?orderNumber=" + s(w, "orderNumber") : null;
        });
        s.on("insurance/queryEPolicyUrl", r -> r.base + "h5/insurance/policy?orderNumber=" + number(r));
        s.on("hw/axBindNumber", r -> {
            List<JsonObject> l = OrderApi.waybills(r, w -> s(w, "orderNumber").equals(r.str("id")));
            JsonObject o = l.isEmpty() ? OrderApi.source(r, r.str("id")) : l.get(0);
            String phone = s(o, "shipperPhone");
            return phone == null ? "" : phone;
        });
        s.on("activity/sendSmsCommon", r -> {
            System.out.println("SMS to " + r.need("phone", "请输入手机号") + ": template " + r.str("tempType"));
            r.msg = "发送成功";
            return null;
        });
        s.on("hw/statisticalCommon", r -> {
            for (JsonObject w : OrderApi.waybills(r, w -> s(w, "orderNumber").equals(r.str("workId")))) {
                w.addProperty("callCount", i(w, "callCount") + 1);
            }
            return null;
        });
        s.page("h5", WebApi::page);
    }

    /** Order number from data (bare string, optionally with a leading "B"). */
    private static String number(Req r) {
        String t = r.text();
        if (t == null) t = r.str("orderNumber");
        if (t == null) throw fail("缺少订单号");
        return t.startsWith("B") ? t.substring(1) : t;
    }

    /** Waybill contract page of H2/H6: signing it there sets undertakeContractStatus "1". */
    private static Object signUrl(Req r) {
        JsonObject w = OrderApi.waybill(r, number(r));
        if (s(w, "contractNo") == null) w.addProperty("contractNo", "YDHT" + r.st.newId());
        return r.base + "h5/contract/order?orderNumber=" + s(w, "orderNumber") + "&id=" + s(w, "id");
    }

    private static Object page(Req r) {
        Map<String, String> q = r.query;
        switch (r.path) {
            case "h5/contract/frame": {
                JsonObject c = r.st.find("contracts", "contractNo", q.get("contractNo"));
                if (c == null) return html("合同不存在", "");
                return contract("运输服务框架合同", "合同编号：" + q.get("contractNo"), i(c, "status") == 2,
                        "frame/sign?contractNo=" + q.get("contractNo"));
            }
            case "h5/contract/frame/sign": {
                JsonObject c = r.st.find("contracts", "contractNo", q.get("contractNo"));
                if (c == null) return html("合同不存在", "");
                c.addProperty("status", 2);
                JsonObject u = r.st.user(s(c, "userId"));
                if (u != null) u.addProperty("signContract", "1");
                return html("签署成功", "<p>合同已签署</p>");
            }
            case "h5/contract/order": {
                JsonObject w = r.st.find("orders", "id", q.get("id"));
                if (w == null) return html("运单不存在", "");
                return contract("货物运输合同", "运单号：" + s(w, "orderNumber") + "<br>运费：" + s(w, "money") + "元",
                        "1".equals(s(w, "undertakeContractStatus")), "order/sign?id=" + s(w, "id"));
            }
            case "h5/contract/order/sign": {
                JsonObject w = r.st.find("orders", "id", q.get("id"));
                if (w == null) return html("运单不存在", "");
                w.addProperty("undertakeContractStatus", "1");
                return html("签署成功", "<p>合同已签署</p>");
            }
            default: {
                StringBuilder b = new StringBuilder("<ul>");
                q.forEach((k, v) -> b.append("<li>").append(esc(k)).append(" = ").append(esc(v)).append("</li>"));
                return html(r.path.substring(3), b + "</ul><button onclick=\"back()\">返回</button>");
            }
        }
    }

    /** A contract page whose button signs it through a page route, then closes the WebView. */
    private static String contract(String title, String info, boolean signed, String signPath) {
        return html(title, "<p>" + info + "</p><p>甲乙双方就货物运输事宜达成如下协议……</p>" + (signed ? "<p>已签署</p>"
                : "<button id=\"sign\" onclick=\"fetch('/h5/contract/" + signPath + "',{method:'POST'}).then(back)\">签署</button>"));
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title><script>function back(){if(window.android)android.jsCallback('back','');}</script></head><body><h3>"
                + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
