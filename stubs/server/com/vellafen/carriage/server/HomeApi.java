/*
 * Registers handlers on the server for system config, app versions, dictionaries, region lists,
 * authentication and contract state, bank cards, company info, vehicle readiness and rescue
 * requests; each handler reads or updates JSON records through the request's store and signals
 * errors with fail and a user-facing message. The auth builder combines the user's stored auth
 * flags with the latest framework contract that frameContract finds, and both the
 * contract-creation and vehicle-list endpoints reuse it. vehicles feeds the vehicle list and
 * vehicleCheck. regionCode picks the stored region with the smallest squared latitude/longitude
 * difference, while regions lists distinct codes of one level under a parent code.
 */
package com.vellafen.carriage.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.vellafen.carriage.server.Req.fail;
import static com.vellafen.carriage.server.Store.d;
import static com.vellafen.carriage.server.Store.empty;
import static com.vellafen.carriage.server.Store.obj;
import static com.vellafen.carriage.server.Store.s;

/** Home screen, drawer and readiness gate: config, version, dictionaries, auth state, framework contract, cards, vehicles check. */
final class HomeApi {
    static void register(Server s) {
        s.open("config/getSysConfig", r -> r.st.config(r.str("param")));
        s.open("config/getSysConfigMap", r -> {
            JsonObject m = new JsonObject();
            for (JsonElement k : Store.arr(r.d(), "paramList")) m.addProperty(k.getAsString(), r.st.config(k.getAsString()));
            return m.toString();
        });
        s.open("config/getVersion", r -> {
            for (JsonObject v : r.st.all("versions")) {
                if (s(v, "terminalId").equals(r.str("terminalId")) && s(v, "groupId").equals(r.str("groupId"))) return v.toString();
            }
            throw fail("暂无版本信息");
        });
        s.open("dictionary/getChildList", r -> {
            JsonElement l = r.st.db.getAsJsonObject("dict").get(String.valueOf(r.text()));
            return l != null ? l : new JsonArray();
        });
        s.on("order/getCode", HomeApi::regionCode);
        s.on("region/getProvince", r -> regions(r, null, "province"));
        s.on("region/getCity", r -> regions(r, "provinceCode", "city"));
        s.on("region/getArea", r -> regions(r, "cityCode", "area"));
        s.on("userInfo/getUserAuthentication", r -> auth(r));
        s.on("contract/undertakeCreateContract", r -> {
            if (frameContract(r) == null) {
                r.st.add("contracts", obj("contractNo", "HT" + r.st.newId(), "userId", r.uid(), "type", "frame", "status", 1,
                        "createdAt", System.currentTimeMillis()));
            }
            return auth(r);
        });
        s.on("contract/queryContractDetail", r -> {
            JsonObject c = frameContract(r);
            if (c == null || Store.i(c, "status") != 2) throw fail("暂无已签署的合同");
            return r.base + "h5/contract/view?contractNo=" + s(c, "contractNo");
        });
        s.on("contract/userCollectionList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : r.st.where("contracts", c -> r.uid().equals(s(c, "userId")) && "collection".equals(s(c, "type"))
                    && (r.str("status") == null || r.str("status").equals(s(c, "status"))))) {
                JsonObject o = c.deepCopy();
                o.addProperty("contractH5Url", r.base + "h5/contract/collect?contractNo=" + s(c, "contractNo"));
                l.add(o);
            }
            return Store.page(l, r.d(), "createdAt");
        });
        s.on("userInfo/getUserAuthAndVehicleList", r -> {
            JsonObject o = auth(r);
            JsonArray l = new JsonArray();
            vehicles(r).forEach(l::add);
            o.add("vehicleInfoDOList", l);
            return o;
        });
        s.on("userInfo/checkDriverUserAuthentication", r -> {
            JsonObject o = obj("isUserInfo", "0");
            for (String k : new String[]{"name", "idNo", "idPictureFront", "headPictureReverse", "drivingLicencePicture"}) {
                o.addProperty(k, s(r.user, k));
                if (empty(s(r.user, k))) o.addProperty("isUserInfo", "1");
            }
            return o;
        });
        s.on("userInfo/checkVehicleInfo", HomeApi::vehicleCheck);
        s.on("userBankCard/list", r -> Store.page(r.st.where("cards", c -> r.uid().equals(s(c, "userId"))), r.d(), "createTime"));
        s.on("company/company/info", r -> r.user.get("company"));
        s.on("insurance/pc/queryH5", r -> r.base + "h5/insurance");
        s.on("rescue/rescue/userRescue", r -> {
            r.st.add("rescues", obj("id", r.st.newId(), "userId", r.uid(), "latitude", d(r.d(), "latitude"),
                    "longitude", d(r.d(), "longitude"), "createTime", System.currentTimeMillis()));
            r.msg = "已向平台发起救援";
            return null;
        });
    }

    /** UserAuthenticationBean of the user, with the framework contract when there is one. */
    static JsonObject auth(Req r) {
        JsonObject o = new JsonObject(), c = frameContract(r);
        for (String k : new String[]{"userAuthed", "userAuthStatus", "companyAuthed", "companyAuthStatus", "driverAuthStatus"}) {
            o.addProperty(k, Store.i(r.user, k));
        }
        o.addProperty("contractNo", s(c, "contractNo"));
        o.addProperty("contractH5Url", c == null ? null : r.base + "h5/contract/frame?contractNo=" + s(c, "contractNo"));
        return o;
    }

    static JsonObject frameContract(Req r) {
        List<JsonObject> l = r.st.where("contracts", c -> r.uid().equals(s(c, "userId")) && "frame".equals(s(c, "type")));
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    static List<JsonObject> vehicles(Req r) {
        return r.st.where("vehicles", v -> r.uid().equals(s(v, "userId")));
    }

    /** "0" when the default vehicle has plate and licence pages, and the transport permit when over 4500 kg. */
    private static Object vehicleCheck(Req r) {
        JsonObject v = vehicles(r).stream().filter(x -> "1".equals(s(x, "vehicleUsage"))).findFirst().orElse(null);
        if (v == null) return obj("isVehicleInfo", "1", "missing", "vehicle");
        List<String> missing = new ArrayList<>();
        List<String> need = new ArrayList<>(List.of("plateNumber", "frontUrl", "backUrl"));
        if (d(v, "grossMass") > 4500) need.addAll(List.of("tsNumber", "tsLicensePicture"));
        for (String k : need) if (empty(s(v, k))) missing.add(k);
        return obj("isVehicleInfo", missing.isEmpty() ? "0" : "1", "id", s(v, "id"), "plateNumber", s(v, "plateNumber"),
                "missing", String.join(",", missing));
    }

    /** Reverse geocoding: the stored area whose centre is nearest. */
    private static Object regionCode(Req r) {
        double lat = d(r.d(), "startLatitude"), lng = d(r.d(), "startLongitude");
        JsonObject best = null;
        for (JsonObject a : r.st.all("regions")) {
            if (best == null || dist(a, lat, lng) < dist(best, lat, lng)) best = a;
        }
        if (best == null) throw fail("无法获取当前位置的地区");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"ProvinceCode", "ProvinceName", "CityCode", "CityName", "AreaCode", "AreaName"}) {
            o.addProperty("start" + k, s(best, Character.toLowerCase(k.charAt(0)) + k.substring(1)));
        }
        return o;
    }

    /** One level of the stored areas under the parent code: distinct {province|city|area, ...Code}. */
    private static JsonArray regions(Req r, String parentKey, String level) {
        JsonArray out = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonObject a : r.st.all("regions")) {
            if (parentKey != null && !String.valueOf(s(a, parentKey)).equals(r.str(parentKey))) continue;
            if (seen.add(s(a, level + "Code"))) out.add(obj(level, s(a, level + "Name"), level + "Code", s(a, level + "Code")));
        }
        return out;
    }

    private static double dist(JsonObject a, double lat, double lng) {
        return Math.pow(d(a, "latitude") - lat, 2) + Math.pow(d(a, "longitude") - lng, 2);
    }
}
