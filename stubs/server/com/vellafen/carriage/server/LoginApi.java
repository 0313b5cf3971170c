/*
 * Registers handlers for SMS codes, login by phone code, password or WeChat unionId, registration
 * with optional WeChat binding, and the user's profile and chat account. sendSms keeps one code
 * per phone with its send time, refusing another within 60 seconds, and checkCode accepts a
 * matching code for 5 minutes, then removes it so it works once. Every successful login path ends
 * in login, which maps a fresh random token to the user id, stores it on the user and returns
 * info's copy, stripped of password and token, with the token added back.
 */
package com.vellafen.carriage.server;

import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

import static com.vellafen.carriage.server.Req.fail;
import static com.vellafen.carriage.server.Store.empty;
import static com.vellafen.carriage.server.Store.obj;
import static com.vellafen.carriage.server.Store.s;

/** Login, registration, SMS codes, WeChat binding and the user profile. */
final class LoginApi {
    private static final Random RANDOM = new Random();

    static void register(Server s) {
        s.open("login/sendSms", LoginApi::sendSms);
        s.open("login/sendSmsRegister", LoginApi::sendSms);
        s.open("login/loginPhone", LoginApi::loginPhone);
        s.open("login/login", LoginApi::loginPassword);
        s.open("login/register", LoginApi::registerPhone);
        s.open("wechat/getUnionId", r -> {
            JsonObject wx = r.st.db.getAsJsonObject("wxCodes").getAsJsonObject(String.valueOf(r.str("param")));
            if (wx == null) throw fail("微信授权失败，请重试");
            return wx;
        });
        s.open("login/loginWxUnionid", r -> {
            JsonObject u = r.st.find("users", "wxUnionid", r.need("wxUnionid", "微信授权失败，请重试"));
            if (u == null) throw new Req.Fail("11006", "该微信未绑定手机号，请先绑定");
            return login(r, u);
        });
        s.on("userInfo/getUserInfo", r -> info(r.user));
        s.on("login/addHuanXinUser", r -> {
            if (s(r.user, "hxUserName") == null) {
                r.user.addProperty("hxUserName", "hx" + r.uid());
                r.user.addProperty("hxPassword", UUID.randomUUID().toString().substring(0, 8));
            }
            return obj("hxUserName", s(r.user, "hxUserName"), "hxPassword", s(r.user, "hxPassword"), "hxKefuName", r.st.config("hxKefuName"));
        });
    }

    /** data = phone (bare string, or {phone}). Stores a 6-digit code and "delivers" it to stdout. */
    private static Object sendSms(Req r) {
        String phone = r.text() != null ? r.text() : r.str("phone");
        if (phone == null || !phone.matches("(\\+\\d+)?1[3456789]\\d{9}")) throw fail("请输入正确的手机号");
        JsonObject last = r.st.sms.get(phone);
        long now = System.currentTimeMillis();
        if (last != null && now - last.get("sentAt").getAsLong() < 60_000) throw fail("验证码已发送，请60秒后再试");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        r.st.sms.put(phone, obj("code", code, "sentAt", now));
        System.out.println("SMS to " + phone + ": code " + code);
        r.msg = "发送成功";
        return null;
    }

    /** Checks and consumes the code last sent to phone (valid 5 minutes). */
    static void checkCode(Req r, String phone, String code) {
        JsonObject sent = r.st.sms.get(phone);
        if (sent == null || !s(sent, "code").equals(code)) throw fail("验证码错误");
        if (System.currentTimeMillis() - sent.get("sentAt").getAsLong() > 300_000) throw fail("验证码已过期，请重新获取");
        r.st.sms.remove(phone);
    }

    private static Object loginPhone(Req r) {
        String phone = r.need("phone", "请输入手机号");
        checkCode(r, phone, r.need("code", "请输入验证码"));
        JsonObject u = r.st.find("users", "phone", phone);
        if (u == null) u = r.st.add("users", newUser(r, phone));
        if (r.str("registerId") != null) u.addProperty("registerId", r.str("registerId"));
        return login(r, u);
    }

    /** login/login: {phone, password} or {phone, code}. */
    private static Object loginPassword(Req r) {
        String phone = r.need("phone", "请输入手机号");
        JsonObject u = r.st.find("users", "phone", phone);
        if (u == null) throw fail("该手机号未注册");
        if (!empty(r.str("code"))) {
            checkCode(r, phone, r.str("code"));
        } else if (empty(r.str("password")) || !r.str("password").equals(s(u, "password"))) {
            throw fail("账号或密码错误");
        }
        return login(r, u);
    }

    /** login/register: {phone, code, password?, wxUnionid?, headImgUrl?, nickname?}. With wxUnionid it binds WeChat to the phone. */
    private static Object registerPhone(Req r) {
        String phone = r.need("phone", "请输入手机号"), wx = r.str("wxUnionid");
        JsonObject u = r.st.find("users", "phone", phone);
        if (u != null && empty(wx)) throw fail("该手机号已注册，请直接登录");
        checkCode(r, phone, r.need("code", "请输入验证码"));
        if (u == null) u = r.st.add("users", newUser(r, phone));
        if (!empty(r.str("password"))) u.addProperty("password", r.str("password"));
        if (!empty(wx)) {
            u.addProperty("wxUnionid", wx);
            if (empty(s(u, "headPictureUrl")) && r.str("headImgUrl") != null) u.addProperty("headPictureUrl", r.str("headImgUrl"));
            if (r.str("nickname") != null) u.addProperty("nickName", r.str("nickname"));
        }
        r.msg = "注册成功";
        return login(r, u);
    }

    private static JsonObject newUser(Req r, String phone) {
        return obj("userId", r.st.newId(), "phone", phone, "nickName", "司机" + phone.substring(phone.length() - 4), "userName", "",
                "headPictureUrl", "", "registerDate", System.currentTimeMillis(), "isBOB", 0, "content", "", "signContract", "0",
                "emQualifiedPictureUploaded", 0, "isSetTradePassword", 0, "selfRecommend", "", "userAuthed", 0, "userAuthStatus", 0,
                "companyAuthed", 0, "companyAuthStatus", 0, "driverAuthStatus", 0);
    }

    /** Issues a new token; the user's previous token now answers 10013. Returns the UserEntity. */
    private static JsonObject login(Req r, JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        r.st.tokens.put(token, s(u, "userId"));
        u.addProperty("token", token);
        r.msg = "登录成功";
        JsonObject e = info(u);
        e.addProperty("token", token);
        return e;
    }

    /** UserInfoEntity: every stored field but secrets, plus days since registration. */
    static JsonObject info(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("token");
        o.addProperty("days", (long) (System.currentTimeMillis() - Store.d(u, "registerDate")) / 86_400_000L);
        return o;
    }
}
