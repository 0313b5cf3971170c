package com.vellafen.carriage.server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static com.vellafen.carriage.server.Req.fail;
import static com.vellafen.carriage.server.Store.i;
import static com.vellafen.carriage.server.Store.obj;
import static com.vellafen.carriage.server.Store.s;
import static java.nio.charset.StandardCharsets.UTF_8;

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
        s.on("contract/query", r -> {
            JsonObject w = OrderApi.waybill(r, number(r));
            if (!"1".equals(s(w, "undertakeContractStatus"))) return r.base + "h5/contract/view?orderNumber=" + s(w, "orderNumber");
            // a signed contract is its PDF document
            String key = "contract/" + s(w, "orderNumber") + ".pdf";
            r.st.files.put(key, new Store.Upload(key, "", "application/pdf", ("%PDF-1.4\n% 货物运输合同 " + s(w, "orderNumber") + "\n%%EOF\n").getBytes(UTF_8)));
            return r.base + "files/" + key;
        });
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

    /** Waybill contract page (contract/sign, contract/signNew): signing it there sets undertakeContractStatus "1". */
    private static Object signUrl(Req r) {
        JsonObject w = OrderApi.waybill(r, number(r));
        if (s(w, "contractNo") == null) w.addProperty("contractNo", "YDHT" + r.st.newId());
        return r.base + "h5/contract/order?orderNumber=" + s(w, "orderNumber") + "&id=" + s(w, "id");
    }

    private static Object page(Req r) {
        Map<String, String> q = r.query;
        switch (r.path) {
            case "h5/contract/frame":
            case "h5/contract/collect": {
                // the framework contract, or a collection contract of a waybill (CollectContractActivity)
                JsonObject c = r.st.find("contracts", "contractNo", q.get("contractNo"));
                if (c == null) return html("合同不存在", "");
                boolean frame = "frame".equals(s(c, "type"));
                return contract(frame ? "运输服务框架合同" : "代收合同", "合同编号：" + q.get("contractNo") + (frame ? "" : "<br>运单号：" + s(c, "orderNumber")),
                        i(c, "status") == 2, r.path.substring(12) + "/sign?contractNo=" + q.get("contractNo"));
            }
            case "h5/contract/frame/sign":
            case "h5/contract/collect/sign": {
                JsonObject c = r.st.find("contracts", "contractNo", q.get("contractNo"));
                if (c == null) return html("合同不存在", "");
                c.addProperty("status", 2);
                JsonObject u = r.st.user(s(c, "userId"));
                if (u != null && "frame".equals(s(c, "type"))) u.addProperty("signContract", "1");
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
            case "h5/my/pages/invoiceManagement/index": {
                // the settled waybills of the token's user, each button hands its invoice PDF to the app
                String uid = r.st.tokens.get(String.valueOf(q.get("token")));
                StringBuilder b = new StringBuilder();
                for (JsonObject w : r.st.where("orders", o -> uid != null && uid.equals(s(o, "userId")) && "1".equals(s(o, "settlementStatus")))) {
                    b.append("<p><button onclick=\"android.jsCallback('showInvoicePDF','").append(r.base).append("h5/invoice/pdf?orderNumber=")
                            .append(s(w, "orderNumber")).append("')\">").append(s(w, "orderNumber")).append(" 发票</button></p>");
                }
                return html("发票管理", b.length() == 0 ? "<p>暂无可开票的运单</p>" : b.toString());
            }
            case "h5/invoice/pdf": {
                List<JsonObject> l = r.st.where("orders", o -> s(o, "userId") != null && "1".equals(s(o, "settlementStatus"))
                        && s(o, "orderNumber").equals(q.get("orderNumber")));
                if (l.isEmpty()) return null;
                JsonObject w = l.get(0);
                return new Store.Upload("invoice.pdf", "", "application/pdf", pdf("Invoice", "Waybill " + s(w, "orderNumber"),
                        "Freight " + s(w, "actualFreight") + " CNY", "Finished " + s(w, "order_finish_time")));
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

    /** A one-page PDF showing the given lines of ASCII text. */
    static byte[] pdf(String... lines) {
        StringBuilder t = new StringBuilder("BT /F1 14 Tf 50 780 Td 20 TL");
        for (String l : lines) t.append(" (").append(l.replaceAll("[()\\\\]", "")).append(") '");
        String[] objs = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + (t.length() + 3) + ">>stream\n" + t + " ET\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n"), x = new StringBuilder();
        for (int k = 0; k < objs.length; k++) {
            x.append(String.format("%010d 00000 n \n", b.length()));
            b.append(k + 1).append(" 0 obj\n").append(objs[k]).append("\nendobj\n");
        }
        int start = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n").append(x)
                .append("trailer\n<</Size ").append(objs.length + 1).append("/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return b.toString().getBytes(UTF_8);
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
