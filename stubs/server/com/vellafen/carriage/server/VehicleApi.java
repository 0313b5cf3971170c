package com.vellafen.carriage.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static com.vellafen.carriage.server.Req.fail;
import static com.vellafen.carriage.server.Store.empty;
import static com.vellafen.carriage.server.Store.obj;
import static com.vellafen.carriage.server.Store.s;

/**
 * Vehicles and driver certification, and a plain stand-in for the licence recognition service (recognizeCheck,
 * recognizeFace, recognizeBack, getVehicleRoadResult): it reads no picture, but finds the seed's "licences" entry
 * whose "image" is the picture's address, file name or the SHA-1 of the uploaded bytes (licence-face-1.jpg,
 * licence-back-1.jpg, licence-1.jpg, licence-tractor-1.jpg, licence-trailer-1.jpg, permit-1.jpg; licence-noplate-1.jpg
 * without plate, permit-2.jpg without licence number); any other picture is "图片不清晰，请重新上传".
 */
final class VehicleApi {
    static final String UNCLEAR = "图片不清晰，请重新上传";
    /** Vehicle field <- request fields (plain vehicle | trailer "gua" vehicle). */
    private static final String[][] FIELDS = {
            {"frontUrl", "frontUrl|licenseFacePicture", "guaFacePicture"},
            {"backUrl", "backUrl|licenseBackPicture", "guaBackPicture"},
            {"tsLicensePicture", "tsLicensePicture", "guaLicensePicture"},
            {"color", "color", "guaColor"},
            {"energyType", "imageUrl5|imgUrl5", "guaImgUrl5"},
            {"tsNumber", "tsNumber", "guaTsNumber"},
            {"qualificationCertificateNo", "qualificationCertificateNo|employeeQualificationCode", "guaQualificationCertificateNo"},
            {"emQualifiedPicture", "emQualifiedPicture", "-"},
            {"imageUrl2", "imageUrl2", "-"},
            {"qualificationCode", "qualificationCode", "-"}};

    static void register(Server s) {
        s.on("recognize/vehicle/recognizeCheck", r -> {
            JsonObject face = part(r, r.str("licenseFacePicture"), "face"), back = part(r, r.str("licenseBackPicture"), "back");
            if (face == null || back == null) throw fail(UNCLEAR);
            JsonObject o = obj("faceResult", face, "backResult", back, "emQualifiedPictureUploaded", Store.i(r.user, "emQualifiedPictureUploaded"));
            for (String k : back.keySet()) o.add(k, back.get(k));
            r.msg = "识别成功";
            return o;
        });
        s.on("recognize/vehicle/recognizeFace", r -> {
            JsonObject face = part(r, r.text(), "face");
            if (face == null) throw fail(UNCLEAR);
            r.msg = "识别成功";
            return bothCases(face);
        });
        s.on("recognize/vehicle/recognizeBack", r -> {
            JsonObject back = part(r, r.text(), "back"), face = part(r, r.text(), "face");
            if (back == null) throw fail(UNCLEAR);
            JsonObject top = back.deepCopy();
            for (String k : new String[]{"grossMass", "unladenMass", "tractionMass"}) {
                if (!empty(s(back, k))) top.addProperty(k, s(back, k) + "kg");
            }
            JsonObject o = bothCases(top);
            o.add("faceResult", face == null ? new JsonObject() : face);
            o.add("backResult", back);
            o.addProperty("emQualifiedPictureUploaded", Store.i(r.user, "emQualifiedPictureUploaded"));
            r.msg = "识别成功";
            return o;
        });
        s.on("recognize/vehicle/getVehicleRoadResult", r -> {
            JsonObject p = part(r, r.text(), "permit");
            if (p == null) throw fail(UNCLEAR);
            JsonObject o = p.deepCopy();
            if (s(o, "licenseNumber") == null) o.addProperty("licenseNumber", "");
            r.msg = "识别成功";
            return o;
        });
        s.on("recognize/vehicle/vehicleInfoComplete", VehicleApi::infoByPlate);
        s.on("userInfo/addVehicleInfo", r -> {
            JsonObject v = vehicle(r, false, false);
            if (r.d().has("guaFaceResult")) v.addProperty("trailerPlate", s(vehicle(r, true, false), "plateNumber"));
            r.msg = "添加车辆成功";
            return s(v, "id");
        });
        s.on("userInfo/driverAuthenticationSupplement", r -> {
            for (String k : new String[]{"drivingLicencePicture", "licenseFacePicture", "licenseBackPicture", "emQualifiedPicture",
                    "tsLicensePicture", "color", "imageUrl5", "address"}) {
                if (r.str(k) != null) r.user.addProperty(k, r.str(k));
            }
            return review(r);
        });
        s.on("company/auth/companyAuthUndertake", r -> certify(r, "company"));
        s.on("userInfo/personalDriverAuthentication", r -> certify(r, "personal"));
        s.on("vehicle/info/updateUsage", r -> {
            JsonObject v = HomeApi.vehicles(r).stream().filter(x -> s(x, "id").equals(r.str("id"))).findFirst().orElse(null);
            if (v == null) throw fail("车辆不存在");
            // one default order-taking vehicle ("1") at a time
            if ("1".equals(r.str("vehicleUsage"))) HomeApi.vehicles(r).forEach(x -> x.addProperty("vehicleUsage", "0"));
            v.addProperty("vehicleUsage", r.need("vehicleUsage", "参数错误"));
            r.msg = "设置成功";
            return null;
        });
    }

    /**
     * Driver certification, company or personal: keeps the material, creates or updates the tractor (and trailer) and
     * puts the driver under review. A personal submission certifies the user as the driver's own review goes; a company
     * one puts the company under review (1).
     */
    private static Object certify(Req r, String type) {
        JsonObject m = r.d().deepCopy();
        m.addProperty("type", type);
        r.user.add("driverMaterial", m);
        if (r.str("drivingLicencePicture") != null) r.user.addProperty("drivingLicencePicture", r.str("drivingLicencePicture"));
        JsonObject v = vehicle(r, false, true);
        JsonElement gua = r.d().get("guaFaceResult");
        if (gua != null && gua.isJsonObject() && !empty(s(gua.getAsJsonObject(), "plateNumber"))) {
            v.addProperty("trailerPlate", s(vehicle(r, true, true), "plateNumber"));
        }
        review(r);
        if (type.equals("company")) {
            r.user.addProperty("companyAuthed", 1);
            r.user.addProperty("companyAuthStatus", 1);
            r.msg = "提交成功，请等待审核";
        } else {
            r.user.addProperty("userAuthed", 1);
            r.user.addProperty("userAuthStatus", Store.i(r.user, "driverAuthStatus"));
        }
        return null;
    }

    /** driverAuthStatus 2 when the licence pictures are all there (auto-approved), else 1 (under review). */
    private static Object review(Req r) {
        boolean complete = true;
        for (String k : new String[]{"drivingLicencePicture", "licenseFacePicture", "licenseBackPicture"}) {
            complete &= !empty(s(r.user, k)) || !empty(r.str(k));
        }
        r.user.addProperty("driverAuthStatus", complete ? 2 : 1);
        r.msg = complete ? "认证成功" : "提交成功，请等待审核";
        return null;
    }

    /** Creates the user's vehicle (or the trailer, gua) from the request; update=true replaces one with the same plate. */
    private static JsonObject vehicle(Req r, boolean gua, boolean update) {
        JsonObject d = r.d(), v = new JsonObject();
        for (String k : new String[]{gua ? "guaFaceResult" : "faceResult", gua ? "guaBackResult" : "backResult"}) {
            if (d.get(k) != null && d.get(k).isJsonObject()) for (Map.Entry<String, JsonElement> e : d.getAsJsonObject(k).entrySet()) {
                if (!empty(Store.s(e.getValue()))) v.add(e.getKey(), e.getValue());
            }
        }
        for (String[] f : FIELDS) {
            for (String from : f[gua ? 2 : 1].split("\\|")) {
                if (!empty(s(d, from)) && !v.has(f[0])) v.addProperty(f[0], s(d, from));
            }
        }
        String plate = s(v, "plateNumber");
        if (empty(plate)) throw fail(gua ? "请填写挂车号牌号码" : "请填写车牌号码");
        JsonObject old = HomeApi.vehicles(r).stream().filter(x -> plate.equals(s(x, "plateNumber"))).findFirst().orElse(null);
        if (old != null && !update) throw fail("车辆" + plate + "已添加");
        v.addProperty("id", old != null ? s(old, "id") : r.st.newId());
        v.addProperty("userId", r.uid());
        v.addProperty("vehicleUsage", old != null ? s(old, "vehicleUsage") : HomeApi.vehicles(r).isEmpty() ? "1" : "0");
        if (old != null) {
            for (String k : old.keySet()) if (!v.has(k)) v.add(k, old.get(k));
            Store.arr(r.st.db, "vehicles").remove(old);
        }
        return r.st.add("vehicles", v);
    }

    /** "<plate>_<colour code>" → [{state "1001" + data}] from the known vehicles and licences, else [{state "1002"}]. */
    private static Object infoByPlate(Req r) {
        String plate = String.valueOf(r.text()).split("_")[0];
        JsonObject v = r.st.find("vehicles", "plateNumber", plate);
        if (v == null) {
            for (JsonObject l : r.st.all("licences")) {
                JsonObject f = l.getAsJsonObject("face"), b = l.getAsJsonObject("back");
                if (f != null && plate.equals(s(f, "plateNumber"))) {
                    v = f.deepCopy();
                    if (b != null) for (String k : b.keySet()) v.add(k, b.get(k));
                }
            }
        }
        JsonArray out = new JsonArray();
        out.add(v == null ? obj("state", "1002") : obj("state", "1001", "dateOfissue", s(v, "issueDate"),
                "drivingLicenseRegisterDate", s(v, "registerDate"), "natureOfUsage", s(v, "useCharacter"), "vehicleType", s(v, "vehicleType"),
                "vclTn", s(v, "grossMass"), "vclDrwTn", s(v, "tractionMass"), "ldTn", s(v, "approvedLoad"), "enTn", s(v, "unladenMass"),
                "vin", s(v, "vin"), "pltClr", s(v, "color")));
        return out;
    }

    /** The face/back/permit data that the store holds for an image, or null. */
    private static JsonObject part(Req r, String url, String side) {
        if (empty(url)) return null;
        String key = url.contains("/files/") ? url.substring(url.indexOf("/files/") + 7) : url;
        Store.Upload up = r.st.files.get(key);
        String[] names = {url, key, url.substring(url.lastIndexOf('/') + 1), up == null ? null : up.name, up == null ? null : up.sha1};
        for (JsonObject l : r.st.all("licences")) {
            for (String n : names) {
                if (n != null && n.equals(s(l, "image")) && l.get(side) != null) return l.getAsJsonObject(side).deepCopy();
            }
        }
        return null;
    }

    /** Adds "PlateNumber" next to "plateNumber" etc., for the entities that use capitalised names. */
    private static JsonObject bothCases(JsonObject o) {
        JsonObject c = o.deepCopy();
        for (String k : o.keySet()) c.add(Character.toUpperCase(k.charAt(0)) + k.substring(1), o.get(k));
        return c;
    }
}
